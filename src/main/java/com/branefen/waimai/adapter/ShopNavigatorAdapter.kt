/*
 * Supplies a tab navigator with four fixed tabs labelled by the strings in data, each a 16sp
 * scaling title, plus a wrap-content line indicator. A title tap reports its index and label to
 * onPageSelectListener. The listener is the only reaction to the tap, so nothing happens while it
 * is null.
 */
package com.branefen.waimai.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

import com.branefen.waimai.widget.LinePageIndicator2
import com.branefen.waimai.widget.ScaleTransitionPagerTitleView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ShopNavigatorAdapter : CommonNavigatorAdapter() {

    /**
     * getCount and getTitleView both read this list, so its order sets the tab order and the
     * indices the listener receives.
     */
    private val data = arrayListOf("商品", "活动", "信用", "商家")

    var onPageSelectListener: ((position: Int, data: String) -> Unit)? = null

    override fun getTitleView(context: Context?, index: Int): ScaleTransitionPagerTitleView {
        // context!! throws if the navigator passes a null context.
        return ScaleTransitionPagerTitleView(0.9f, context!!).apply {
            normalColor = Color.parseColor("#999999")
            selectedColor = Color.parseColor("#333333")
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            text = data[index]
            setOnClickListener { onPageSelectListener?.invoke(index, data[index]) }
        }
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getIndicator(context: Context?): LinePageIndicator2 {
        return LinePageIndicator2(context).apply {
            setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
            setColors(Color.parseColor("#3476FB"))
        }
    }
}
