/*
 * Registers an account in two requests that both report to the activity's own onSuccess:
 * magic/sendsms for the SMS code, then client/passport/signup with mobile, code and password.
 * onSuccess tells the replies apart by the url string given to postUrl, so each path must be
 * spelled the same in the request and in its case. An SMS reply either starts the countdown on the
 * verify button or opens the picture-code popup, which is handed that same countdown. The
 * agreement URL is fetched once at start and kept on the link view for the click handler.
 */
package com.branefen.waimai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branefen.common.model.SharedResponse;
import com.branefen.common.utils.BaseResponse;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.OnRequestSuccess;
import com.branefen.common.utils.OnRequestSuccessCallback;
import com.branefen.common.utils.TimeCount;
import com.branefen.common.utils.ToastUtil;
import com.branefen.common.utils.Utils;
import com.branefen.waimai.R;
import com.branefen.waimai.model.MineFunctionsBean;
import com.branefen.waimai.model.SendSMSBean;
import com.branefen.waimai.widget.ClearEditText;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 注册 with mobile, SMS code and password: the same SMS and sign-up paths (and picture-code popup)
 * as JoinInBizActivity, and its agreement link from client/app/info.
 */
public class JoinInActivity extends AppCompatActivity implements OnRequestSuccessCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.mobile_et)
    ClearEditText mobileEt;
    @BindView(R.id.verify_btn)
    TextView verifyBtn;
    @BindView(R.id.verify_et)
    ClearEditText verifyEt;
    @BindView(R.id.password_et)
    ClearEditText passwordEt;
    @BindView(R.id.confirm_password_et)
    ClearEditText confirmPasswordEt;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.lookxieyi)
    TextView lookxieyi;
    @BindView(R.id.ll_join_in)
    LinearLayout llJoinIn;

    /**
     * This counts 60000 ms in 1000 ms steps on verifyBtn. It starts here only after an accepted
     * SMS request, or is passed to the picture-code popup.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_in);
        ButterKnife.bind(this);
        time = new TimeCount(60000, 1000, verifyBtn, this);
        // The agreement link is kept as lookxieyi's tag; until it arrives a tap does nothing.
        HttpUtils.postUrlWithBaseResponse(this, "client/app/info", "", false,
                new OnRequestSuccess<BaseResponse<MineFunctionsBean>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<MineFunctionsBean> response) {
                        super.onSuccess(url, response);
                        lookxieyi.setTag(response.getData().getProtocol());
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.verify_btn, R.id.commit_btn, R.id.lookxieyi})
    public void onViewClicked(View view) {
        // The mobile number is read on every click, back and agreement link included, because the
        // SMS and signup cases both need it.
        String mobile = mobileEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.verify_btn:
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(getString(R.string.手机号为空));
                } else if (!Utils.isPhoneLegal(mobile)) {
                    ToastUtil.show(getString(R.string.手机格式有误));
                } else {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("mobile", mobile);
                        // Passing this as the callback sends the reply to onSuccess under the url
                        // magic/sendsms.
                        HttpUtils.postUrl(this, "magic/sendsms", object.toString(), true, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.commit_btn:
                String code = verifyEt.getText().toString().trim();
                String password = passwordEt.getText().toString().trim();
                // Checks run in order and stop at the first failure: mobile, then code, then
                // password, then whether both passwords match after trimming. For example, "abc "
                // and "abc" both trim to "abc" and pass. The mobile format is not rechecked here,
                // only whether it is empty.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(getString(R.string.手机号为空));
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入短信验证码!");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.show("请输入密码!");
                } else if (!password.equals(confirmPasswordEt.getText().toString().trim())) {
                    ToastUtil.show("两次输入的密码不一致!");
                } else {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("mobile", mobile);
                        object.put("sms_code", code);
                        // The trimmed password goes under the passwd key, so leading and trailing
                        // spaces are not sent.
                        object.put("passwd", password);
                        HttpUtils.postUrl(this, "client/passport/signup", object.toString(), true, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.lookxieyi:
                // An empty or still-unset tag returns early, so no WebViewActivity opens without a
                // URL.
                String url = (String) view.getTag();
                if (TextUtils.isEmpty(url)) return;
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL, url);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(String url, String content) {
        try {
            Gson gson = new Gson();
            // A reply whose url matches neither case is ignored.
            switch (url) {
                case "magic/sendsms":
                    SendSMSBean sms = gson.fromJson(content, SendSMSBean.class);
                    // error is compared as text. Any value other than "0" shows the server message
                    // and leaves the countdown stopped.
                    if (!"0".equals(sms.getError())) {
                        ToastUtil.show(sms.getMessage());
                    } else if ("1".equals(sms.getPHPSESSID())) {
                        // the server wants the picture code first, as on JoinInBizActivity
                        JoinInBizActivity.showImagePupwindows(this, mobileEt, time);
                    } else {
                        // The countdown starts only after the server accepted the send, so a
                        // failed send leaves the button usable.
                        time.start();
                        ToastUtil.show("获取验证码成功");
                    }
                    break;
                case "client/passport/signup":
                    SharedResponse response = gson.fromJson(content, SharedResponse.class);
                    // On success the screen just closes. Nothing here signs the new user in.
                    if ("0".equals(response.error)) {
                        ToastUtil.show("注册成功");
                        finish();
                    } else {
                        ToastUtil.show(response.message);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeforeAnimate() {

    }

    @Override
    public void onErrorAnimate() {

    }
}
