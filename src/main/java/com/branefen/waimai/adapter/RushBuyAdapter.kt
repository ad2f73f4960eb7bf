/*
 * Fills a RecyclerView of promotion items whose layout and binding are chosen by the type string
 * given at construction. For "combo" and "zeng", each row is a LinearLayout container that is
 * rebuilt on every bind with up to two inflated item views, so getItemCount halves the data size
 * and row n shows data[n*2] and data[n*2+1]. For "first", "limit" and "manjian", each row binds
 * one item into a fixed layout. onCreateViewHolder makes that layout's image an itemWidth square,
 * and bindActivityItem sets margins by position. A tap on any bound item starts ShopActivity with
 * its shop_id.
 */
package com.branefen.waimai.adapter

import android.content.Context
import android.content.Intent
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.branefen.common.adapter.BaseRvAdapter
import com.branefen.common.adapter.BaseViewHolder
import com.branefen.waimai.R
import com.branefen.waimai.activity.ShopActivity
import com.branefen.waimai.model.Module13Bean
import com.branefen.waimai.utils.dp2px
import com.branefen.waimai.utils.loadImage
import com.branefen.waimai.utils.loadRoundImage
import com.branefen.waimai.utils.priceFormat
import com.branefen.waimai.utils.setSpan

class RushBuyAdapter(context: Context, private val type: String, private val parentWidth: Int) : BaseRvAdapter<Module13Bean.ItemsBean>(context) {
    /**
     * Three columns share parentWidth minus four 10dp gaps; e.g. at 10dp = 30 px, parentWidth 1080
     * gives (1080 - 120) / 3 = 320 px. The four gaps match the margins bindActivityItem gives
     * three side-by-side items: 10, 5+5, 5+5, 10.
     */
    private val itemWidth = (parentWidth - 10.dp2px(context).toInt() * 4) / 3

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Used only by the single-item types; for combo and zeng the position is a row index, and
        // bindCombineActivityItem looks up the items itself.
        val item = data[position]
        // Any other type binds nothing and sets no click listener.
        when (type) {
            "zeng", "combo" -> bindCombineActivityItem(holder, position)
            "first", "limit", "manjian" -> {
                bindActivityItem(holder, item, position)
                holder.itemView.setOnClickListener {
                    goShopDetail(item)
                }
            }
        }
    }

    private fun goShopDetail(item: Module13Bean.ItemsBean) {
        val intent = Intent(context, ShopActivity::class.java)
        intent.putExtra(ShopActivity.SHOP_ID, item.shop_id)
        context.startActivity(intent)
    }

    private fun bindCombineActivityItem(holder: BaseViewHolder, position: Int) {
        val view = holder.itemView as LinearLayout
        // A recycled holder still carries the views added by an earlier bind, so they are cleared
        // before the pair is rebuilt.
        view.removeAllViews()
        val itemView1 = getCombineActivityItemView(view, data[position * 2])
        view.addView(itemView1)
        // The last row holds one item when the data size is odd; e.g. with 5 items, row 2 shows
        // data[4] alone because 5 > 5 is false.
        if (data.size > position * 2 + 1) {
            val itemView2 = getCombineActivityItemView(view, data[position * 2 + 1])
            // The cast holds because the view was inflated against this LinearLayout, and the
            // margin is set on those params before addView uses them.
            val params = itemView2.layoutParams as LinearLayout.LayoutParams
            params.topMargin = 10.dp2px(itemView2.context).toInt()
            view.addView(itemView2)
        }
    }

    private fun getCombineActivityItemView(viewGroup: ViewGroup, item: Module13Bean.ItemsBean): View {
        val view = inflater.inflate(R.layout.list_item_combination_layout, viewGroup, false)
        // combo shows its two product photos, while zeng shows the item photo beside zeng_photo.
        val imgUrl1 = if (type == "combo") item.product_photo1 else item.photo
        val imgUrl2 = if (type == "combo") item.product_photo2 else item.zeng_photo
        val ivImage1 = view.findViewById<ImageView>(R.id.iv_image_1)
        ivImage1.loadImage(imgUrl1)
        val ivImage2 = view.findViewById<ImageView>(R.id.iv_image_2)
        ivImage2.loadImage(imgUrl2)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = item.title
        val tvSaleNum = view.findViewById<TextView>(R.id.tv_sale_num)
        // A null or empty sales value is shown as 0.
        tvSaleNum.text = "已售${if (item.sales.isNullOrEmpty()) "0" else item.sales}"
        val tvPrice = view.findViewById<TextView>(R.id.tv_price)
        tvPrice.text = item.price.priceFormat().setSpan(AbsoluteSizeSpan(12, true), end = 1)
        val tvActivityDesc = view.findViewById<TextView>(R.id.tv_activity_desc)
        // The text is still assigned for combo, but the view is hidden, so only zeng shows the
        // full and give counts.
        tvActivityDesc.visibility = if (type == "combo") View.GONE else View.VISIBLE
        tvActivityDesc.text = "每满%s件送%s件".format(item.full, item.give)
        view.setOnClickListener { goShopDetail(item) }
        return view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType)
        // Only the single-item layout has iv_image; it is resized once per holder, so binds never
        // change its size.
        if (type !in arrayOf("combo", "zeng")) {
            val view = baseViewHolder.getView<View>(R.id.iv_image)
            val params = view.layoutParams
            params.width = itemWidth
            params.height = itemWidth
            view.layoutParams = params
        }
        return baseViewHolder
    }

    private fun bindActivityItem(holder: BaseViewHolder, item: Module13Bean.ItemsBean, position: Int) {
        val ivImg = holder.getView<ImageView>(R.id.iv_image)
        ivImg.loadRoundImage(item.photo, 4)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = item.title
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        tvPrice.text = item.price.priceFormat().setSpan(AbsoluteSizeSpan(12, true), end = 1)
        when (type) {
            "manjian" -> {
                holder.getView<View>(R.id.tv_old_price).visibility = View.GONE
                holder.getView<View>(R.id.tv_activity_symbol).visibility = View.GONE
                item.huodong?.let {
                    val tvTip = holder.getView<TextView>(R.id.tv_tip)
                    tvTip.text = "满${it.order_amount}减${it.coupon_amount}"
                }
            }
            "limit" -> {
                val tvTip = holder.getView<TextView>(R.id.tv_tip)
                tvTip.text = "每人每日限购${item.limit_num}件"
                val tvOldPrice = holder.getView<TextView>(R.id.tv_old_price)
                tvOldPrice.text = item.oldprice.priceFormat().setSpan(StrikethroughSpan())
                val tvActivitySymbol = holder.getView<TextView>(R.id.tv_activity_symbol)
                tvActivitySymbol.text = "抢"
            }
            "first" -> {
                holder.getView<View>(R.id.tv_tip).visibility = View.GONE
                holder.getView<View>(R.id.tv_old_price).visibility = View.GONE
                holder.getView<View>(R.id.tv_activity_symbol).visibility = View.GONE
            }
        }
        // Edge items get the full 10dp on their outer side and half inward, and inner items get
        // half on both sides, so neighbours end up a full 10dp apart. A single item takes the
        // position 0 branch.
        holder.itemView.let {
            val params = it.layoutParams as RecyclerView.LayoutParams
            val margin = 10.dp2px(context).toInt()
            if (position == 0) {
                params.marginStart = margin
                params.marginEnd = margin / 2
            } else if (position == itemCount - 1) {
                params.marginStart = margin / 2
                params.marginEnd = margin
            } else {
                params.marginStart = margin / 2
                params.marginEnd = margin / 2
            }
            holder.itemView.layoutParams = params
        }
    }

    // Combination types show two items per row
    override fun getItemCount(): Int {
        val count = super.getItemCount()
        return if (type in arrayOf("combo", "zeng")) {
            // Rounds up: 5 items give 3 rows, 4 give 2.
            if (count % 2 == 0) count / 2 else count / 2 + 1
        } else count
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        // Unknown types fall back to the single-item layout, though onBindViewHolder binds nothing
        // for them.
        return when (type) {
            "combo", "zeng" -> R.layout.list_item_activity_container_layout
            "first", "limit", "manjian" -> R.layout.list_item_home_activity_layout
            else -> R.layout.list_item_home_activity_layout
        }
    }
}
