/*
 * Binds combination deal entries, each with two photos, a title, a sales count and a price,
 * together with add and minus controls. The chosen count for each entry lives in
 * SaveCommodityUtils, keyed by shopId, combineBean's huodong_id, the ordering person's id and the
 * item. Each bind reads the count from that store. The buttons change the store and then call
 * updateListener, which is the only way the change reaches the screen.
 */
package com.branefen.waimai.adapter

import android.content.Context
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.branefen.common.adapter.BaseRvAdapter
import com.branefen.common.adapter.BaseViewHolder
import com.branefen.common.utils.SaveCommodityUtils
import com.branefen.waimai.R
import com.branefen.waimai.model.CombineBean
import com.branefen.waimai.model.OrderingPersonBean
import com.branefen.waimai.utils.dp2px
import com.branefen.waimai.utils.loadImage
import com.branefen.waimai.utils.priceFormat
import com.branefen.waimai.utils.setSpan

class CombineActivityAdapter(context: Context,
                             private val orderingPersonBean: OrderingPersonBean,
                             private val shopId: String) : BaseRvAdapter<CombineBean.ConfigBean>(context) {
    override fun getLayoutResourceId(viewType: Int) = R.layout.list_item_combination_layout2

    /**
     * Must be assigned before the first bind, because every bind and click reads its huodong_id.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var combineBean: CombineBean
    /**
     * Called only when the store reports that an add or minus took effect. The adapter never
     * rebinds its own rows, so whoever sets this listener must redraw the counts.
     */
    var updateListener: (() -> Unit)? = null

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]

        holder.getView<ImageView>(R.id.iv_image_1).loadImage(item.product_photo1)
        holder.getView<ImageView>(R.id.iv_image_2).loadImage(item.product_photo2)

        holder.getView<TextView>(R.id.tv_title).text = item.title
        holder.getView<TextView>(R.id.tv_sale_num).text = "已售${item.sales}"
        // AbsoluteSizeSpan(14, true) sets a 14dp text size over the range 0 to 1 of the formatted
        // price.
        holder.getView<TextView>(R.id.tv_price).text = item.price.priceFormat().setSpan(AbsoluteSizeSpan(14, true), 0, 1)

        holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // The margin is set on every bind because views are recycled. The last row gets 0 and
            // every other row gets 8dp.
            bottomMargin = if (position == itemCount - 1) 0 else 8.dp2px(context).toInt()
        }

        val count: Int = SaveCommodityUtils.getCombineActivityCount(
            shopId, combineBean.huodong_id,
            orderingPersonBean.orderingPersonId, item
        )
        // A count below 1 hides both the minus button and the number. For example, a count of 0
        // shows only add, while a count of 2 shows minus, "2" and add.
        holder.getView<View>(R.id.tvMinus).visibility = if (count < 1) View.GONE else View.VISIBLE
        val tvCount = holder.getView<TextView>(R.id.tvCount)
        tvCount.visibility = if (count < 1) View.GONE else View.VISIBLE
        tvCount.text = count.toString()

        // The listeners are set again on each bind and capture the current item, so a recycled
        // view acts on the entry it now shows.
        holder.setOnClickListener(R.id.tvAdd, View.OnClickListener {
            if (SaveCommodityUtils.addCombineActivity(
                    shopId, combineBean.huodong_id,
                    orderingPersonBean.orderingPersonId, item
                )
            ) {
                updateListener?.invoke()
            }
        })

        holder.setOnClickListener(R.id.tvMinus, View.OnClickListener {
            if (SaveCommodityUtils.minusCombineActivity(
                    shopId, combineBean.huodong_id,
                    orderingPersonBean.orderingPersonId, item
                )
            ) {
                updateListener?.invoke()
            }
        })

    }
}
