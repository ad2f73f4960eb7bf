/*
 * Binds each home-screen shop row from a HomeShopBean and sends every tap to ShopActivity through
 * goShop. onBindViewHolder sets the labels and badges, then fills a horizontal nested list with a
 * new HomeProductAdapter. The cart badge reads SaveCommodityUtils on each bind, so it changes only
 * when the row is rebound.
 */
package com.branefen.waimai.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branefen.common.adapter.BaseRvAdapter
import com.branefen.common.adapter.BaseViewHolder
import com.branefen.common.listener.BaseListener
import com.branefen.common.utils.SaveCommodityUtils
import com.branefen.common.utils.Utils
import com.branefen.waimai.R
import com.branefen.waimai.activity.ShopActivity
import com.branefen.waimai.model.HomeShopBean

class HomeShopAdapter(context: Context) : BaseRvAdapter<HomeShopBean>(context) {
    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_home_shop_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]

        // The badge shows only when is_new is exactly "1"; any other value, null included, hides
        // it.
        holder.getView<View>(R.id.iv_new_shop).visibility =
            if ("1" == item.is_new) View.VISIBLE else View.GONE

        holder.getView<TextView>(R.id.tv_shop_name).text = item.title
        holder.getView<TextView>(R.id.tag2).text = item.credit_label
        holder.getView<TextView>(R.id.tv_comment).text = context.getString(R.string.comment_format, item.comments)
        holder.getView<TextView>(R.id.tv_time_distance).text = context.getString(
            R.string.delivery_time_distance_format, item.ps_time.hour, item.juli_label
        )
        holder.getView<TextView>(R.id.tag4).text = item.tag
        // A null or empty tag hides the whole certification group, not just its label.
        holder.getView<Group>(R.id.group_certification).visibility =
            if (TextUtils.isEmpty(item.tag)) View.GONE else View.VISIBLE
        // The price text is used only when freight is non-empty and not "0"; both "0" and "" fall
        // back to the free-delivery string.
        holder.getView<TextView>(R.id.tv_delivery).text =
            if ("0" != item.freight && !TextUtils.isEmpty(item.freight)) {
                context.getString(R.string.delivery_price_format, item.freight)
            } else {
                context.getString(R.string.免费配送)
            }
        // Only the first two activity titles are shown
        holder.getView<TextView>(R.id.tv_activities).text =
            item.huodong?.foldIndexed(StringBuilder()) { index, acc, activity ->
                if (index < 2) acc.append(activity.title).append(" ")
                // The builder is returned on every step, so later entries pass through unchanged.
                // For example, titles A, B, C give "A B " with a trailing space, and a null
                // huodong leaves the text null.
                acc
            }
        // The enter button and the whole row open the same shop.
        holder.getView<View>(R.id.tv_come_in).setOnClickListener {
            goShop(item.shop_id)
        }
        holder.itemView.setOnClickListener {
            goShop(item.shop_id)
        }
        Utils.LoadStrPicture(context, item.logo, holder.getView(R.id.iv_shop_image))

        val rvRecommend = holder.getView<RecyclerView>(R.id.rv_recommend)
        rvRecommend.visibility =
            if (item.products == null || item.products.isEmpty()) View.GONE else View.VISIBLE
        // This runs only when there are products, and it attaches a new layout manager and adapter
        // on every bind.
        if (rvRecommend.visibility == View.VISIBLE) {
            rvRecommend.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = HomeProductAdapter(context)
            adapter.addData(item.products)
            adapter.setOnItemClickListener(object : BaseListener<HomeShopBean.ProductsBean?> {
                override fun onItemClick(position: Int, bean: HomeShopBean.ProductsBean?) {
                    // A product tap opens the shop in that product's shop_id, not the row's.
                    goShop(bean!!.shop_id)
                }
            })
            rvRecommend.adapter = adapter
        }

        val carCount = SaveCommodityUtils.getShopCartCommCount(item.shop_id)
        holder.getView<TextView>(R.id.tv_shop_car_count).run {
            // The badge is shown only for a positive count; the text is still set when it is
            // hidden.
            visibility = if (carCount > 0) View.VISIBLE else View.GONE
            text = carCount.toString()
        }
    }

    private fun goShop(shopId: String) {
        // Passes the id under ShopActivity.SHOP_ID and starts the activity from the adapter's
        // context.
        val intent = Intent(context, ShopActivity::class.java)
        intent.putExtra(ShopActivity.SHOP_ID, shopId)
        context.startActivity(intent)
    }
}
