/*
 * Asks AMap for one location fix, then runs a POI search of the POI_TYPES categories around that
 * point and lists the place titles. The keyword box reruns the search from the search button or
 * the keyboard's search action. Choosing a row ends the activity with RESULT_OK and the place's
 * title and coordinates, with city_id always set to the Api.CITY_ID constant. Searches do nothing
 * until a successful fix has set mCenter.
 */
package com.branefen.waimai.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.branefen.common.utils.Api;
import com.branefen.waimai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the delivery address for the home tab: lists places near the current location, narrowed
 * by the keyword box. A pick returns RESULT_OK with address, lng, lat and city_id.
 */
public class ReceivingAddressActivity extends AppCompatActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {
    /**
     * AMap POI type names joined by |, passed to every query as its type filter.
     */
    private static final String POI_TYPES = "学校|商务住宅|门牌信息";
    /**
     * Radius of the search circle around the located point, used only when the keyword is empty.
     */
    private static final int RADIUS = 1000;
    private AMapLocationClient mLocationClient;
    private EditText etKeyword;
    private TextView tvEmpty;
    private PlaceAdapter mPlaceAdapter;
    /**
     * Stays null until a successful fix, and searchPoi returns at once while it is null.
     */
    private LatLonPoint mCenter;
    /**
     * City code from the fix, passed to every query to keep results within that city.
     */
    private String mCityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_address);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.home_choose_address);
        etKeyword = findViewById(R.id.et_keyword);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvPlaces = findViewById(R.id.rv_places);
        mPlaceAdapter = new PlaceAdapter();
        rvPlaces.setLayoutManager(new LinearLayoutManager(this));
        rvPlaces.setAdapter(mPlaceAdapter);

        findViewById(R.id.tv_search).setOnClickListener(v -> searchPoi());
        // Returning true consumes only the search action; other editor actions fall through to
        // default handling.
        etKeyword.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchPoi();
                return true;
            }
            return false;
        });

        // One-shot location: the first answer centres the search.
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Location is stopped on the first callback whatever its result, so each start of the
        // activity gets one answer.
        mLocationClient.stopLocation();
        // Error code 0 means a valid fix. Any other code leaves mCenter null, so later searches do
        // nothing and only the empty view shows.
        if (aMapLocation.getErrorCode() == 0) {
            mCenter = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            mCityCode = aMapLocation.getCityCode();
            searchPoi();
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without a keyword: places around the located point; with one: matching places anywhere.
     */
    private void searchPoi() {
        if (mCenter == null) {
            return;
        }
        String keyword = etKeyword.getText().toString().trim();
        // The query takes the keyword, the type filter and the city code. An empty keyword
        // searches by type alone.
        PoiSearch poiSearch = new PoiSearch(this, new PoiSearch.Query(keyword, POI_TYPES, mCityCode));
        if (keyword.isEmpty()) {
            // Only the keyword-less search is bounded to the circle; a keyword search is limited
            // only by the query's city code.
            poiSearch.setBound(new PoiSearch.SearchBound(mCenter, RADIUS));
        }
        poiSearch.setOnPoiSearchListener(this);
        // The search runs asynchronously, and its results arrive in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // code is not checked. A null result or a null POI list empties the list and shows the
        // empty view.
        List<PoiItem> pois = poiResult == null ? null : poiResult.getPois();
        mPlaceAdapter.setPlaces(pois);
        tvEmpty.setVisibility(mPlaceAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Single-item lookups are never started here, so this callback has nothing to do.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    /**
     * For example, a point at lat 31.2 and lng 121.4 is returned as the doubles 121.4 under "lng"
     * and 31.2 under "lat", next to the place title under "address".
     */
    private void pick(PoiItem poiItem) {
        LatLonPoint point = poiItem.getLatLonPoint();
        Intent data = new Intent();
        data.putExtra("address", poiItem.getTitle());
        data.putExtra("lng", point.getLongitude());
        data.putExtra("lat", point.getLatitude());
        // The caller asks the server for the city at this point afterwards.
        data.putExtra("city_id", Api.CITY_ID);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Inner class so rows can call pick directly. It keeps its own copy of the POI list.
     */
    private class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.ViewHolder> {
        private final List<PoiItem> mPlaces = new ArrayList<>();

        void setPlaces(List<PoiItem> places) {
            mPlaces.clear();
            // Null means no results and leaves the list empty.
            if (places != null) {
                mPlaces.addAll(places);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_place_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            PoiItem poiItem = mPlaces.get(position);
            holder.tvPlace.setText(poiItem.getTitle());
            // Each row captures its own PoiItem, so a tap returns exactly the place shown.
            holder.itemView.setOnClickListener(v -> pick(poiItem));
        }

        @Override
        public int getItemCount() {
            return mPlaces.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvPlace;

            ViewHolder(View view) {
                super(view);
                tvPlace = view.findViewById(R.id.tv_place);
            }
        }
    }
}
