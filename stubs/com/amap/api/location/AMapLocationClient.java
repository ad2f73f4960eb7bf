// Stand-in for AMap location (not served), in place of the device's position: startLocation()
// answers, on the main thread, the location "lng,lat,citycode" set by the System property
// "standin.location" or else by the app manifest's <meta-data android:name="standin.location">.
// With neither set (or unreadable) the answer carries error code 1.
package com.amap.api.location;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(readLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The answer does not depend on the options. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(answer);
        handler.post(answer);
    }

    public void stopLocation() {
        handler.removeCallbacks(answer);
    }

    /** Stops and lets go of the listener; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation readLocation() {
        String setting = System.getProperty("standin.location");
        if (setting == null || setting.isEmpty()) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                setting = info.metaData == null ? null : info.metaData.getString("standin.location");
            } catch (PackageManager.NameNotFoundException e) {
                setting = null;
            }
        }
        if (setting != null) {
            String[] parts = setting.split(",");
            try {
                if (parts.length >= 3) {
                    return new AMapLocation(0, Double.parseDouble(parts[0].trim()),
                            Double.parseDouble(parts[1].trim()), parts[2].trim());
                }
            } catch (NumberFormatException ignored) {
                // falls through to the error answer
            }
        }
        return new AMapLocation(1, 0, 0, null);
    }
}
