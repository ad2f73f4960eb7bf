/*
 * Shows the user's gold coin total and a paged log of gold entries, and opens the withdraw screen
 * with the latest amounts. Pull-to-refresh resets the page to 1 and load-more raises it by one.
 * Both go through requestData, which posts the page to the member log endpoint. A successful reply
 * updates the header text and the stored gold and balance strings, then either replaces or extends
 * the adapter's list. Every reply, success or failure, stops the refresh and load-more spinners.
 */
package com.branefen.waimai.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.branefen.common.model.Response_Balance
import com.branefen.common.utils.HttpUtils
import com.branefen.common.utils.OnRequestSuccessCallback
import com.branefen.common.utils.ToastUtil
import com.branefen.common.utils.Utils
import com.branefen.waimai.R
import com.branefen.waimai.adapter.GoldCoinAdapter
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import kotlinx.android.synthetic.main.activity_my_gold_coin.*

import org.json.JSONObject

class MyGoldCoinActivity : AppCompatActivity() {
    /**
     * The page last asked for. It is raised before a load-more request is sent and rolled back
     * when that request fails, so the same page is asked for again.
     */
    private var currentPage = 1
    private lateinit var adapter: GoldCoinAdapter
    /**
     * These hold the strings from the latest successful reply and are parsed only when withdraw is
     * tapped. Until a reply arrives they keep these defaults.
     */
    private var goldAmount = "0"
    private var balanceAmount = "0.0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_gold_coin)
        initView()
    }

    private fun initView() {
        title_tv.setText(R.string.我的金币)

        back_iv.setOnClickListener {
            finish()
        }

        srlRefresh.setRefreshHeader(ClassicsHeader(this))
        srlRefresh.setRefreshFooter(ClassicsFooter(this))

        srlRefresh.setOnRefreshListener {
            currentPage = 1
            requestData(currentPage)
        }

        srlRefresh.setOnLoadMoreListener {
            currentPage += 1
            requestData(currentPage)
        }

        // Fires the refresh listener at start, so page 1 is fetched without the user pulling.
        srlRefresh.autoRefresh()


        rvList.layoutManager = LinearLayoutManager(this)

        // 初始化适配器
        adapter = GoldCoinAdapter(this)
        rvList.adapter = adapter

        tvPopularizeIncome.text = "0"

        tvWithdraw.setOnClickListener {
            val balanceDouble = Utils.parseDouble(balanceAmount)
            val goldInt = Utils.parseInt(goldAmount)
            this@MyGoldCoinActivity.startActivity(WithdrawActivity.buildIntent(this@MyGoldCoinActivity, balanceDouble, goldInt, false))
        }
    }

    private fun requestData(pageIndex: Int) {
        val params = JSONObject()
        params.put("page", pageIndex)
        params.put("type", "gold")

        // Each request carries the page number and the fixed type "gold".
        HttpUtils.postUrl(this, "client/member/log", params.toString(), true, object : OnRequestSuccessCallback {
            override fun onSuccess(url: String?, content: String?) {
                val responseModel = Gson().fromJson(content, Response_Balance::class.java)
                // An error field of "0" means success. Any other value shows the server message
                // and leaves the list unchanged.
                if ("0" == responseModel.error) {
                    val data = responseModel.data

                    tvGoldCoin.text = data.gold
                    goldAmount = data.gold
                    balanceAmount = data.money

                    // Page 1 replaces the list and later pages append to it. A refresh that
                    // returns no items therefore leaves the list empty, and a later page with null
                    // or no items adds nothing.
                    if (pageIndex == 1) {
                        adapter.clearData()
                    }

                    if (data.items != null && data.items.size > 0) {
                        adapter.addData(data.items)
                    }
                } else {
                    ToastUtil.show(responseModel.message)
                    // Example: a load-more for page 3 fails, currentPage drops back to 2, and the
                    // next load-more asks for page 3 again.
                    if (pageIndex > 1) currentPage = pageIndex - 1
                }

                // The callback does not know which gesture started the request, so it calls both
                // finish methods to stop whichever spinner is running.
                srlRefresh.finishRefresh()
                srlRefresh.finishLoadMore()
            }

            override fun onBeforeAnimate() {
            }

            // Stops the spinners on failure as well, otherwise they keep running; a failed page is
            // asked for again on the next load-more.
            override fun onErrorAnimate() {
                if (pageIndex > 1) currentPage = pageIndex - 1
                srlRefresh.finishRefresh()
                srlRefresh.finishLoadMore()
            }
        })
    }


}
