/*
 * Gathers four text fields into a JSON body and posts it when the save button is pressed. The
 * reply's error field decides whether the screen closes or shows the server's message. The
 * EditText fields are found in onCreate and read only in save, which the button listener set there
 * calls. ADD is declared for callers, but this class reads no extra.
 */
package com.branefen.waimai.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.OnRequestSuccessCallback;
import com.branefen.common.utils.ToastUtil;
import com.branefen.waimai.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for a new address (contact, mobile, address, house number) sent to
 * client/member/addr/create; on error "0" it closes, otherwise the server's message is shown.
 */
public class AddAddressActivity extends AppCompatActivity {

    /**
     * Value of the "type" extra for adding an address.
     */
    public static final int ADD = 1;

    private EditText etContact;
    private EditText etMobile;
    private EditText etAddr;
    private EditText etHouse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ImageView backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(v -> finish());
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(R.string.新增地址);
        etContact = findViewById(R.id.et_contact);
        etMobile = findViewById(R.id.et_mobile);
        etAddr = findViewById(R.id.et_addr);
        etHouse = findViewById(R.id.et_house);
        Button btSave = findViewById(R.id.bt_save);
        btSave.setOnClickListener(v -> save());
    }

    /**
     * The fields are sent as typed, empty ones included. Nothing is checked before the request, so
     * the server decides what is missing.
     */
    private void save() {
        JSONObject params = new JSONObject();
        try {
            params.put("contact", etContact.getText().toString());
            params.put("mobile", etMobile.getText().toString());
            params.put("addr", etAddr.getText().toString());
            params.put("house", etHouse.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrl(this, "client/member/addr/create", params.toString(), true, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {
            }

            @Override
            public void onSuccess(String url, String content) {
                try {
                    JSONObject response = new JSONObject(content);
                    // optString returns "" when error is absent, so such a reply shows the message
                    // instead of closing. It also turns a numeric 0 into "0", so {"error":0}
                    // closes the screen just as {"error":"0"} does.
                    if ("0".equals(response.optString("error"))) {
                        finish();
                    } else {
                        ToastUtil.show(response.optString("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object, such as an HTML error page, lands here. It
                    // shows the parse-error text and leaves the screen open.
                    ToastUtil.show(getString(R.string.数据解析异常));
                }
            }

            @Override
            public void onErrorAnimate() {
            }
        });
    }
}
