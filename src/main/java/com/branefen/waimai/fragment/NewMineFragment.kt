/*
 * Builds a personal-center screen whose content depends on the login state and on two server
 * responses. After the view is created, it wires the click listeners and a collapsing-title
 * effect, then fetches the app configuration. On every resume or re-show, loginStateChange
 * switches between the logged-in and logged-out views and either fetches member info or resets the
 * wallet to zeros. Member info fills text fields and puts URLs, a phone number or prepared Intents
 * into view tags, which onClick later reads to route, dial or start activities. The configuration
 * response decides which groups and whether the banner are shown.
 */
package com.branefen.waimai.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.branefen.common.utils.Auth
import com.branefen.common.utils.BaseResponse
import com.branefen.common.utils.HttpUtils
import com.branefen.common.utils.JHRoute
import com.branefen.common.utils.OnRequestSuccess
import com.branefen.common.utils.Utils
import com.branefen.shequ.activity.PersonalActivity
import com.branefen.waimai.R
import com.branefen.waimai.activity.BePromoterActivity
import com.branefen.waimai.activity.MyGoldCoinActivity
import com.branefen.waimai.activity.MyOrderActivity
import com.branefen.waimai.activity.ReleaseHeadlinesActivity
import com.branefen.waimai.activity.WaimaiBalanceActivity
import com.branefen.waimai.activity.WithdrawActivity
import com.branefen.waimai.mine.activity.ReceiveAddressActivity
import com.branefen.waimai.model.MineFunctionsBean
import com.branefen.waimai.model.MineWealthBean
import com.branefen.waimai.model.PersonalCenterConfigBean
import com.branefen.waimai.utils.GlideImageLoader
import com.google.android.material.appbar.AppBarLayout
import com.orhanobut.hawk.Hawk
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.fragment_new_mine.*
import kotlin.math.abs

class NewMineFragment : Fragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_new_mine, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        requestConfig()
        // Set only after initView, so onHiddenChanged never touches the synthetic views before the
        // layout exists.
        viewCreatedFlag = true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from login, logout or a child activity reloads the
        // visible state.
        loginStateChange()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing or hiding through a fragment transaction does not call onResume, so this
        // refreshes the login state when the fragment becomes visible again.
        if (!hidden && viewCreatedFlag) {
            loginStateChange()
        }
    }

    override fun onClick(v: View?) {
        // Every logged-in action lives in this branch. When logged out, only the login entry,
        // about and customer-service clicks do anything.
        if (Auth.hasLogin()) {
            when (v?.id) {
                R.id.tvLoginOut -> {
                    if (Auth.signOut()) {
                        loginStateChange()
                    }
                }
                R.id.tvWithdraw -> {
                    // The values are parsed back from the displayed text, which initWalletInfo
                    // fills. Before member info arrives, that text is "0.00" and "0".
                    val amount = Utils.parseDouble(tvAmount.text.toString())
                    val goldCoin = Utils.parseInt(tvGoldCoin.text.toString())
                    startActivity(WithdrawActivity.buildIntent(context!!, amount, goldCoin))
                }
                R.id.clMine -> {
                    startActivity(Intent(context, PersonalActivity::class.java))
                }
                R.id.tvGoldCoin -> {
                    startActivity(Intent(context, MyGoldCoinActivity::class.java))
                }
                R.id.tvAmount -> {
                    startActivity(Intent(context, WaimaiBalanceActivity::class.java))
                }
                R.id.vMyOrder -> {
                    startActivity(Intent(context, MyOrderActivity::class.java))
                }
                R.id.vAddress -> {
                    val intent = Intent(context, ReceiveAddressActivity::class.java)
                    intent.putExtra("is_mine", true)
                    startActivity(intent)
                }
                R.id.vPublish -> {
                    ReleaseHeadlinesActivity.goReleaseHeadline(context)
                }
                // These tags are filled by initPersonalInfo or initWalletInfo. Until member info
                // arrives, or when a URL is missing, the tag is null or not a String, and the
                // click does nothing.
                R.id.vCoupons, R.id.vCollection, R.id.vRedPackage,
                R.id.tvIntegral, R.id.tvIntegralShop, R.id.vPopularizeLayer -> {
                    (v?.tag as? String)?.let {
                        JHRoute.route(it)
                    }
                }
                R.id.vInvitation -> {
                    // the tag holds either a link or a prepared intent
                    val url = v?.tag as? String
                    // A promoter (is_promoter "1") gets invite_url here. Anyone else gets the
                    // BePromoterActivity Intent, or null when no balance string was available.
                    if (url != null) {
                        JHRoute.route(url)
                    }
                    (v?.tag as? Intent)?.let {
                        startActivity(it)
                    }
                }
                R.id.vPopularize -> {
                    (v?.tag as? Intent)?.let {
                        startActivity(it)
                    }
                }
                R.id.vAbout -> {
                    JHRoute.route(v?.tag as? String)
                }
                R.id.vPlatformService -> {
                    (v?.tag as? String)?.let {
                        Utils.dialPhone(context, it, getString(R.string.联系客服))
                    }
                }
            }
        } else {
            when (v?.id) {
                R.id.clMine, R.id.tvLogin -> Utils.GoLogin(context)
                R.id.vAbout -> JHRoute.route(v?.tag as? String)
                R.id.vPlatformService -> {
                    (v?.tag as? String)?.let {
                        Utils.dialPhone(context, it, getString(R.string.联系客服))
                    }
                }
                else -> {
                    // Any other view clicked while logged out only shows a short toast asking the
                    // user to log in.
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private var viewCreatedFlag = false
    private val TAG = NewMineFragment::class.java.canonicalName
    private fun initView() {
        requireView().findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appbarLayout: AppBarLayout, verticalOffset: Int) {
                    // This is the total collapse range. For example, with a height of 600 and a
                    // minimumHeight of 150, the title appears only when verticalOffset is -450,
                    // meaning fully collapsed. Setting alpha to 0 first makes the title fade in
                    // over 500 ms.
                    val offset = appbarLayout.height - appbarLayout.minimumHeight
                    if (offset == abs(verticalOffset)) {
                        tvTitle.visibility = View.VISIBLE
                        tvTitle.alpha = 0f
                        //渐变
                        tvTitle.animate().alpha(1f).setDuration(500).start()
                    } else {
                        tvTitle.visibility = View.GONE
                    }
                }
            })
        clMine.setOnClickListener(this)
        tvWithdraw.setOnClickListener(this)
        tvIntegralShop.setOnClickListener(this)
        tvIntegral.setOnClickListener(this)
        vPopularize.setOnClickListener(this)
        vInvitation.setOnClickListener(this)
        vRedPackage.setOnClickListener(this)
        vCoupons.setOnClickListener(this)
        vMyOrder.setOnClickListener(this)
        vAddress.setOnClickListener(this)
        vPublish.setOnClickListener(this)
        vCollection.setOnClickListener(this)
        vPlatformService.setOnClickListener(this)
        vAbout.setOnClickListener(this)
        tvLoginOut.setOnClickListener(this)
        tvLogin.setOnClickListener(this)
        tvAmount.setOnClickListener(this)
        tvGoldCoin.setOnClickListener(this)
        vPopularizeLayer.setOnClickListener(this)
    }

    /**
     * 登录状态改变
     */
    private fun loginStateChange() {
        // The three toggles keep the logged-in group, login button and logout button mutually
        // consistent.
        groupLogged.visibility = if (Auth.hasLogin()) View.VISIBLE else View.GONE
        tvLogin.visibility = if (Auth.hasLogin()) View.GONE else View.VISIBLE
        tvLoginOut.visibility = if (Auth.hasLogin()) View.VISIBLE else View.GONE
        if (Auth.hasLogin()) {
            requestPersonalInfo()
        } else {
            // When logged out, the avatar is reset, the wallet shows zeros and clears its tags,
            // and the config is fetched again.
            ivHeadImage.setImageResource(R.mipmap.ic_default_header)
            initWalletInfo(null)
            requestConfig()
        }
    }

    /**
     * 钱包信息
     */
    private fun initWalletInfo(data: MineWealthBean?) {
        // A null data argument yields the default texts. The raw money string is also kept in the
        // tag, which initPersonalInfo checks before building the promoter Intent.
        tvAmount.text = data?.money ?: "0.00"
        tvAmount.tag = data?.money
        tvIntegral.text = data?.jifen ?: "0"
        tvIntegral.tag = data?.jifen_url
        tvGoldCoin.text = data?.gold ?: "0"
        tvPopularizeIncome.text = "0"
        // Both a null and an empty wx_unionid count as not bound.
        val wechatAccount = if (TextUtils.isEmpty(data?.wx_unionid)) "未绑定" else "已绑定"
        tvWeChatNum.text = getString(R.string.wechat_account_format, wechatAccount)
        // The colored part is "+" followed by change_jifen. For example, "15" shows "+15", and
        // null shows "+0". Only the appended part is colored.
        tvTodayIntegral.text = SpannableStringBuilder().apply {
            append(getString(R.string.今日))
            val todayChange = "+" + (data?.change_jifen ?: "0")
            append(todayChange, ForegroundColorSpan(Color.parseColor("#FF573D")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun requestPersonalInfo() {
        // Posts an empty body. Only the success callback is handled, and a response with null data
        // changes nothing.
        HttpUtils.postUrlWithBaseResponse(context, "client/member/info", "", false, object : OnRequestSuccess<BaseResponse<MineWealthBean>>() {
            override fun onSuccess(url: String, data: BaseResponse<MineWealthBean>) {
                super.onSuccess(url, data)
                data.data?.let { initPersonalInfo(it) }
            }
        })
    }

    private fun initPersonalInfo(data: MineWealthBean) {
        Glide.with(context!!).asBitmap().load(data.face).error(R.mipmap.ic_default_header).into(ivHeadImage)
        tvName.text = data.nickname
        tvPhoneNum.text = data.mobile
        vRedPackage.tag = data.hongbao_url
        vCoupons.tag = data.coupon_url
        vCollection.tag = data.collect_url
        vAbout.tag = data.about_url
        vPlatformService.tag = data.kefu_phone
        vPopularize.tag = data.tgy_url
        tvIntegralShop.tag = data.jfmall_url
        // An empty income_url becomes null, so clicking vPopularizeLayer does nothing instead of
        // routing an empty string.
        vPopularizeLayer.tag = if (TextUtils.isEmpty(data.income_url)) null else data.income_url
        // Persists the ratio under the "gold_ratio" key in Hawk storage.
        Hawk.put("gold_ratio", data.ratio)
        // This must run before the check below, because it sets tvAmount.tag from data.money.
        initWalletInfo(data)

        // The Intent is built only when the money tag is a non-empty String. Otherwise bePromoter
        // stays null, and both tags below become null.
        var bePromoter: Intent? = null
        tvAmount.tag?.let {
            if (it is String && !TextUtils.isEmpty(it)) {
                bePromoter = BePromoterActivity.buildIntent(context!!, data.is_promoter, it, data.extend_order_id, data.extend_amount, data.income_url)
            }
        }
        vPopularize.tag = bePromoter
        // "1" marks a promoter. Promoters get no popularize group and are routed to invite_url.
        // Others see the group and open the promoter Intent.
        if ("1" == data.is_promoter) {
            groupPopularize.visibility = View.GONE
            vInvitation.tag = data.invite_url
        } else {
            vInvitation.tag = bePromoter
            groupPopularize.visibility = View.VISIBLE
        }
    }

    private fun requestConfig() {
        // Called both from onViewCreated and after logout. As with member info, only a non-null
        // payload is applied.
        HttpUtils.postUrlWithBaseResponse(context, "client/app/info", "", false, object : OnRequestSuccess<BaseResponse<MineFunctionsBean>>() {
            override fun onSuccess(url: String, data: BaseResponse<MineFunctionsBean>) {
                super.onSuccess(url, data)
                data.data?.let {
                    initConfig(it)
                }
            }
        })
    }

    private fun initConfig(data: MineFunctionsBean) {
        // A null cfg leaves every visibility unchanged.
        data.cfg?.let { cfg ->
            banner.visibility = if ("1" == cfg.show_swiper) View.VISIBLE else View.GONE
            groupWallet.visibility = if ("1" == cfg.show_wallet) View.VISIBLE else View.GONE
            groupExtend.visibility = if ("1" == cfg.show_extend) View.VISIBLE else View.GONE
            // groupPopularize follows show_extend here but is_promoter in initPersonalInfo.
            // Whichever response is handled last decides its visibility.
            groupPopularize.visibility = if ("1" == cfg.show_extend) View.VISIBLE else View.GONE
            // initBanner can hide the banner again when content is null or empty, even if
            // show_swiper is "1".
            initBanner(cfg.content)
        }
    }

    private fun initBanner(data: List<PersonalCenterConfigBean.ContentBean>?) {
        if (!data.isNullOrEmpty()) {
            // The images keep the order of data, so a click position indexes the matching entry
            // below.
            val images = data.map { it.photo }
            banner.isAutoPlay(true)
            //设置轮播时间
            banner.setDelayTime(1500)
            banner.setImages(images)
            banner.setImageLoader(GlideImageLoader())
            banner.setOnBannerListener(object : OnBannerListener {
                override fun OnBannerClick(position: Int) {
                    // The position comes from the same list that built the images, so it is within
                    // bounds for data.
                    val config = data[position]
                    JHRoute.route(config.link)
                }
            })
            banner.start()
        } else {
            banner.visibility = View.GONE
        }
    }
}
