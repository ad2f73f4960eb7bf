/*
 * Shows a shop's credit ratings: a paged list of entries below a header with average scores and
 * three tag filters. onViewCreated sets up the views, reads shopId and requests page 1. Load-more
 * moves to the next page, and choosing a tag stores that filter's level and restarts from page 1.
 * Each successful response redraws the header from its detail, clears the list only for page 1,
 * appends the new items and refreshes the wrapping adapter. currentPage, the three levels and
 * shopId are shared state that every request reads.
 */
package com.branefen.waimai.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.branefen.common.adapter.WrapperHeaderFooterAdapter
import com.branefen.common.utils.BaseResponse
import com.branefen.common.utils.HttpUtils
import com.branefen.common.utils.OnRequestSuccess
import com.branefen.common.utils.Utils
import com.branefen.waimai.R
import com.branefen.waimai.adapter.CreditAdapter
import com.branefen.waimai.model.CreditDataBean
import com.branefen.waimai.model.CreditResponse
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import kotlinx.android.synthetic.main.fragment_credit.*
import kotlinx.android.synthetic.main.item_credit_header_layout.*
import kotlinx.android.synthetic.main.item_credit_header_layout.view.*
import org.json.JSONObject

class CreditFragment : Fragment() {
    /**
     * Last page requested. It is stepped back after a failed or empty response, so the next
     * load-more asks for the same page again.
     */
    var currentPage = 1
    private lateinit var adapter: CreditAdapter
    /**
     * Each level holds the index of the selected tag in its filter row and is sent as
     * peisong_level, credit_level or score_level. It starts at 0, the first tag.
     */
    var deliveryLevel = 0
    var creditLevel = 0
    var scoreLevel = 0
    private lateinit var headerView: View
    /**
     * Stays empty until onViewCreated reads the fragment arguments.
     */
    private var shopId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_credit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Read before the first request, because requestListData puts shopId into every request
        // body.
        shopId = arguments?.getString("shopId") ?: ""
        requestListData(currentPage)
    }

    private fun initView() {
        srlRefresh.setRefreshFooter(ClassicsFooter(context))
        srlRefresh.setOnLoadMoreListener {
            ++currentPage
            requestListData(currentPage)
        }
        rvList.layoutManager = LinearLayoutManager(context)
        adapter = CreditAdapter(context!!)
        val headerFooterAdapter = WrapperHeaderFooterAdapter(adapter)
        headerView = LayoutInflater.from(context).inflate(R.layout.item_credit_header_layout, rvList, false)
        // The header goes in through the wrapper adapter, so CreditAdapter itself holds only the
        // list items.
        headerFooterAdapter.addHeader(1, headerView)
        // requestListData later casts rvList.adapter back to this wrapper type to refresh it.
        rvList.adapter = headerFooterAdapter
        // Inside apply, "adapter" refers to the tag layout's own adapter
        headerView.tfl_credit.apply {
            setOnSelectListener {
                adapter.setSelectedList(it)
                // Keeps the last index in the selected set. With one selected tag {2}, creditLevel
                // becomes 2. An empty set leaves the previous level unchanged.
                it.forEach { which ->
                    creditLevel = which
                }
                // Going back to page 1 makes the response clear the old list instead of appending
                // to it.
                currentPage = 1
                requestListData(currentPage)
            }
        }
        headerView.tfl_delivery.apply {
            setOnSelectListener {
                adapter.setSelectedList(it)
                it.forEach { which ->
                    deliveryLevel = which
                }
                currentPage = 1
                requestListData(currentPage)
            }
        }
        headerView.tfl_service.apply {
            setOnSelectListener {
                adapter.setSelectedList(it)
                it.forEach { which ->
                    scoreLevel = which
                }
                currentPage = 1
                requestListData(currentPage)
            }
        }

    }

    /**
     * Runs after every successful response, load-more pages included. Each tag label shows its
     * count, and a missing key shows "0". For example, credit_data {"all":"12","good":"10"} gives
     * "基本(12)", "守信用(10)" and "不守信(0)".
     */
    private fun initHeader(data: CreditDataBean) {
        tv_credit_score.text = "${data.avg_credit}分"
        tv_delivery_speed.text = "${data.avg_peisong}分"
        tv_service_attitude.text = "${data.avg_score}分"
        tv_credit_text.text = data.credit_label
        tv_comment_count.text = "${data.comments}人已评价"
        rb_credit.rating = Utils.parseFloat(data.avg_credit)
        rb_delivery_speed.rating = Utils.parseFloat(data.avg_peisong)
        rb_service_attitude.rating = Utils.parseFloat(data.avg_score)
        var creditData = data.credit_data
        var peisongData = data.peisong_data
        var scoreData = data.score_data
        var creditList = arrayListOf("基本(${creditData["all"] ?: "0"})", "守信用(${creditData["good"] ?: "0"})", "不守信(${creditData["bad"] ?: "0"})")
        var deliveryList = arrayListOf("配送(${peisongData["all"] ?: "0"})", "很快(${peisongData["quick"] ?: "0"})", "正常(${peisongData["normal"] ?: "0"})", "慢(${peisongData["slow"] ?: "0"})")
        var serviceList = arrayListOf("服务(${scoreData["all"] ?: "0"})", "好(${scoreData["good"] ?: "0"})", "一般(${scoreData["soso"] ?: "0"})", "差(${scoreData["bad"] ?: "0"})")

        // Reuse the existing tag adapter if present, otherwise create one with the first tag selected
        val creditAdapter = tfl_credit.adapter as? CustomTagAdapter ?: CustomTagAdapter().apply {
            setSelectedList(0)
        }
        // Clearing and refilling the same adapter replaces only the labels, so the user's
        // selection survives later responses. setSelectedList(0) applies only to the adapter
        // created on the first response.
        tfl_credit.adapter = creditAdapter.apply {
            cleanData()
            addData(creditList)
        }

        val deliveryAdapter = tfl_delivery.adapter as? CustomTagAdapter ?: CustomTagAdapter().apply {
            setSelectedList(0)
        }
        tfl_delivery.adapter = deliveryAdapter.apply {
            cleanData()
            addData(deliveryList)
        }

        val serviceAdapter = tfl_service.adapter as? CustomTagAdapter ?: CustomTagAdapter().apply {
            setSelectedList(0)
        }
        tfl_service.adapter = serviceAdapter.apply {
            cleanData()
            addData(serviceList)
        }

    }

    /**
     * Posts the shop id, the three filter levels and the page number. Both callbacks finish the
     * load-more footer, and a page above 1 is rolled back when it yields no data.
     */
    fun requestListData(page: Int) {
        val params = JSONObject()
        params.put("shop_id", shopId)
        params.put("credit_level", creditLevel)
        params.put("score_level", scoreLevel)
        params.put("peisong_level", deliveryLevel)
        params.put("page", page)
        HttpUtils.postUrlWithBaseResponse(context, "client/v4/waimai/shop/credit", params.toString(), isVisible, object : OnRequestSuccess<BaseResponse<CreditResponse>?>() {
            override fun onSuccess(url: String?, data: BaseResponse<CreditResponse>?) {
                super.onSuccess(url, data)
                // When the response body or its data is null, nothing is redrawn and the page
                // number is stepped back.
                data?.data?.let { data ->
                    initHeader(data.detail)
                    if (page == 1) {
                        adapter.clearData()
                    }
                    data.items?.apply {
                        adapter.addData(this)
                    }
                    (rvList.adapter as WrapperHeaderFooterAdapter).notifyDataSetChanged()
                } ?: run { if (page > 1) currentPage = page - 1 }
                // Called on success and on failure alike, so the footer always stops loading.
                srlRefresh.finishLoadMore()
            }

            override fun onFailure(e: Exception?) {
                super.onFailure(e)
                // The failed page is asked for again by the next load-more.
                if (page > 1) currentPage = page - 1
                srlRefresh.finishLoadMore()
            }
        })
    }

    companion object {
        /**
         * Passing shopId through the arguments Bundle under "shopId" is what lets onViewCreated
         * find it, including after the system recreates the fragment.
         */
        fun getInstance(shopId: String): CreditFragment {
            val args = Bundle()
            args.putString("shopId", shopId)
            val fragment = CreditFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
