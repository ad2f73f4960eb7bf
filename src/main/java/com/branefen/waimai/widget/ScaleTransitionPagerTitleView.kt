/*
 * Tab title for MagicIndicator that adds scaling on top of the inherited colour fade. During a
 * swipe, onEnter grows the incoming title linearly from minScale to 1 and onLeave shrinks the
 * outgoing one back. onSelected and onDeselected snap to those end states.
 */
package com.branefen.waimai.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 自定义标题，特效：缩放。
 */
class ScaleTransitionPagerTitleView(val minScale: Float, context: Context) : ColorTransitionPagerTitleView(context) {

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight) // 实现颜色渐变
        // With minScale 0.8 and enterPercent 0.5, the scale is 0.8 + 0.2 × 0.5 = 0.9.
        scaleX = minScale + (1.0f - minScale) * enterPercent
        scaleY = minScale + (1.0f - minScale) * enterPercent
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight) // 实现颜色渐变
        scaleX = 1.0f + (minScale - 1.0f) * leavePercent
        scaleY = 1.0f + (minScale - 1.0f) * leavePercent
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(mSelectedColor)
        scaleX = 1.0f
        scaleY = 1.0f
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(mNormalColor)
        scaleX = minScale
        scaleY = minScale
    }
}
