/*
 * Supplies a tab navigator with one scaling title per RushBuyPageData entry, labelled by its
 * title, plus a wrap-content line indicator. A title tap passes its index and entry to
 * onPageSelectListener. The adapter does not switch pages itself, so a tap does nothing while the
 * listener is null.
 */
package com.branefen.waimai.adapter

import android.content.Context
import android.graphics.Color

import com.branefen.waimai.home.fragment.RushBuyPageData
import com.branefen.waimai.widget.LinePageIndicator2
import com.branefen.waimai.widget.ScaleTransitionPagerTitleView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class RushBuyNavigatorAdapter(private val data: List<RushBuyPageData>) : CommonNavigatorAdapter() {
    var onPageSelectListener: ((position: Int, data: RushBuyPageData) -> Unit)? = null

    override fun getTitleView(context: Context?, index: Int): ScaleTransitionPagerTitleView {
        // context!! throws if the navigator passes a null context.
        return ScaleTransitionPagerTitleView(0.9f, context!!).apply {
            normalColor = Color.parseColor("#333333")
            selectedColor = Color.parseColor("#3476FB")
            text = data[index].title
            setOnClickListener { onPageSelectListener?.invoke(index, data[index]) }
        }
    }

    override fun getCount() = data.size

    override fun getIndicator(context: Context?): LinePageIndicator2 {
        return LinePageIndicator2(context).apply {
            setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
            setColors(Color.parseColor("#3476FB"))
        }
    }
}
