package com.branefen.waimai.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branefen.waimai.R;

/**
 * The balance screen opened from the "mine" wallet; its caller hands it nothing, so it shows its
 * title bar.
 */
public class WaimaiBalanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waimai_balance);
        ImageView backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(v -> finish());
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(R.string.我的余额);
    }
}
