/*
 * Holds a map point, its reverse-geocoded address and a free-text detail address, and lets Android
 * pass them between components as a Parcelable. writeToParcel and the Parcel constructor handle
 * the three fields in the same order, and the CREATOR relies on that order to rebuild an instance.
 */
package com.branefen.waimai.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;

public class AddressMode implements Parcelable {

    private LatLonPoint latLonPoint;
    private RegeocodeAddress regeocodeAddress;
    private String detailAddress;

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }

    public void setRegeocodeAddress(RegeocodeAddress regeocodeAddress) {
        this.regeocodeAddress = regeocodeAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * Leaves detailAddress null until setDetailAddress is called.
     */
    public AddressMode(LatLonPoint latLonPoint, RegeocodeAddress regeocodeAddress) {
        this.latLonPoint = latLonPoint;
        this.regeocodeAddress = regeocodeAddress;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side would
     * assign data to the wrong field. A detail address that was never set comes back as null.
     */
    protected AddressMode(Parcel in) {
        latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        regeocodeAddress = in.readParcelable(RegeocodeAddress.class.getClassLoader());
        detailAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested parcelables are written with the caller's flags, so they get the same write hints
        // as this object.
        dest.writeParcelable(latLonPoint, flags);
        dest.writeParcelable(regeocodeAddress, flags);
        dest.writeString(detailAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to recreate instances from a Parcel; the Parcelable contract requires the
     * name CREATOR.
     */
    public static final Creator<AddressMode> CREATOR = new Creator<AddressMode>() {
        @Override
        public AddressMode createFromParcel(Parcel in) {
            return new AddressMode(in);
        }

        @Override
        public AddressMode[] newArray(int size) {
            return new AddressMode[size];
        }
    };
}
