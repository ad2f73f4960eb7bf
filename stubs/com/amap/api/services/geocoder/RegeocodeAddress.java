// Stand-in for AMap search (not served): a reverse-geocoded address; only carried as a type (in a
// Parcel), so it holds nothing.
package com.amap.api.services.geocoder;

import android.os.Parcel;
import android.os.Parcelable;

public class RegeocodeAddress implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<RegeocodeAddress> CREATOR = new Creator<RegeocodeAddress>() {
        @Override
        public RegeocodeAddress createFromParcel(Parcel in) {
            return new RegeocodeAddress();
        }

        @Override
        public RegeocodeAddress[] newArray(int size) {
            return new RegeocodeAddress[size];
        }
    };
}
