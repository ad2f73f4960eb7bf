/*
 * Searches shops by keyword and lists them. search reads the box and posts the keyword with the
 * current Api.LON and Api.LAT for page 1. The reply is parsed into BaseResponse<HomeShopData> on
 * an IO thread, and the adapter is filled on the main thread. A keyword passed in the intent is
 * written into the box and searched at once, so a caller can open the page straight onto results.
 * Each reply replaces the list and shows the empty text when it has no rows.
 */
package com.branefen.waimai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branefen.common.utils.Api;
import com.branefen.common.utils.BaseResponse;
import com.branefen.common.utils.HttpUtils;
import com.branefen.waimai.R;
import com.branefen.waimai.adapter.HomeShopAdapter;
import com.branefen.waimai.model.HomeShopData;
import com.branefen.waimai.utils.GsonConvertForRx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Shop search: lists the shops near Api.LON/LAT whose title matches the keyword (extra
 * "keyword", or typed in the box) through client/v4/waimai/shop/shoplist.
 */
public class NewSearchActivity extends AppCompatActivity {
    public static final String KEYWORD = "keyword";
    private EditText etKeyword;
    private TextView tvEmpty;
    private HomeShopAdapter mShopAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        etKeyword = findViewById(R.id.et_keyword);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvShops = findViewById(R.id.rv_shops);
        mShopAdapter = new HomeShopAdapter(this);
        rvShops.setLayoutManager(new LinearLayoutManager(this));
        rvShops.setAdapter(mShopAdapter);

        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        // Only the keyboard's search action runs a search. Returning false for other actions
        // leaves them to the default handling.
        etKeyword.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

        String keyword = getIntent().getStringExtra(KEYWORD);
        if (!TextUtils.isEmpty(keyword)) {
            etKeyword.setText(keyword);
            search();
        }
    }

    private void search() {
        String keyword = etKeyword.getText().toString().trim();
        // A blank box sends nothing and leaves the previous results as they are.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("lng", Api.LON);
            params.put("lat", Api.LAT);
            // The page is fixed at 1, and nothing here asks for further pages.
            params.put("page", 1);
            params.put("keyword", keyword);
            // The empty braces after GsonConvertForRx make an anonymous subclass, so the full
            // generic type BaseResponse<HomeShopData> is recorded in its superclass and can be
            // read by reflection.
            HttpUtils.postWithObserver("client/v4/waimai/shop/shoplist", params.toString())
                    .map(new GsonConvertForRx<BaseResponse<HomeShopData>>() {
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse<HomeShopData>>() {
                        @Override
                        public void onSubscribe(Subscription s) {
                            // Requesting Long.MAX_VALUE removes any backpressure limit, so every
                            // emitted response is delivered.
                            s.request(Long.MAX_VALUE);
                        }

                        @Override
                        public void onNext(BaseResponse<HomeShopData> response) {
                            // Clearing before adding makes each search replace the list rather
                            // than append to it; notifyDataSetChanged then redraws all rows.
                            mShopAdapter.clearData();
                            mShopAdapter.addData(response.getData().getItems());
                            mShopAdapter.notifyDataSetChanged();
                            // The empty text follows the adapter's count after the update.
                            tvEmpty.setVisibility(mShopAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Network and parse failures are only logged. The list keeps its
                            // previous content and the empty text does not change. The "" + guards
                            // against a null message.
                            Log.e("NewSearchActivity", "" + t.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (JSONException e) {
            // If building the body throws, no request is sent and the error is only logged.
            Log.e("NewSearchActivity", "" + e.getMessage());
        }
    }
}
