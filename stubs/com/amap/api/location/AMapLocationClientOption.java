// Stand-in for AMap location (not served): location options; the stand-in answers the same way
// whatever the mode, so nothing here is kept.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }
}
