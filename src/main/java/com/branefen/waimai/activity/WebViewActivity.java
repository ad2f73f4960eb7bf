/*
 * Loads the address from the URL extra in a WebView with JavaScript enabled, keeping link
 * navigation inside the view and copying each title the page reports into the title bar.
 */
package com.branefen.waimai.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.branefen.waimai.R;

/**
 * Shows the web page whose address is passed in the URL extra; the title follows the page.
 */
public class WebViewActivity extends AppCompatActivity {
    public static final String URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        final TextView titleTv = findViewById(R.id.title_tv);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, following a link would hand the address off to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called again for each page loaded, so the title follows navigation.
                titleTv.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
