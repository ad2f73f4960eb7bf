package com.branefen.waimai.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branefen.waimai.R;

/**
 * The orders screen opened from the "mine" tab; its caller hands it nothing, so it shows its title
 * bar.
 */
public class MyOrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ImageView backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(v -> finish());
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(R.string.我的订单);
    }
}
