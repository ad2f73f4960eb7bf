/*
 * Binds ManZengBean.ConfigBean products for one shop and one ordering person. Each row shows photo
 * and zeng_photo, sales, a description from full and give, the price and a quantity stepper. It
 * shares a combination layout, so onCreateViewHolder reveals the description view for each holder.
 * Counts come from SaveCommodityUtils by shopId, product_id and the person's id. The stepper
 * passes those keys to changeListener, and the shown count refreshes on rebind.
 */
package com.branefen.waimai.adapter

import android.content.Context
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branefen.common.adapter.BaseRvAdapter
import com.branefen.common.adapter.BaseViewHolder
import com.branefen.common.utils.SaveCommodityUtils
import com.branefen.waimai.R
import com.branefen.waimai.fragment.ChangeCommodityListener
import com.branefen.waimai.model.ManZengBean
import com.branefen.waimai.model.OrderingPersonBean
import com.branefen.waimai.utils.dp2px
import com.branefen.waimai.utils.loadImage
import com.branefen.waimai.utils.priceFormat
import com.branefen.waimai.utils.setSpan

class ManZengActivityAdapter(
    context: Context,
    private val orderingPersonBean: OrderingPersonBean,
    private val shopId: String
) :
    BaseRvAdapter<ManZengBean.ConfigBean>(context) {
    var changeListener: ChangeCommodityListener? = null

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_combination_layout2
    }

    /**
     * The description view is made visible once, when the holder is created. Binding never hides
     * it, so it stays visible through recycling.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.getView<View>(R.id.tv_activity_desc).visibility = View.VISIBLE
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]

        holder.getView<ImageView>(R.id.iv_image_1).loadImage(item.photo)
        holder.getView<ImageView>(R.id.iv_image_2).loadImage(item.zeng_photo)
        holder.getView<TextView>(R.id.tv_title).text = item.title
        holder.getView<TextView>(R.id.tv_sale_num).text = "已售" + item.sales
        // Built from item.full and item.give placed between fixed literals.
        holder.getView<TextView>(R.id.tv_activity_desc).text = "每满" + item.full + "件送" + item.give + "件"
        holder.getView<TextView>(R.id.tv_price).text =
            item.price.priceFormat().setSpan(AbsoluteSizeSpan(14, true), 0, 1)
        // No bottom spacing after the last item
        holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // This is set on every bind, so a recycled holder that was last gets its margin back.
            // For example, with 5 items position 4 gets 0 and positions 0 to 3 get 8dp converted
            // to pixels.
            bottomMargin = if (position == itemCount - 1) 0 else 8.dp2px(context).toInt()
        }

        val count = SaveCommodityUtils.getTotalGoodNum(shopId, item.product_id, orderingPersonBean.orderingPersonId)

        // Minus and the count hide when the stored quantity is below 1.
        holder.getView<View>(R.id.tvMinus).visibility = if (count < 1) View.GONE else View.VISIBLE
        holder.getView<TextView>(R.id.tvCount).run {
            visibility = if (count < 1) View.GONE else View.VISIBLE
            text = count.toString()
        }
        // Each bind replaces the tap handlers so they capture this row's product_id.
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
        // Row taps go to the base listener with the position captured at bind time.
        holder.itemView.setOnClickListener { listener?.onItemClick(position, item) }
    }
}
