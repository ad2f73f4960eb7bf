/*
 * Shows the screen for becoming a promoter, or for viewing promoter income, and takes the payment
 * that goes with signing up. The "promoterState" extra picks the layout: a submit button with a
 * code field, or an income link. Submitting posts to a create or edit endpoint. The order id and
 * amount that come back open a bottom settlement sheet. In the sheet, the account balance can be
 * combined with the alipay or wxpay channels, and the choice is held in the `code`, `useMoney` and
 * `isBalance` fields until "go pay" posts the order and the callback finishes the screen or hands
 * the order to `DealWithPayOrder`.
 */
package com.branefen.waimai.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.branefen.common.model.Data_WaiMai_PayOrder
import com.branefen.common.model.Response_WaiMai_PayOrder
import com.branefen.common.utils.BaseResponse
import com.branefen.common.utils.HttpUtils
import com.branefen.common.utils.NumberFormatUtils
import com.branefen.common.utils.OnRequestSuccess
import com.branefen.common.utils.OnRequestSuccessCallback
import com.branefen.common.utils.ProgressDialogUtil
import com.branefen.common.utils.ToastUtil
import com.branefen.common.utils.Utils
import com.branefen.common.utils.WaiMaiPay
import com.branefen.common.widget.AutofitTextView
import com.branefen.waimai.R
import com.branefen.waimai.model.OrderInfo
import com.flipboard.bottomsheet.BottomSheetLayout
import com.google.gson.Gson

import java.text.NumberFormat

import org.json.JSONException
import org.json.JSONObject

/**
 * The view fields below are rebound every time `createSettlementView` builds a new sheet. The
 * click listeners and `dealWithBalance` therefore always act on the sheet built most recently.
 */
class BePromoterActivity : PayActivity() {
    private var ivClose: ImageView? = null
    private var tvBottomTitle: TextView? = null
    private var tvPrice: TextView? = null

    private var llBalance: LinearLayout? = null

    private var tvBalanceInfo: AutofitTextView? = null

    private var tvBalance: TextView? = null
    private var ivBalanceBtn: View? = null

    private var llAlipay: View? = null
    private var ivAlipayBtn: View? = null

    private var llWxpay: View? = null
    private var ivWxpayBtn: View? = null

    private var llGoPay: View? = null

    private var balance = "0"

    /**
     * Both start from the intent extras and are overwritten by the order that the create or edit
     * request returns.
     */
    private var orderId: String? = null

    private var amount: String? = "0"

    private var nf:NumberFormat = NumberFormatUtils.getInstance()

    /**
     * Sent as "use_money": 1 when the balance is applied to the order, 0 when it is not. It is
     * kept in step with `isBalance` in every branch that sets either one.
     */
    private var useMoney = 1

    private var isBalance = false

    /**
     * Sent as the payment "code". It is "alipay" or "wxpay" for a channel, or "money" when the
     * balance covers the whole amount. On a successful response, "money" finishes the screen
     * instead of starting a channel payment.
     */
    private var code = "alipay"

    override fun initView() {
    }
    override fun initData() {
    }

    private var settlementView: View? = null
    companion object {
        /**
         * The three optional extras are only put when non-null. Reading a missing one with
         * `getStringExtra` then yields null, which the income link and the `amount` parsing have
         * to tolerate.
         */
        fun buildIntent(context: Context, promoterState: String, balance: String, orderId: String?, amount: String?, incomeUrl:String?): Intent {
            val intent = Intent(context, BePromoterActivity::class.java)
            intent.putExtra("promoterState", promoterState)
            intent.putExtra("balance", balance)
            if (orderId != null) {
                intent.putExtra("orderId", orderId)
            }
            if (amount != null) {
                intent.putExtra("amount", amount)
            }
            if (incomeUrl != null) {
                intent.putExtra("incomeUrl", incomeUrl)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_be_promoter)
        initPromoterView()
    }

    fun initPromoterView(){
        findViewById<TextView>(R.id.title_tv).setText(R.string.成为推广员)
        findViewById<ImageView>(R.id.back_iv).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })

        // `orderId` and `amount` may be null here. `create` replaces them before the settlement
        // sheet is built.
        orderId = intent.getStringExtra("orderId")
        amount = intent.getStringExtra("amount")
        balance = intent.getStringExtra("balance")
        Log.e("TAG",intent.getStringExtra("promoterState"))
        // "0" and "2" show the code field and a submit button, and differ only in the button text
        // and the endpoint posted to. "1" hides both and shows the income link. Any other value
        // leaves the layout as inflated, with no listeners attached.
        when(intent.getStringExtra("promoterState")){
            "0"->{
                findViewById<Button>(R.id.btSubmit).text= "立即开通"
                findViewById<EditText>(R.id.etCode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvIncome).visibility = View.GONE
                findViewById<Button>(R.id.btSubmit).setOnClickListener(object :OnClickListener{
                    override fun onClick(v: View?) {
                        create("client/v4/extend/extend/create")
                    }

                })
            }
            "1"->{
                findViewById<Button>(R.id.btSubmit).visibility = View.GONE
                findViewById<EditText>(R.id.etCode).visibility = View.GONE
                findViewById<TextView>(R.id.tvIncome).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tvIncome).setOnClickListener(object:OnClickListener{
                    override fun onClick(v: View?) {
                        // The URL is read when the link is clicked. If the extra was never
                        // supplied, the click does nothing.
                        val  url = intent.getStringExtra("incomeUrl")
                        if (url != null){
                            val intent =
                                Intent(this@BePromoterActivity, WebViewActivity::class.java)
                            intent.putExtra(WebViewActivity.URL,url )
                            startActivity(intent)
                        }
                    }

                })
            }
            "2"->{
                findViewById<Button>(R.id.btSubmit).text= "去支付"
                findViewById<EditText>(R.id.etCode).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvIncome).visibility = View.GONE
                findViewById<Button>(R.id.btSubmit).setOnClickListener(object:OnClickListener{
                    override fun onClick(v: View?) {
                        create( "client/v4/extend/extend/edit")
                    }
                })
            }
        }
    }

    /**
     * The local `code` here is the typed promoter code and shadows the payment-code field, which
     * this method leaves untouched.
     */
    private fun create(api:String){
        val etCode = findViewById<EditText>(R.id.etCode)
        val code = etCode.text.toString()
        // "type", "invite_id" and "from" are always sent with fixed values. "extend_code" is added
        // only when the field is not empty.
        val params= JSONObject().put("type","1").put("invite_id","0").put("from","0")
        if (TextUtils.isEmpty(code).not()){
            params.put("extend_code" , code)
        }
        HttpUtils.postUrlWithBaseResponse(this,api,params.toString(),true,object :OnRequestSuccess<BaseResponse<OrderInfo>>(){
            override fun onSuccess(url: String?, data: BaseResponse<OrderInfo>?) {
                super.onSuccess(url, data)
                // If the response or its data is null, nothing happens: no order is stored and no
                // sheet opens.
                data?.data?.let {
                    orderId = it.order_id
                    amount = it.amount
                    showSettlement()

                }
            }

        })
    }

    private fun showSettlement() {
        // The sheet view and its initial balance/channel selection are built afresh each time the
        // sheet opens, from the order just returned; the state listener is added on the first.
        val first = settlementView == null
        // If the sheet is already showing, the existing view is kept and the code below only
        // dismisses it. A call while the sheet is open therefore closes it rather than rebuilding
        // it.
        if (!findViewById<BottomSheetLayout>(R.id.bottomsheet).isSheetShowing) {
            settlementView = createSettlementView()
        }

        if (findViewById<BottomSheetLayout>(R.id.bottomsheet).isSheetShowing) {
            findViewById<BottomSheetLayout>(R.id.bottomsheet).setInterceptContentTouch(true)
            findViewById<BottomSheetLayout>(R.id.bottomsheet).dismissSheet()
        } else {
            findViewById<BottomSheetLayout>(R.id.bottomsheet).showWithSheetView(settlementView)
            // Only the first opening registers the listener, so repeated openings do not stack
            // duplicates. Both handled states currently do nothing.
            if (first) findViewById<BottomSheetLayout>(R.id.bottomsheet).addOnSheetStateChangeListener{ state ->
                when (state.toString()) {
                    "HIDDEN" -> {

                    }
                    "PEEKED" -> {

                    }
                }
            }
        }
    }

    /**
     * Inflates the sheet against the decor view without attaching it, so the layout parameters
     * resolve while `showWithSheetView` does the attaching.
     */
    private fun createSettlementView(): View {
        val inflater = LayoutInflater.from(this)
        val sheetView =
            inflater.inflate(R.layout.layout_bottom_settlement_sheet, window.decorView as ViewGroup, false)
        ivClose = sheetView.findViewById<View>(R.id.iv_close) as ImageView
        tvBottomTitle = sheetView.findViewById<View>(R.id.tv_bottomTitle) as TextView
        tvPrice = sheetView.findViewById<View>(R.id.tv_price) as TextView
        llBalance = sheetView.findViewById<View>(R.id.ll_balance) as LinearLayout
        tvBalanceInfo = sheetView.findViewById<View>(R.id.tv_balance_info) as AutofitTextView
        tvBalance = sheetView.findViewById<View>(R.id.tv_balance) as AutofitTextView
        ivBalanceBtn = sheetView.findViewById<View>(R.id.iv_balance_btn) as ImageView
        llAlipay = sheetView.findViewById<View>(R.id.ll_alipay) as LinearLayout
        ivAlipayBtn = sheetView.findViewById<View>(R.id.iv_alipay_btn) as ImageView
        llWxpay = sheetView.findViewById<View>(R.id.ll_wxpay) as LinearLayout
        ivWxpayBtn = sheetView.findViewById<View>(R.id.iv_wxpay_btn) as ImageView
        llGoPay = sheetView.findViewById<View>(R.id.ll_goPay) as LinearLayout
        ivClose?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (findViewById<BottomSheetLayout>(R.id.bottomsheet) != null
                    && findViewById<BottomSheetLayout>(R.id.bottomsheet).isSheetShowing()){
                    findViewById<BottomSheetLayout>(R.id.bottomsheet).dismissSheet()
                }
            }

        })


        // Sets the initial selection. For example, with balance 30 and amount 50, 30 < 50, so the
        // code is "alipay", the channel rows stay clickable, and "still to pay" shows 50 - 30 =
        // 20.0. With balance 60 and amount 50, the code becomes "money", both channel rows lose
        // their listeners, and the remainder line is hidden.
        if (Utils.parseDouble(balance) > 0){
            isBalance = true
            useMoney = 1
            ivBalanceBtn?.isSelected = isBalance
            if (Utils.parseDouble(balance) >= Utils.parseDouble(amount)){
                // Removing the listeners makes the channel rows inert while the balance alone pays
                // the order.
                llAlipay?.setOnClickListener(null)
                llWxpay?.setOnClickListener(null)
                dealWithBalance(balance,"0",false)
                code = "money"
            }else{
                code = "alipay"
                llAlipay?.setOnClickListener(listener)
                llWxpay?.setOnClickListener(listener)
                ivAlipayBtn?.isSelected = true
                dealWithBalance(balance,"${(Utils.parseDouble(amount) - Utils.parseDouble(balance)).toString()}",true)
            }
        }else{
            // With no positive balance, the balance row stays unselected and the whole amount goes
            // through a channel. The remainder (for example 50 - 0 = 50) is computed but hidden.
            isBalance = false
            useMoney = 0
            code = "alipay"
            ivAlipayBtn?.isSelected = true
            llAlipay?.setOnClickListener(listener)
            llWxpay?.setOnClickListener(listener)
            ivBalanceBtn?.isSelected = isBalance
            dealWithBalance(balance,"${(Utils.parseDouble(amount) - Utils.parseDouble(balance)).toString()}",false)
        }

        // Toggles use of the balance. Turning it off re-enables the channels and shows the full
        // amount as remaining. If the previous code was "money", the code falls back to "alipay"
        // so that a channel is always selected. Turning it on repeats the initial rule comparing
        // balance with amount.
        llBalance?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A zero balance can never be selected; the click only clears the marker.
                if (balance.toDouble() == 0.0) {
                    ivBalanceBtn?.isSelected = false
                    return
                }
                if (isBalance) {
                    isBalance = !isBalance
                    useMoney = 0
                    ivBalanceBtn?.isSelected = isBalance
                    llAlipay?.setOnClickListener(listener)
                    llWxpay?.setOnClickListener(listener)
                    dealWithBalance(balance,"${Utils.parseDouble(amount).toString()}",false)
                    if (code == "alipay") {
                        ivAlipayBtn?.isSelected = true
                    } else if (code == "wxpay") {
                        ivWxpayBtn?.isSelected = true
                    } else {
                        code = "alipay"
                        ivAlipayBtn?.isSelected = true
                    }
                } else {
                    isBalance = !isBalance
                    useMoney = 1
                    ivBalanceBtn?.isSelected = isBalance
                    // This repeats the initial rule. If the balance covers the amount, both
                    // channel markers are cleared and the code becomes "money". Otherwise the
                    // current channel stays selected and the remainder is shown.
                    if (Utils.parseDouble(balance) >= Utils.parseDouble(amount)) {
                        ivAlipayBtn?.isSelected = false
                        llWxpay?.setOnClickListener(null)
                        llAlipay?.setOnClickListener(null)
                        ivWxpayBtn?.isSelected = false
                        dealWithBalance(balance,"0",false)
                        code = "money"
                    } else {
                        llAlipay?.setOnClickListener(listener)
                        llWxpay?.setOnClickListener(listener)
                        if (code == "alipay") {
                            ivAlipayBtn?.isSelected = true
                        } else if (code == "wxpay") {
                            ivWxpayBtn?.isSelected = true
                        }
                        dealWithBalance(balance,"${(Utils.parseDouble(amount) - Utils.parseDouble(balance)).toString()}",true)
                    }
                }
            }
        })
        llGoPay?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                payOrder()
            }

        })

        // The price always shows the full order amount, whatever the balance covers.
        tvPrice?.setText(nf.format(Utils.parseDouble(amount)))
        tvBottomTitle?.setText("应支付金额")
        return sheetView
    }

    /**
     * Always rewrites the balance label. It writes `needPaymoney` into the info view, which is
     * visible only when `isShowNeedPay` is true. Callers pass "0" or a `Double.toString` result,
     * and both are formatted through `nf`.
     */
    private fun dealWithBalance(balance:String,needPaymoney:String,isShowNeedPay:Boolean){
        if (isShowNeedPay) {
            tvBalanceInfo?.visibility = View.VISIBLE
        }else{
            tvBalanceInfo?.visibility = View.GONE
        }

        // Both branches build the same markup and call the single-argument `Html.fromHtml`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvBalance?.let {
                it.text = Html.fromHtml(String.format("<font color=\"#999999\">余额:</font>" +
                        "<font color=\"#ff6600\">%s</font> ",
                    nf.format(Utils.parseDouble(balance))
                ))
            }
            tvBalanceInfo?.let {
                it.text = Html.fromHtml(String.format("<font color=\"#999999\">还需支付:</font>" +
                        "<font color=\"#ff6600\">%s</font>",
                    nf.format(Utils.parseDouble(needPaymoney))
                ))
            }
        } else {
            tvBalance?.let {
                it.text = Html.fromHtml(String.format("<font color=\"#999999\">余额:</font>" +
                        "<font color=\"#ff6600\">%s</font> ",
                    nf.format(Utils.parseDouble(balance))
                ))
            }
            tvBalanceInfo?.let {
                it.text = Html.fromHtml(String.format("<font color=\"#999999\">还需支付:</font>" +
                        "<font color=\"#ff6600\">%s</font>",
                    nf.format(Utils.parseDouble(needPaymoney))
                ))
            }
        }
    }

    /**
     * Sends the current `orderId`, `code` and `useMoney` as they stand when "go pay" is clicked. A
     * `JSONException` is only printed, and the request is still posted with whatever fields were
     * added.
     */
    private fun payOrder() {

        val params = JSONObject()
        try {
            params.put("order_id", orderId)
            params.put("code", code)
            params.put("use_money", useMoney)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        HttpUtils.postUrl(this, "client/payment/order", params.toString(), true, callback)
    }

    private val callback: OnRequestSuccessCallback = object : OnRequestSuccessCallback {
        override fun onBeforeAnimate() {}

        // A failed request closes the sheet, so the user returns to the promoter screen.
        override fun onErrorAnimate() {
            if (findViewById<BottomSheetLayout>(R.id.bottomsheet) != null
                && findViewById<BottomSheetLayout>(R.id.bottomsheet).isSheetShowing()){
                findViewById<BottomSheetLayout>(R.id.bottomsheet).dismissSheet()
            }
        }

        // The sheet is closed before parsing, whatever the outcome.
        override fun onSuccess(url: String?, response: String?) {
            if (findViewById<BottomSheetLayout>(R.id.bottomsheet) != null
                && findViewById<BottomSheetLayout>(R.id.bottomsheet).isSheetShowing()){
                findViewById<BottomSheetLayout>(R.id.bottomsheet).dismissSheet()
            }
            try {
                val res = Gson().fromJson(response, Response_WaiMai_PayOrder::class.java)
                // Only an "error" of "0" counts as success. Any other value shows the server's
                // message and leaves the screen open.
                if (res.error == "0") {
                    val order = res.data

                    // A "go_order_detail" of "1" finishes the screen without a channel payment, as
                    // does a "money" code.
                    if (order != null && order.go_order_detail != null && order.go_order_detail == "1") { //已经支付过了
                        finish()
                    } else {
                        if (code == "money") {  //余额支付成功
                            finish()
                        } else {
                            // If `data` is null, `order!!` throws here. The exception lands in the
                            // catch below, which shows the parse-error toast.
                            PayOrder(code, order!!)
                        }
                    }
                } else {
                    ToastUtil.show(res.message)
                }
            } catch (e: Exception) {
                ToastUtil.show(
                    getString(R.string.数据解析异常)
                )
            } finally {
                // The progress dialog is dismissed on every path through this method, including
                // parse failures.
                ProgressDialogUtil.dismiss(this@BePromoterActivity)
            }
        }
    }

    /**
     * The payment result is only logged; the screen stays open whatever `onFinish` reports.
     */
    private fun PayOrder(payCode: String, order: Data_WaiMai_PayOrder) {
        DealWithPayOrder(payCode, order, object :
            WaiMaiPay.OnPayListener {
            override fun onFinish(result: Boolean) {
                Log.e("TAG","result" + result)
            }
        })
    }

    /**
     * Attached to the channel rows only while the balance does not cover the whole amount. It
     * chooses by view id, sets `code`, and selects one marker while clearing the other, so at most
     * one channel marker is selected after a click.
     */
    private var listener = OnClickListener {
        when (it.id) {
            R.id.ll_alipay -> {
                code = "alipay"
                ivAlipayBtn?.isSelected = true
                ivWxpayBtn?.isSelected = false
            }
            R.id.ll_wxpay -> {
                code = "wxpay"
                ivAlipayBtn?.isSelected = false
                ivWxpayBtn?.isSelected = true
            }
        }
    }
}
