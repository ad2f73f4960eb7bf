/*
 * Runs a withdrawal screen with two pages, one for withdrawing the cash balance and one for the
 * gold amount, shown in a pager under a tab indicator. onCreate reads the balance and gold amount
 * from the intent that buildIntent fills, then initView builds both pages up front and binds the
 * indicator to the pager. On each page, text watchers switch the hint, clear and over-limit views,
 * and enable the confirm button only while both fields hold text. Confirm runs a chain of checks
 * and then posts to a server path. Every request outcome goes to goWithdrawResult, which opens the
 * result screen and finishes this one.
 */
package com.branefen.waimai.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import com.branefen.common.model.Response
import com.branefen.common.utils.HttpUtils
import com.branefen.common.utils.OnRequestSuccessCallback
import com.branefen.common.utils.Utils
import com.branefen.waimai.R
import com.branefen.waimai.utils.toDoubleValue
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_withdraw.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.json.JSONObject

class WithdrawActivity : AppCompatActivity() {
    /**
     * Cash balance read once in onCreate, 0.0 when the extra is absent; the hint text, the
     * over-limit tip, the limit check and the fill-all button all read it.
     */
    private var balance = 0.0
    /**
     * Gold count read in onCreate. The tip line is computed from it once when the gold page is
     * built, while the watchers and confirm checks read it live each time they run.
     */
    var goldAmount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)
        // Both fields must be set before initView, because the page builders read them while
        // inflating.
        balance = intent.getDoubleExtra(INTENT_PARAM_BALANCE, 0.0)
        goldAmount = intent.getIntExtra(INTENT_PARAM_GOLD, 0)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.back_iv).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_tv).setText(R.string.withdraw)
        val tab: Array<String> = resources.getStringArray(R.array.withdraw_type)
        val commonNavigator = CommonNavigator(this)
        //载入导航栏布局
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tab.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                titleView.text = tab[index]
                // A tapped title switches the pager to the same index, so the order of the
                // withdraw_type titles has to match the order of views: balance first, gold
                // second.
                titleView.setOnClickListener { vpPager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context)
            }
        }
        commonNavigator.isAdjustMode = true
        miIndicator.navigator = commonNavigator
        // Both pages are inflated at once and kept in this list, so the adapter hands back the
        // same view instances every time a page is shown.
        val views = arrayListOf(
                getBalanceWithdrawView(),
                getGoldWithdrawView()
        )
        vpPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = views.size

            // The identity check works because instantiateItem returns the page view itself as the
            // key object.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(views[position])
                return views[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // The view is only detached from the container; it stays in the list and is added
                // again when the user pages back.
                container.removeView(views[position])
            }
        }
        // Binding makes swipes on the pager move the indicator, while the title click listeners
        // handle the other direction.
        ViewPagerHelper.bind(miIndicator, vpPager)
        // The extra defaults to true, so the balance page opens unless the caller passed false
        // explicitly, in which case position 1 (gold) is selected.
        if (!intent.getBooleanExtra(INTENT_PARAM_WITHDRAW_TYPE, true)) {
            vpPager.currentItem = 1
        }
    }

    private fun getBalanceWithdrawView(): View {
        // Passing vpPager as parent with attachToRoot false gives the page proper layout params
        // but leaves the adding to instantiateItem.
        val root = LayoutInflater.from(this).inflate(R.layout.item_balance_withdraw_layout, vpPager, false)
        val btConfirm = root.findViewById<Button>(R.id.bt_confirm)
        val etAccount = root.findViewById<EditText>(R.id.etAccount)
        val etAmount = root.findViewById<EditText>(R.id.et_amount)
        val tvInputHint = root.findViewById<TextView>(R.id.tv_input_hint)
        val tvAll = root.findViewById<TextView>(R.id.tv_all)
        val ivClean = root.findViewById<ImageView>(R.id.iv_clean)
        val tvOverTip = root.findViewById<TextView>(R.id.tv_over_tip)
        // Shows the balance through Double.toString, so 10.0 reads as "10.0" and 12.5 as "12.5".
        tvInputHint.text = getString(R.string.balance_withdraw_f, balance.toString())
        etAccount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The same two-field rule is repeated in the amount watcher, so an edit in either
                // field re-evaluates the button.
                btConfirm.isEnabled = (s?.length ?: 0) > 0 && (etAmount.text?.length ?: 0) > 0
            }
        })
        etAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val hasInput = (s?.length ?: 0) > 0
                // 初始状态的控制
                if (hasInput) {
                    tvInputHint.visibility = View.GONE
                    tvAll.visibility = View.GONE
                    ivClean.visibility = View.VISIBLE
                } else {
                    tvInputHint.visibility = View.VISIBLE
                    tvAll.visibility = View.VISIBLE
                    ivClean.visibility = View.GONE
                }
                // 提现的额度超过 余额
                if ((s?.toString()?.toDoubleValue() ?: 0.0) > balance) {
                    tvOverTip.visibility = View.VISIBLE
                } else {
                    tvOverTip.visibility = View.GONE
                }
                // button 是否可点状态
                btConfirm.isEnabled = hasInput && (etAccount.text?.length ?: 0) > 0
            }
        })
        // Writes the balance into the amount field. That triggers the amount watcher, which hides
        // the hint and this button and shows the clear icon.
        tvAll.setOnClickListener { etAmount.setText(this.balance.toString()) }
        // Clearing the field runs the watcher with empty text, which restores the hint and
        // fill-all views and disables confirm.
        ivClean.setOnClickListener { etAmount.setText(null) }
        // The checks run in order: account empty, amount empty, amount not above zero, amount
        // above balance. The first that fails shows its toast, and a request is sent only when all
        // of them pass.
        btConfirm.setOnClickListener {
            if (TextUtils.isEmpty(etAccount.text.toString())) {
                Toast.makeText(this, R.string.请输入账号, Toast.LENGTH_SHORT).show()
            } else if (TextUtils.isEmpty(etAmount.text.toString())) {
                Toast.makeText(this, R.string.请输入金额, Toast.LENGTH_SHORT).show()
            } else if (Utils.parseDouble(etAmount.text.toString()) <= 0) {
                Toast.makeText(this, R.string.请输入正确金额, Toast.LENGTH_SHORT).show()
            } else if ((etAmount.text?.toString()?.toDoubleValue() ?: 0.0) > balance) {
                Toast.makeText(this, R.string.withdraw_tip2, Toast.LENGTH_SHORT).show()
            } else {
                // The amount goes out exactly as typed, so "05" is sent as "05".
                requestBalanceWithdraw(etAccount.text.toString(), etAmount.text.toString())
            }
        }

        return root
    }

    private fun requestBalanceWithdraw(account: String, amount: String) {
        // The body carries the account under "intro" and the amount under "money"; the gold
        // request uses the same shape and differs only in the path.
        val map = JSONObject()
        map.put("intro", account)
        map.put("money", amount)
        HttpUtils.postUrl(this, "client/member/apply", map.toString(), true, object : OnRequestSuccessCallback {
            override fun onBeforeAnimate() {}

            override fun onSuccess(url: String?, result: String) {
                val response = Gson().fromJson(result, Response::class.java)
                // 这里一个简单的区分，后台返回一个 error='0'作为成功的判断标志
                goWithdrawResult("0" == response.error)
                if ("0" != response.error) {
                    // 不是成功的返回就 toast 提示一下
                    Toast.makeText(this@WithdrawActivity, response.message, Toast.LENGTH_SHORT).show()
                }
            }

            // A request that fails without a parsed response is treated as a failed withdrawal,
            // and no message is shown.
            override fun onErrorAnimate() {
                goWithdrawResult(false)
            }
        })
    }

    /**
     * Same flow as the balance request, but posted to the gold path; the gold count typed by the
     * user is sent under "money".
     */
    fun requestGoldWithdraw(account: String, amount: String) {
        val map = JSONObject()
        map.put("intro", account)
        map.put("money", amount)
        HttpUtils.postUrl(this, "client/member/gold_apply", map.toString(), true,
                object : OnRequestSuccessCallback {
                    override fun onBeforeAnimate() {}

                    override fun onSuccess(url: String?, result: String) {
                        val response = Gson().fromJson(result, Response::class.java)
                        // 这里一个简单的区分，后台返回一个 error='0'作为成功的判断标志
                        goWithdrawResult("0" == response.error)
                        if ("0" != response.error) {
                            // 不是成功的返回就 toast 提示一下
                            Toast.makeText(this@WithdrawActivity, response.message, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onErrorAnimate() {
                        goWithdrawResult(false)
                    }
                })
    }

    // 提现结果，是否成功
    private fun goWithdrawResult(result: Boolean) {
        // finish right after startActivity removes the form, so pressing back on the result screen
        // does not return to it.
        startActivity(
                WithdrawResultActivity.buildIntent(
                        this,
                        result
                )
        )
        finish()
    }

    /**
     * 获取积分提现的页面
     */
    private fun getGoldWithdrawView(): View {
        val root = LayoutInflater.from(this).inflate(R.layout.item_gold_coin_withdraw_layout, vpPager, false)
        // 金币换算比例
        val goldRatio = Utils.parseDouble(Hawk.get<String>("gold_ratio")).run { if (this <= 0) 1.0 else this }
        // "#.##" keeps at most two decimals and drops trailing zeros. For example, 250 gold at a
        // ratio of 0.01 gives "2.5", 1234 gold at 0.001 gives "1.23", and 100 gold at 1.0 gives
        // "100".
        val decimalFormat = DecimalFormat("#.##")
        // 按 HALF_DOWN 方式舍入
        decimalFormat.roundingMode = RoundingMode.HALF_DOWN
        // 我们小数点一般只带两位的
        val format = decimalFormat.format(goldAmount * goldRatio)
        // Only the gold count and the converted amount get colour spans. SPAN_EXCLUSIVE_EXCLUSIVE
        // stops the colour from spreading onto text appended after them.
        val builder = SpannableStringBuilder("剩余")
                .append(goldAmount.toString(), ForegroundColorSpan(Color.parseColor("#FF573D")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("金币,可兑换")
                .append(format, ForegroundColorSpan(Color.parseColor("#FF573D")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("元")
        root.findViewById<TextView>(R.id.tv_tip).text = builder
        val etAccount = root.findViewById<EditText>(R.id.etAccount)
        val etAmount = root.findViewById<EditText>(R.id.et_amount)
        val tvInputHint = root.findViewById<TextView>(R.id.tv_input_hint)
        val ivClean = root.findViewById<ImageView>(R.id.iv_clean)
        val tvAll = root.findViewById<TextView>(R.id.tv_all)
        val btConfirm = root.findViewById<Button>(R.id.bt_confirm)
        val tvOverTip = root.findViewById<TextView>(R.id.tv_over_tip)
        etAccount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                btConfirm.isEnabled = (s?.length ?: 0) > 0 && (etAmount.text?.length ?: 0) > 0
            }
        })
        etAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val hasInput = (s?.length ?: 0) > 0
                if (hasInput) {
                    tvInputHint.visibility = View.GONE
                    tvAll.visibility = View.GONE
                    ivClean.visibility = View.VISIBLE
                } else {
                    tvInputHint.visibility = View.VISIBLE
                    tvAll.visibility = View.VISIBLE
                    ivClean.visibility = View.GONE
                }
                // The limit here is the raw gold count, not the converted money value, so at a
                // ratio of 0.01 with 500 gold, typing "400" shows no tip.
                if ((s?.toString()?.toDoubleValue() ?: 0.0) > goldAmount) {
                    tvOverTip.visibility = View.VISIBLE
                } else {
                    tvOverTip.visibility = View.GONE
                }
                btConfirm.isEnabled = hasInput && (etAccount.text?.length ?: 0) > 0
            }
        })
        // Fills in the whole gold count as an integer string, for example "500"; the watcher then
        // updates the views as on the balance page.
        tvAll.setOnClickListener { etAmount.setText(this.goldAmount.toString()) }
        ivClean.setOnClickListener { etAmount.setText(null) }
        btConfirm.setOnClickListener {
            if (TextUtils.isEmpty(etAccount.text.toString())) {
                Toast.makeText(this, R.string.请输入账号, Toast.LENGTH_SHORT).show()
            } else if (TextUtils.isEmpty(etAmount.text.toString())) {
                Toast.makeText(this, R.string.请输入金额, Toast.LENGTH_SHORT).show()
            } else if (Utils.parseDouble(etAmount.text.toString()) <= 0) {
                Toast.makeText(this, R.string.请输入正确金额, Toast.LENGTH_SHORT).show()
            } else if ((etAmount.text?.toString()?.toDoubleValue() ?: 0.0) > goldAmount) {
                Toast.makeText(this, R.string.withdraw_tip2, Toast.LENGTH_SHORT).show()
            } else {
                requestGoldWithdraw(etAccount.text.toString(), etAmount.text.toString())
            }
        }

        return root
    }

    companion object {

        /**
         * These keys are shared by buildIntent and onCreate, so a rename has to stay consistent
         * between them.
         */
        private const val INTENT_PARAM_WITHDRAW_TYPE = "withdrawType"
        // 余额提现的值
        private const val INTENT_PARAM_BALANCE = "balance"
        // 金币数量
        private const val INTENT_PARAM_GOLD = "gold"

        /**
         * @param context
         * @param balance 余额
         * @param gold 金币
         * @param isBalance 是余额提现
         * */
        fun buildIntent(context: Context, balance: Double, gold: Int, isBalance: Boolean = true): Intent {
            // isBalance defaults to true, which opens the balance page; passing false makes
            // initView select the gold page. Both amounts are put in the intent whichever page
            // opens first.
            val intent = Intent(context, WithdrawActivity::class.java)
            intent.putExtra(INTENT_PARAM_BALANCE, balance)
            intent.putExtra(INTENT_PARAM_GOLD, gold)
            intent.putExtra(INTENT_PARAM_WITHDRAW_TYPE, isBalance)
            return intent
        }
    }
}
