/*
 * Sets up the personal info screen and then requests client/member/info right away. It fills the
 * avatar, nickname and mobile from the MineWealthBean in the reply. Back finishes the screen.
 */
package com.branefen.shequ.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.branefen.common.utils.BaseResponse;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.OnRequestSuccess;
import com.branefen.waimai.R;
import com.branefen.waimai.model.MineWealthBean;

/**
 * Shows the member's avatar, nickname and mobile from client/member/info.
 */
public class PersonalActivity extends AppCompatActivity {

    private ImageView ivFace;
    private TextView tvNickname;
    private TextView tvMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ImageView backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(v -> finish());
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(R.string.个人信息);
        ivFace = findViewById(R.id.iv_face);
        tvNickname = findViewById(R.id.tv_nickname);
        tvMobile = findViewById(R.id.tv_mobile);
        // Called last, after all three views are found, because the reply writes into them.
        requestInfo();
    }

    private void requestInfo() {
        HttpUtils.postUrlWithBaseResponse(this, "client/member/info", "", true, new OnRequestSuccess<BaseResponse<MineWealthBean>>() {
            @Override
            public void onSuccess(String url, BaseResponse<MineWealthBean> response) {
                // The base callback runs before the data is used.
                super.onSuccess(url, response);
                MineWealthBean data = response.getData();
                // A reply with no data leaves the views as the layout drew them.
                if (data != null) {
                    // asBitmap loads the face as a still image; if the load fails, the default
                    // header image is shown.
                    Glide.with(PersonalActivity.this).asBitmap().load(data.face).error(R.mipmap.ic_default_header).into(ivFace);
                    tvNickname.setText(data.nickname);
                    tvMobile.setText(data.mobile);
                }
            }
        });
    }
}
