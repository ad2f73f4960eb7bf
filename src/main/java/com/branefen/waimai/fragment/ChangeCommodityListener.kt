package com.branefen.waimai.fragment

import com.branefen.waimai.model.OrderingPersonBean

/**
 * Callbacks fired when a goods quantity is changed.
 */
interface ChangeCommodityListener {
    fun onAdd(shopId: String, goodsId: String, orderingPersonBean: OrderingPersonBean)

    fun onMinus(shopId: String, goodsId: String, orderingPersonBean: OrderingPersonBean)
}
