/*
 * Builds the login screen by hand with findViewById. On each button tap it posts the two entered
 * fields as a JSON body to client/passport/login, and the reply handler either signs in and closes
 * the screen or shows a toast.
 */
package com.branefen.shequ.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branefen.common.utils.Auth;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.OnRequestSuccessCallback;
import com.branefen.common.utils.ToastUtil;
import com.branefen.waimai.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mobile and password login. On error "0" the returned token goes to Auth and the screen closes;
 * otherwise the server's message is shown.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText etMobile;
    private EditText etPasswd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ImageView backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(v -> finish());
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(R.string.登录);
        etMobile = findViewById(R.id.et_mobile);
        etPasswd = findViewById(R.id.et_passwd);
        Button btLogin = findViewById(R.id.bt_login);
        // Both fields are read when the button is tapped, not at setup, so the latest text is sent
        // as typed and without trimming.
        btLogin.setOnClickListener(v -> login(etMobile.getText().toString(), etPasswd.getText().toString()));
    }

    private void login(String mobile, String passwd) {
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", mobile);
            params.put("passwd", passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The empty onBeforeAnimate and onErrorAnimate overrides mean only onSuccess reacts to the
        // request.
        HttpUtils.postUrl(this, "client/passport/login", params.toString(), true, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {
            }

            @Override
            public void onSuccess(String url, String content) {
                try {
                    JSONObject response = new JSONObject(content);
                    // optString turns a numeric 0 into "0", so the check passes whether the server
                    // sends error as a number or as text.
                    if ("0".equals(response.optString("error"))) {
                        JSONObject data = response.optJSONObject("data");
                        // A missing data object signs in with null; token is read with optString,
                        // so an absent key gives its default instead of throwing.
                        Auth.signIn(data == null ? null : data.optString("token"));
                        // The screen closes only on success; on any other reply it stays open so
                        // the user can retry.
                        finish();
                    } else {
                        ToastUtil.show(response.optString("message"));
                    }
                } catch (JSONException e) {
                    // Reached only when the body itself is not valid JSON, since the opt reads
                    // above do not throw.
                    ToastUtil.show(getString(R.string.数据解析异常));
                }
            }

            @Override
            public void onErrorAnimate() {
            }
        });
    }
}
