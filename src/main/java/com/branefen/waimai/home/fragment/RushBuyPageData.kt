/*
 * Bundles one rush-buy tab's title with the adapter and layout manager it shows.
 */
package com.branefen.waimai.home.fragment

import androidx.recyclerview.widget.RecyclerView

import com.branefen.waimai.adapter.RushBuyAdapter

data class RushBuyPageData(val title: String, val adapter: RushBuyAdapter, val layoutManager: RecyclerView.LayoutManager)
