// Stand-in for AMap search (not served): searches the small place list shipped beside it
// (places.json). A place matches when the keyword is in its title or address (empty = any), its
// type is one of the '|'-separated types (empty = any) and, with a bound, it lies within the
// radius. Matches come nearest first (with a bound) through onPoiSearched(result, 1000) on the
// main thread; 1000 is AMap's success code. The city is only a hint, as in AMap, and filters nothing.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private static List<Place> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String types;

        public Query(String keyword, String types, String city) {
            this.keyword = keyword;
            this.types = types;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private static class Place {
        final PoiItem item;
        final String type;
        double distance;

        Place(PoiItem item, String type) {
            this.item = item;
            this.type = type;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** The listener set by the time the answer is delivered hears it. */
    public void searchPOIAsyn() {
        // Unlike AMap's asynchronous search, this filters and sorts on the calling thread before
        // returning; only the answer is posted.
        final ArrayList<PoiItem> found = search();
        handler.post(() -> {
            if (listener != null) {
                // The code is always 1000; no network or key error is ever reported, unlike AMap's
                // online search.
                listener.onPoiSearched(new PoiResult(found), 1000);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        List<String> types = new ArrayList<>();
        if (query.types != null) {
            for (String type : query.types.split("\\|")) {
                if (!type.trim().isEmpty()) {
                    types.add(type.trim());
                }
            }
        }
        List<Place> matches = new ArrayList<>();
        for (Place place : loadPlaces()) {
            if (!keyword.isEmpty() && !place.item.getTitle().contains(keyword)
                    && !place.item.getSnippet().contains(keyword)) {
                continue;
            }
            if (!types.isEmpty() && !types.contains(place.type)) {
                continue;
            }
            Place match = new Place(place.item, place.type);
            if (bound != null) {
                match.distance = distance(bound.center, place.item.getLatLonPoint());
                if (match.distance > bound.radiusInMeters) {
                    continue;
                }
            }
            matches.add(match);
        }
        Collections.sort(matches, (a, b) -> Double.compare(a.distance, b.distance));
        ArrayList<PoiItem> found = new ArrayList<>();
        for (Place match : matches) {
            found.add(match.item);
        }
        return found;
    }

    private static synchronized List<Place> loadPlaces() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = PoiSearch.class.getResourceAsStream("places.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject place = array.getJSONObject(i);
                    list.add(new Place(new PoiItem(place.getString("title"), place.getString("snippet"),
                            new LatLonPoint(place.getDouble("lat"), place.getDouble("lng")),
                            place.getString("citycode")), place.getString("type")));
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read places.json", e);
            }
            places = list;
        }
        return places;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
