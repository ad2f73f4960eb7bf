/*
 * Runs an AMap POI search around the fixed point Api.LAT, Api.LON when the screen opens and on
 * each search tap, and lists the results as title and address rows. mPois and mRows are filled in
 * the same order in the search callback, so a row's position indexes its PoiItem. Tapping a row
 * returns that place to the caller and finishes.
 */
package com.branefen.shequ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.branefen.common.utils.Api;
import com.branefen.waimai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Address picker: lists places near the current location, optionally filtered by a keyword. A
 * tap returns RESULT_OK with "snippet" (the address), "lat" and "lng".
 */
public class SearchMapActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener {
    /**
     * Search radius in metres around the centre point.
     */
    private static final int SEARCH_RADIUS = 5000;
    /**
     * Kept parallel to mRows, so index i in both lists is the same place.
     */
    private final List<PoiItem> mPois = new ArrayList<>();
    private final List<Map<String, String>> mRows = new ArrayList<>();
    private SimpleAdapter mAdapter;
    private EditText etKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_map);
        ((TextView) findViewById(R.id.title_tv)).setText("选择地址");
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        etKeyword = findViewById(R.id.et_search_map_keyword);
        // The keyword is trimmed, so input that is only spaces searches the same as an empty
        // keyword.
        findViewById(R.id.tv_search_map_search).setOnClickListener(v -> search(etKeyword.getText().toString().trim()));
        ListView listView = findViewById(R.id.lv_search_map);
        mAdapter = new SimpleAdapter(this, mRows, android.R.layout.simple_list_item_2,
                new String[]{"title", "snippet"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(mAdapter);
        // position indexes mPois directly because both lists are rebuilt together.
        listView.setOnItemClickListener((parent, view, position, id) -> select(mPois.get(position)));
        // The first search runs with an empty keyword, before any text is typed.
        search("");
    }

    private void search(String keyword) {
        PoiSearch poiSearch = new PoiSearch(this, new PoiSearch.Query(keyword, "", ""));
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Api.LAT, Api.LON), SEARCH_RADIUS));
        poiSearch.setOnPoiSearchListener(this);
        // Asynchronous: results arrive later in onPoiSearched, not here.
        poiSearch.searchPOIAsyn();
    }

    private void select(PoiItem item) {
        Intent data = new Intent();
        data.putExtra("snippet", item.getSnippet());
        // lat and lng are stored as doubles, so the caller must read them with getDoubleExtra.
        data.putExtra("lat", item.getLatLonPoint().getLatitude());
        data.putExtra("lng", item.getLatLonPoint().getLongitude());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Both lists are cleared first, so each search replaces the previous rows and does not add
        // to them.
        mPois.clear();
        mRows.clear();
        // A null result or a null item list leaves both lists empty, and the list shows no rows.
        if (poiResult != null && poiResult.getPois() != null) {
            for (PoiItem item : poiResult.getPois()) {
                Map<String, String> row = new HashMap<>();
                row.put("title", item.getTitle());
                row.put("snippet", item.getSnippet());
                mRows.add(row);
                mPois.add(item);
            }
        }
        // Must follow the refill so the ListView redraws from the updated mRows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }
}
