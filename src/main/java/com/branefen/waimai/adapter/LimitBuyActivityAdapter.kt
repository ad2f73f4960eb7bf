/*
 * Binds products for one shop and one ordering person, each with a price, a struck-through
 * original price, a limit and a quantity stepper. The count is read from SaveCommodityUtils by
 * shopId, product_id and the person's id. The stepper only forwards those keys to changeListener,
 * so the count changes when the row is rebound.
 */
package com.branefen.waimai.adapter

import android.content.Context
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branefen.common.adapter.BaseRvAdapter
import com.branefen.common.adapter.BaseViewHolder
import com.branefen.common.utils.SaveCommodityUtils
import com.branefen.waimai.R
import com.branefen.waimai.fragment.ChangeCommodityListener
import com.branefen.waimai.model.LimitBuyBean
import com.branefen.waimai.model.OrderingPersonBean
import com.branefen.waimai.utils.loadImage
import com.branefen.waimai.utils.priceFormat
import com.branefen.waimai.utils.setSpan

class LimitBuyActivityAdapter(
    context: Context,
    private val orderingPersonBean: OrderingPersonBean,
    private val shopId: String
) :
    BaseRvAdapter<LimitBuyBean.ConfigBean>(context) {
    /**
     * This is set by the owner; while it is null, add and minus taps do nothing.
     */
    var changeListener: ChangeCommodityListener? = null

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_limit_buy_activity_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        holder.getView<ImageView>(R.id.iv_image).loadImage(item.photo)
        holder.getView<TextView>(R.id.tv_title).text = item.title
        // The span covers index 0 to 1, so only the first character of the formatted price is
        // sized to 14dp.
        holder.getView<TextView>(R.id.tv_price).text =
            item.price.priceFormat().setSpan(AbsoluteSizeSpan(14, true), 0, 1)
        holder.getView<TextView>(R.id.tv_origin_price).text =
            item.oldprice.priceFormat().setSpan(StrikethroughSpan())
        holder.getView<TextView>(R.id.tv_limit_num).text = "限购" + item.number + "件"

        val count = SaveCommodityUtils.getTotalGoodNum(shopId, item.product_id, orderingPersonBean.orderingPersonId)
        // Minus and the count hide when count is below 1, so a product not in the cart shows only
        // the add button.
        holder.getView<View>(R.id.tvMinus).visibility = if (count < 1) View.GONE else View.VISIBLE
        holder.getView<TextView>(R.id.tvCount).run {
            visibility = if (count < 1) View.GONE else View.VISIBLE
            text = count.toString()
        }
        holder.setOnClickListener(R.id.tvAdd, View.OnClickListener {
            changeListener?.onAdd(
                shopId,
                item.product_id,
                orderingPersonBean
            )
        })
        holder.setOnClickListener(R.id.tvMinus, View.OnClickListener {
            changeListener?.onMinus(
                shopId,
                item.product_id,
                orderingPersonBean
            )
        })
        // BaseRvAdapter's listener gets the item and the position captured at this bind.
        holder.itemView.setOnClickListener { listener?.onItemClick(position, item) }
    }
}
