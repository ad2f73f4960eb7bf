/*
 * Hosts a WebView page whose address comes from the fragment arguments, with a title bar, a back
 * button and a JavaScript bridge named JHAPP. Bridge calls from page script become messages on
 * mHandler, which parses their JSON and then routes links, toggles the back button, opens a share
 * dialog or starts a payment. A payment either goes straight to the order payment endpoint through
 * payOrder and then to WaiMaiPay, or opens ToPayNewActivity. The presenter reports errors and a
 * return url back through the WebPayView callbacks. Link clicks pass through jumpTo, so only pages
 * on the starting host load in this view.
 */
package com.branefen.waimai.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branefen.common.model.Data_WaiMai_PayOrder;
import com.branefen.common.model.Response_WaiMai_PayOrder;
import com.branefen.common.model.ShareHeadlineMode;
import com.branefen.common.model.WebPaymentJson;
import com.branefen.common.utils.Api;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.JHRoute;
import com.branefen.common.utils.LogUtil;
import com.branefen.common.utils.OnRequestSuccessCallback;
import com.branefen.common.utils.ToastUtil;
import com.branefen.common.utils.Utils;
import com.branefen.common.utils.WaiMaiPay;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.MainActivity;
import com.branefen.waimai.activity.ToPayNewActivity;
import com.branefen.waimai.dialog.ShareHeadlineDialog;
import com.branefen.waimai.interfaces.WebPayContact;
import com.branefen.waimai.interfaces.imp.ImpWebPayPresenter;
import com.branefen.waimai.utils.ScreenUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页页面
 */

public class WebFragment extends Fragment implements WebPayContact.WebPayView {

    /**
     * Message codes for mHandler; each bridge method tags its message with one of these so
     * handleMessage can pick the matching branch.
     */
    private static final int PAYMENT = 291;
    private static final int PAYMENT_CODE = 292;
    private static final int TITLE_CONFIG = 293;
    private static final int SHARE = 294;
    private static final int SHOW_BACKBTN = 295;
    private static final int TO_SHOPDETAIL = 296;
    public static final String TAG = WebFragment.class.getSimpleName();
    /**
     * Page address; stays empty when the arguments carry no url, and refreshView then does
     * nothing.
     */
    private String mUrl = "";
    private Activity context;
    private WebPayContact.WebPayPresenter webPayPresenter;
    /**
     * Created on the first payment and reused after that.
     */
    private WaiMaiPay mWaiMaiPay;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fw_web)
    WebView fwWeb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reports back through this fragment's WebPayView methods onPayError,
        // showProgress and onReback.
        webPayPresenter = new ImpWebPayPresenter(this, getContext());
        Bundle bundle = getArguments();
        context = getActivity();
        if (bundle != null) {
            String url = bundle.getString("url");
            if (!TextUtils.isEmpty(url)) {
                mUrl = url;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainActivity is told the screen is ready only when it is the host; other hosts get no
        // call.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof MainActivity) {
            ((MainActivity) fragmentActivity).initialSuccessful();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtil.d("webFragment..创建视图中...");
        View inflate = inflater.inflate(R.layout.fragment_web, container, false);
        // Binding must come first, because llRoot, ivBack, tvTitle and fwWeb are only filled in by
        // it.
        ButterKnife.bind(this, inflate);
        ScreenUtils.setImmersive(getContext(), llRoot);
        ivBack.setOnClickListener(v -> {
                    goBack();
                }
        );
        WebSettings webSettings = fwWeb.getSettings();
        String oldAgent = webSettings.getUserAgentString();
        // The marker is appended with no separator, so the agent ends in com.jhcms.android
        // directly after the original string.
        String newAgent = oldAgent + "com.jhcms.android";
        webSettings.setUserAgentString(newAgent);
        //设置webView 支持java脚本
        webSettings.setJavaScriptEnabled(true);
        //设置webView支持文件存取
        webSettings.setAllowFileAccess(true);
        //开启数据库
        webSettings.setDatabaseEnabled(true);
        //开启地理位置功能
        webSettings.setGeolocationEnabled(true);
        //开启dom storage功能
        webSettings.setDomStorageEnabled(true);
        //缩放页面至屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        //与LoadWithOverviewMode一起使用，用于加载页面的缩放
        webSettings.setUseWideViewPort(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Mirrors each page's document title into the header.
        fwWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        // The request-based overload is used on newer systems and the string one on older ones;
        // both send every link through jumpTo.
        fwWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return jumpTo(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return jumpTo(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.d("url加载开始..." + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d("url加载结束..." + url);
            }
        });
        // Page script calls these as, for example, JHAPP.onPayment(json); the WebView runs bridge
        // methods on its own background thread, not the main thread.
        fwWeb.addJavascriptInterface(new JavascriptBridge(this.getContext()), "JHAPP");
        // Joins the session values into one string, for example
        // TOKEN=t&LON=lon&LAT=lat&CITY_ID=id, which is synced for mUrl before the first load so
        // the page receives it.
        String cookie = "TOKEN=" + Api.TOKEN + "&LON=" + Api.LON + "&LAT=" + Api.LAT + "&CITY_ID=" + Api.CITY_ID;
        Utils.synCookies(getContext(), mUrl, cookie);
        fwWeb.loadUrl(mUrl);
        return inflate;
    }

    /**
     * Reloads the start page after calling Utils.synCookies with an empty cookie string; returns
     * true in every case, including when the view isn't created or the url is empty.
     */
    public boolean refreshView() {
        if (fwWeb != null && !TextUtils.isEmpty(mUrl)) {
            Utils.synCookies(getContext(), mUrl, "");
            fwWeb.loadUrl(mUrl);
        }
        return true;
    }

    private boolean jumpTo(WebView view, String url) {
        // 能被应用内路由处理的链接不再由WebView加载；站外链接交给不带JS桥的WebViewActivity
        String host = Uri.parse(mUrl).getHost();
        // own is true only for a nonempty url on the same host as the start page; with a start
        // page on a.com, a link to a.com/x gives true and a link to b.com gives false.
        boolean own = !TextUtils.isEmpty(url) && host != null && host.equals(Uri.parse(url).getHost());
        // Every nonempty link is offered to the router first, with !own as its second argument.
        if (!TextUtils.isEmpty(url) && JHRoute.route(url, !own)) {
            return true;
        }
        // A link the router doesn't take loads here only when own; any other link is dropped.
        if (own) {
            view.loadUrl(url);
        }
        // Returning true in every path stops the WebView from loading a link by itself, so jumpTo
        // alone decides.
        return true;
    }

    /**
     * Steps back in the page history only; with no history the click does nothing and the fragment
     * stays.
     */
    private void goBack() {
        if (fwWeb.canGoBack()) {
            fwWeb.goBack();
        }
    }

    private class JavascriptBridge {

        private Context mContext;

        public JavascriptBridge(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void goJumpByLink(String url) {
            LogUtil.d("goJumpByLink：" + url);
            Message msg = Message.obtain();
            msg.what = TO_SHOPDETAIL;
            msg.obj = url;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void showBackBtnAndTitle(String value) {
        }

        @JavascriptInterface
        public void setShowBackBtn(String value) {
            Message msg = Message.obtain();
            msg.what = SHOW_BACKBTN;
            msg.obj = value;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void onPayment(String json) {
            LogUtil.i("onPayment" + json);
            Message msg = Message.obtain();
            msg.what = PAYMENT;
            msg.obj = json;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void onPaymentByCode(String json) {
            Message msg = Message.obtain();
            msg.obj = json;
            msg.what = PAYMENT_CODE;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void onShare(String json) {
            LogUtil.i("分享...");
            Message msg = Message.obtain();
            msg.obj = json;
            msg.what = SHARE;
            Log.d(TAG, json);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Built with the looper of the thread that constructs the fragment, normally the main thread,
     * which is why the view and dialog calls below are made here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            switch (msg.what) {
                case PAYMENT:
                    WebPaymentJson paymentJson = gson.fromJson((String) msg.obj, WebPaymentJson.class);
                    double money = paymentJson.getAmount();
                    String orderId = paymentJson.getOrder_id();
                    String code = paymentJson.getCode();
                    String rebackurl = paymentJson.getRebackurl();
                    // Only the codes money, alipay and wxpay pay directly; for example code wxpay
                    // calls payOrder(orderId, "wxpay", amount). An empty or other code opens
                    // ToPayNewActivity with the amount, order id and return url.
                    if (!TextUtils.isEmpty(code) && ("money".equals(code) || "alipay".equals(code) || "wxpay".equals(code))) {
                        payOrder(orderId, code, money);
                    } else {
                        Intent intent = new Intent(getContext(), ToPayNewActivity.class);
                        intent.putExtra(ToPayNewActivity.MONEY, money);
                        intent.putExtra(ToPayNewActivity.ORDER_ID, orderId);
                        intent.putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WEBVIEW);
                        intent.putExtra(ToPayNewActivity.BACK_URL, rebackurl);
                        startActivity(intent);
                    }
                    break;
                case PAYMENT_CODE:
                    WebPaymentJson codeJson = gson.fromJson((String) msg.obj, WebPaymentJson.class);
                    // Payment by code goes to the presenter, which answers through onPayError and
                    // onReback.
                    webPayPresenter.goToPay(codeJson);
                    break;
                case TITLE_CONFIG:
                    String titleConfigJson = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(titleConfigJson);
                        // A missing key makes get throw JSONException, which is caught below, and
                        // the title then stays as it was.
                        String title = (String) jsonObject.get("title");
                        String showBack = (String) jsonObject.get("showBack");
                        if (!TextUtils.isEmpty(title)) {
                            tvTitle.setText(title);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case SHARE:
                    String jsonString = (String) msg.obj;
                    LogUtil.d(jsonString);
                    ShareHeadlineMode item = gson.fromJson(jsonString, ShareHeadlineMode.class);
                    // The dialog uses the activity captured in onCreate, shows the parsed share
                    // item and closes on a touch outside it.
                    ShareHeadlineDialog shareHeadlineDialog = new ShareHeadlineDialog(context);
                    shareHeadlineDialog.setItem(item);
                    shareHeadlineDialog.setCanceledOnTouchOutside(true);
                    shareHeadlineDialog.show();
                    break;
                case SHOW_BACKBTN:
                    String isShow = (String) msg.obj;
                    // "1" shows the back button and "0" hides it; any other value leaves it as it
                    // is.
                    if (isShow.equals("1") ) {
                        ivBack.setVisibility(View.VISIBLE);
                    } else if(isShow.equals("0")){
                        ivBack.setVisibility(View.GONE);
                    }
                    break;
                case TO_SHOPDETAIL:
                    String url = (String) msg.obj;
                    if (!TextUtils.isEmpty(url)) {
                        // Script-requested links use the single-argument route call, without the
                        // host check that jumpTo applies.
                        JHRoute.route(url);
                    }
                    break;
            }
        }
    };

    @Override
    public void onPayError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void onReback(String backUrl) {
        // An empty return url is ignored; otherwise the page navigates to it.
        if (TextUtils.isEmpty(backUrl)) {
            return;
        }
        fwWeb.loadUrl(backUrl);
    }

    /**
     * Posts order_id, code and use_money as JSON to client/payment/order and acts on the reply; an
     * error other than "0" only shows the server message.
     */
    public void payOrder(final String orderId, final String code, double money) {
        JSONObject paramsObject = new JSONObject();
        try {
            paramsObject.put("order_id", orderId);
            paramsObject.put("code", code);
            paramsObject.put("use_money", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "client/payment/order";
        String json = paramsObject.toString();
        HttpUtils.postUrl(getContext(), url, json, true, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {
            }

            @Override
            public void onErrorAnimate() {
            }

            @Override
            public void onSuccess(String url, String result) {
                Response_WaiMai_PayOrder response = new Gson().fromJson(result, Response_WaiMai_PayOrder.class);
                if (response.error.equals("0")) {
                    // When go_order_detail is "1" the message is shown and the page steps back
                    // with no further payment step.
                    if (response.data.go_order_detail != null && "1".equals(response.data.go_order_detail)) {
                        ToastUtil.show(response.message);
                        goBack();
                    } else {
                        // Balance payment ends here as well, so from the handler only alipay and
                        // wxpay go on to WaiMaiPay with the returned data.
                        if (code.equals("money")) {
                            ToastUtil.show(response.message);
                            goBack();
                            return;
                        }
                        payOrder(code, response.data);
                    }
                } else {
                    ToastUtil.show(response.message);
                }
            }
        });
    }

    /**
     * Steps back in the page history only when WaiMaiPay reports success.
     */
    private void payOrder(String payMode, Data_WaiMai_PayOrder data) {
        dealWithPayOrder(payMode, data, new WaiMaiPay.OnPayListener() {
            @Override
            public void onFinish(boolean isSuccess) {
                if (isSuccess) {
                    goBack();
                }
            }
        });
    }

    /**
     * Because mWaiMaiPay is built once, only the listener from the first call is kept; later calls
     * reuse that instance and leave their listener argument unused.
     */
    public void dealWithPayOrder(String payMode, Data_WaiMai_PayOrder data, WaiMaiPay.OnPayListener onPayListener) {
        if (mWaiMaiPay == null) {
            mWaiMaiPay = new WaiMaiPay(this.getContext(), onPayListener);
        }
        mWaiMaiPay.pay(payMode, data);
    }

}
