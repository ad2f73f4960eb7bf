/*
 * Builds the home screen's component views: each function inflates a layout against parent without
 * attaching it, fills it from one module bean and returns it for the caller to add. Taps leave
 * through JHRoute.route with a bean's link, or through an Intent to ShopActivity. The hot and
 * rush-buy builders hide their whole view with GONE when their content is null or empty, so
 * callers can add the result without checking. The rush-buy builder keeps one RecyclerView and
 * swaps in per-tab adapter and layout manager pairs built by buildRushBuyPageData.
 */
package com.branefen.waimai.home.fragment

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branefen.common.listener.BaseListener
import com.branefen.common.utils.JHRoute
import com.branefen.waimai.R
import com.branefen.waimai.activity.ShopActivity
import com.branefen.waimai.adapter.HomeProductCycleAdapter
import com.branefen.waimai.adapter.RushBuyAdapter
import com.branefen.waimai.adapter.RushBuyNavigatorAdapter
import com.branefen.waimai.home.adapter.RvCouponsAdapter
import com.branefen.waimai.model.AnnouncementModuleBean
import com.branefen.waimai.model.Module12Bean
import com.branefen.waimai.model.Module13Bean
import com.branefen.waimai.model.Module15Bean
import com.branefen.waimai.model.Module5Bean
import com.branefen.waimai.utils.dp2px
import com.branefen.waimai.utils.GlideImageLoader
import com.youth.banner.Banner

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

fun parseAnnouncementComponent(parent: ViewGroup, data: AnnouncementModuleBean): View {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_announcement_layout, parent, false)
    val tvText = view.findViewById<TextView>(R.id.tv_text)
    tvText.text = data.title
    // Only the detail view, not the whole row, routes to the bean's link.
    view.findViewById<View>(R.id.tv_detail).setOnClickListener {
        JHRoute.route(data.link)
    }
    return view
}

fun parseLotteryComponet(parent: ViewGroup): View {
    return LayoutInflater.from(parent.context).inflate(R.layout.item_lottery_layout, parent, false)
}

fun parseLocalWholesaleMarketComponent(parent: ViewGroup, data: Module5Bean): View {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_local_wholesale_market_layout, parent, false)
    val rvList = view.findViewById<RecyclerView>(R.id.rv_list)
    val adapter = RvCouponsAdapter(parent.context)
    adapter.setContentBeans(data.content)
    rvList.adapter = adapter
    rvList.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
    // Turned off so this horizontal list does not join nested scrolling with its parents.
    rvList.isNestedScrollingEnabled = false
    return view
}

fun parseNearbyGroupComponent(parent: ViewGroup): View {
    return LayoutInflater.from(parent.context).inflate(R.layout.item_home_common_component_layout, parent, false)
}

fun parseHotComponent(parent: ViewGroup, data: Module15Bean, isHot: Boolean): View {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_common_component_layout, parent, false)
    view.findViewById<TextView>(R.id.tv_title).text = data.title
    view.findViewById<TextView>(R.id.tv_tip).text = data.ftitle
    val rvList = view.findViewById<RecyclerView>(R.id.rv_list)
    rvList.layoutManager = GridLayoutManager(parent.context, 3)
    // Null and empty content both hide the section; the grid layout manager is still set, but no
    // adapter is attached.
    if (data.content.isNullOrEmpty()) {
        view.visibility = View.GONE
    } else {
        // The width passed is the screen width in pixels less 20.dp2px. The second argument is 18
        // for the hot variant and 19 otherwise.
        val adapter = HomeProductCycleAdapter(parent.context,
                if (isHot) 18 else 19,
                data.content, parent.context.resources.displayMetrics.widthPixels - 20.dp2px(parent.context).toInt())
        view.findViewById<View>(R.id.iv_next).setOnClickListener { v ->
            // Ignore taps that come within 500 ms of the previous one
            val tag = (v.tag as? Long) ?: 0L
            if (System.currentTimeMillis() - tag < 500) {
                return@setOnClickListener
            }
            adapter.nextPage()
            v.tag = System.currentTimeMillis()
        }
        adapter.setOnItemClickListener(object : BaseListener<Module15Bean.ContentBean> {
            override fun onItemClick(position: Int, bean: Module15Bean.ContentBean) {
                parent.context.startActivity(Intent(parent.context, ShopActivity::class.java).apply {
                    putExtra(ShopActivity.SHOP_ID, bean.shop_id)
                })
            }
        })
        rvList.adapter = adapter
    }
    return view
}

fun parseBrandComponent(parent: ViewGroup, data: Module12Bean): View {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_brand_layout, parent, false)
    val brand = view.findViewById<Banner>(R.id.brand)
    // When content is null, the banner is never configured or started. An empty list still reaches
    // start().
    data.content?.map {
        it.photo
    }?.let {
        brand.isAutoPlay(true)
        brand.setDelayTime(1500)
        brand.setImages(it)
        brand.setImageLoader(GlideImageLoader())
        // The banner index is used directly on data.content, which works because map keeps the
        // photos in content order.
        brand.setOnBannerListener {
            JHRoute.route(data.content[it].link)
        }
        brand.start()
    }
    return view
}

fun parseTodayRushBuyComponent(parent: ViewGroup, data: Module13Bean): View {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_today_rush_buy_layout, parent, false)
    val miIndicator = view.findViewById<MagicIndicator>(R.id.mi_indicator)
    view.findViewById<TextView>(R.id.tv_title).text = data.title
    view.findViewById<TextView>(R.id.tv_sub_title).text = data.ftitle
    val rvList = view.findViewById<RecyclerView>(R.id.rv_list)

    // Null or empty page data falls through to the run branch, which hides the section.
    buildRushBuyPageData(parent.context, data)?.takeIf {
        it.isNotEmpty()
    }?.let { pages ->
        rvList.layoutManager = pages[0].layoutManager
        rvList.adapter = pages[0].adapter
        val commonNavigator = CommonNavigator(parent.context)
        val navigatorAdapter = RushBuyNavigatorAdapter(pages).apply {
            // No pager drives the indicator, so the selected index is pushed to the navigator
            // here. The same RecyclerView then switches to the chosen page's own layout manager
            // and adapter.
            onPageSelectListener = { index, page ->
                commonNavigator.onPageSelected(index)
                rvList.layoutManager = page.layoutManager
                rvList.adapter = page.adapter
            }
        }
        commonNavigator.isAdjustMode=true
        commonNavigator.adapter = navigatorAdapter
        miIndicator.navigator = commonNavigator
    } ?: run {
        view.visibility = View.GONE
    }

    return view
}

/**
 * Returns null when content is null or empty. Otherwise it returns one page per content bean, in
 * order, each with its own adapter preloaded with that bean's items, a shared item width and a
 * fresh horizontal layout manager.
 */
private fun buildRushBuyPageData(context: Context, data: Module13Bean): List<RushBuyPageData>? {
    val itemWidth = context.resources.displayMetrics.widthPixels - 20.dp2px(context).toInt()
    return data.content?.takeIf { it.isNotEmpty() }?.map { bean ->
        RushBuyPageData(
                bean.title,
                RushBuyAdapter(context, bean.type, itemWidth).apply {
                    addData(bean.items)
                },
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        )
    }?.toList()
}
