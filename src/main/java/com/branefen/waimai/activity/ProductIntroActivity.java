/*
 * Edits a single intro text. The caller's "info" extra fills the field. Save returns the trimmed
 * text under "content" with RESULT_OK and finishes. Back finishes without setting a result, so the
 * caller gets RESULT_CANCELED.
 */
package com.branefen.waimai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branefen.waimai.R;

/**
 * Edits the intro text handed in as "info"; save returns it as "content" with RESULT_OK.
 */
public class ProductIntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_intro);
        ((TextView) findViewById(R.id.title_tv)).setText("批发商简介");
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        final EditText etIntro = findViewById(R.id.et_product_intro);
        etIntro.setText(getIntent().getStringExtra("info"));
        findViewById(R.id.tv_product_intro_save).setOnClickListener(v -> {
            Intent data = new Intent();
            // Trimmed, so a text of only spaces comes back as an empty string.
            data.putExtra("content", etIntro.getText().toString().trim());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
