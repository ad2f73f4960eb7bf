/*
 * Supplies a flow layout with tag views built from a list of strings. addData and cleanData change
 * the same list that is passed to the TagAdapter base. getView builds a fresh, styled TextView for
 * each string it is asked for.
 */
package com.branefen.waimai.fragment

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.branefen.waimai.R
import com.branefen.waimai.utils.dp2px
import com.branefen.waimai.widget.TagAdapter
import com.zhy.view.flowlayout.FlowLayout

class CustomTagAdapter(private val mData: ArrayList<String> = arrayListOf()) : TagAdapter<String>(mData) {
    fun addData(data: List<String>?) {
        // A null list is ignored, and new items are appended after the existing ones, duplicates
        // included.
        data?.let { mData.addAll(data) }
    }

    fun cleanData() {
        mData.clear()
    }

    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        // The parent must be non-null, because the !! throws otherwise.
        val tv = TextView(parent!!.context)
        val colorList = ContextCompat.getColorStateList(tv.context, R.color.credit_tag_color)
        tv.setTextColor(colorList)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tv.gravity = Gravity.CENTER
        tv.setBackgroundResource(R.drawable.bg_credit_tag_selector)
        // Fixed dp sizes: 9 side padding, 24 height and a 10 end margin between tags.
        val padding = 9.dp2px(tv.context).toInt()
        tv.setPadding(padding, 0, padding, 0)
        tv.text = t
        val height = 24.dp2px(tv.context).toInt()
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        lp.marginEnd = 10.dp2px(tv.context).toInt()
        tv.layoutParams = lp
        return tv
    }
}
