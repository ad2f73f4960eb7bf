/*
 * Shows a shop's three promotions (flash sale, combo and gift-with-purchase) in three lists and
 * keeps the hosting ShopActivity's cart in step with them. The host must be a ShopActivity: it
 * supplies the promotion goods, the ordering person and the cart refresh. The shop ID comes from
 * the fragment arguments in onViewCreated, then initView builds the adapters, and bindData fills
 * them if shopActivityResponse was already set. The flash-sale and gift adapters report quantity
 * taps back through onAdd and onMinus, while the combo adapter refreshes the host through its own
 * callback.
 */
package com.branefen.waimai.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.branefen.common.listener.BaseListener
import com.branefen.common.utils.SaveCommodityUtils
import com.branefen.common.utils.ToastUtil
import com.branefen.waimai.R
import com.branefen.waimai.activity.ShopActivity
import com.branefen.waimai.adapter.CombineActivityAdapter
import com.branefen.waimai.adapter.LimitBuyActivityAdapter
import com.branefen.waimai.adapter.ManZengActivityAdapter
import com.branefen.waimai.model.LimitBuyBean
import com.branefen.waimai.model.ManZengBean
import com.branefen.waimai.model.OrderingPersonBean
import com.branefen.waimai.model.ShopActivityResponse
import com.branefen.waimai.utils.timeFormat
import com.branefen.waimai.utils.toIntValue

import kotlinx.android.synthetic.main.fragment_shop_activity.view.*

/**
 * @ desc   :商家活动
 */

class ShopActivityFragment : Fragment(), ChangeCommodityListener {
    
    // Set from outside and read in onViewCreated; it is not kept in the arguments, so a recreated
    // fragment starts with it null until set again.
    var shopActivityResponse: ShopActivityResponse? = null
    // Assigned in onViewCreated before initView reads it; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var shopId: String
    
    // Resolved on first use, so the cast only runs once the fragment is attached; any other host
    // throws ClassCastException.
    private val shopActivity: ShopActivity by lazy {
        context as ShopActivity
    }
    
    override fun onAdd(
        shopId: String,
        goodsId: String,
        orderingPersonBean: OrderingPersonBean
    ) {
        // Only goods registered in the host's activityGoods map can be added; an unknown ID is
        // logged and ignored.
        val goods = shopActivity.activityGoods.get(goodsId)
        
        if (goods == null) {
            Log.e(TAG, "没有找到活动商品")
            return
        }
        
        // Refuses an add that would exceed stock, e.g. sale_sku 3 with 3 already in the cart gives
        // 3 < 4, so the toast shows and nothing is added.
        if (goods.sale_sku < SaveCommodityUtils.getGoodsNum(goods.shop_id, goods.product_id) + 1) {
            ToastUtil.show("库存不足")
            return
        }
        
        
        val added = SaveCommodityUtils.addCommodity(
            goods, "", goods.name, orderingPersonBean.orderingPersonId
        )
        
        if (added) {
            // The host is refreshed only when the add succeeded.
            shopActivity.updateCommodity(true)
        }
    }
    
    override fun onMinus(
        shopId: String,
        goodsId: String,
        orderingPersonBean: OrderingPersonBean
    ) {
        val goods = shopActivity.activityGoods.get(goodsId)
        
        if (goods == null) {
            Log.e(TAG, "没有找到活动商品")
            return
        }
        
        // Unlike onAdd there is no stock check here; the host is refreshed only when
        // minusCommodity reports a change.
        val reduced = SaveCommodityUtils.minusCommodity(
            goods,
            goods.name, orderingPersonBean.orderingPersonId
        )
        if (reduced) {
            shopActivity.updateCommodity(true)
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shop_activity, container, false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shopId = arguments?.getString(SHOPID) ?: ""
        initView()
        shopActivityResponse?.let {
            bindData(it)
        }
    }
    
    private fun initView() {
        
        val orderingPersonBean = shopActivity.orderingPersonBean
        
        
        // Each adapter is created empty here and is filled later by bindData, which casts each
        // adapter back to its concrete type.
        requireView().rvManZeng.layoutManager = LinearLayoutManager(context)
        requireView().rvManZeng.adapter = ManZengActivityAdapter(
            requireContext(),
            orderingPersonBean,
            shopId
        )
            .apply {
                changeListener = this@ShopActivityFragment
                setOnItemClickListener(object : BaseListener<ManZengBean.ConfigBean> {
                    override fun onItemClick(position: Int, t: ManZengBean.ConfigBean) {
                        shopActivity.goGoodsDetail(t.product_id)
                    }
                })
            }
        
        // Flash-sale items scroll horizontally; the other two lists scroll vertically.
        requireView().rvFlash.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().rvFlash.adapter = LimitBuyActivityAdapter(
            requireContext(),
            orderingPersonBean,
            shopId
        ).apply {
            changeListener = this@ShopActivityFragment
            setOnItemClickListener(object : BaseListener<LimitBuyBean.ConfigBean> {
                override fun onItemClick(position: Int, t: LimitBuyBean.ConfigBean) {
                    shopActivity.goGoodsDetail(t.product_id)
                }
            })
        }
        
        requireView().rvCombine.layoutManager = LinearLayoutManager(context)
        requireView().rvCombine.adapter = CombineActivityAdapter(
            requireContext(),
            orderingPersonBean,
            shopId
        ).apply {
            // Combo items do not go through onAdd or onMinus; the adapter asks the host to refresh
            // directly.
            updateListener = {
                shopActivity.updateCommodity(true)
            }
        }
        
    }
    
    // requireView throws if the view is gone, so call this only while the view exists; it only
    // redraws the lists and rebinds nothing.
    fun updateCommodity() {
        requireView().rvManZeng?.adapter?.notifyDataSetChanged()
        requireView().rvFlash?.adapter?.notifyDataSetChanged()
        requireView().rvCombine?.adapter?.notifyDataSetChanged()
    }
    
    // Needs a created view because every step calls requireView. addData is given each config
    // list, so calling this again with the same response passes the same items a second time.
    fun bindData(data: ShopActivityResponse) {
        
        //限时购
        val limit = data.limit
        // A section is shown only when its huodong_id is non-zero and its config list has items;
        // otherwise its whole container is hidden.
        if (limit.huodong_id.toIntValue() != 0 && !limit.config.isNullOrEmpty()) {
            requireView().tvFlashTime.text = "(${
                limit.stime.timeFormat("MM月dd日 HH:mm")
            }-${
                limit.ltime.timeFormat("MM月dd日 HH:mm")
            })"
            requireView().tvTips.text = "转发分享店铺, 可多购 ${limit.share_added} 件"
            
            (requireView().rvFlash.adapter as LimitBuyActivityAdapter).apply {
                addData(limit.config)
                notifyDataSetChanged()
            }
        } else {
            requireView().clFlash.visibility = View.GONE
        }
        //组合购
        val combo = data.combo
        if (combo.huodong_id.toIntValue() != 0 && !combo.config.isNullOrEmpty()) {
            requireView().tvCombineTime.text = "(${
                combo.stime.timeFormat("MM月dd日 HH:mm")
            }-${
                combo.ltime.timeFormat("MM月dd日 HH:mm")
            })"
            (requireView().rvCombine.adapter as CombineActivityAdapter).apply {
                // The combo adapter also gets the whole combo activity, not just its item list.
                combineBean = data.combo
                addData(combo.config)
                notifyDataSetChanged()
            }
        } else {
            requireView().clCombine.visibility = View.GONE
        }
        //满赠
        val zeng = data.zeng
        if (zeng.huodong_id.toIntValue() != 0 && !zeng.config.isNullOrEmpty()) {
            requireView().tvManZengTime.text = "(${
                zeng.stime.timeFormat("MM月dd日 HH:mm")
            }-${
                zeng.ltime.timeFormat("MM月dd日 HH:mm")
            })"
            (requireView().rvManZeng.adapter as ManZengActivityAdapter).apply {
                addData(zeng.config)
                notifyDataSetChanged()
            }
        } else {
            requireView().clManZeng.visibility = View.GONE
        }
        
        // Passes null when there is no combo activity. A count above zero means cart items were
        // changed, so the host refreshes and the user is told.
        val count: Int = if (data.combo.huodong_id.toIntValue() == 0) {
            SaveCommodityUtils.updateCombineActivity(shopId, null, shopActivity.orderingPersonBean.orderingPersonId)
        } else {
            SaveCommodityUtils.updateCombineActivity(
                shopId,
                data.combo,
                shopActivity.orderingPersonBean.orderingPersonId
            )
        }
        if (count > 0) {
            shopActivity.updateCommodity(true)
            ToastUtil.show("购物车活动商品发生变化")
        }
        
        //没有活动的情况
        if (
            (data.limit?.huodong_id.toIntValue() != 0 && !data.limit?.config.isNullOrEmpty()) ||
            (data.zeng?.huodong_id.toIntValue() != 0 && !data.zeng?.config.isNullOrEmpty()) ||
            (data.combo?.huodong_id.toIntValue() != 0 && !data.combo?.config.isNullOrEmpty())
        ) {
            requireView().llNoActivity.visibility = View.GONE
        } else {
            requireView().llNoActivity.visibility = View.VISIBLE
        }
        
    }
    
    companion object {
        private const val SHOPID = "shopId"
        private const val TAG = "ShopActivityFragment"
        
        /**
         * Puts the shop ID in the arguments so that it survives fragment recreation.
         */
        fun getInstance(shopId: String) = ShopActivityFragment().apply {
            arguments = Bundle().apply {
                putString(SHOPID, shopId)
            }
        }
    }
    
}
