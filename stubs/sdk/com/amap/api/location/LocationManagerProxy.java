// Stands in for AMap location's (v1 API) LocationManagerProxy: it reports the platform LocationManager's
// last known location (with Geocoder's address when there is one) once, or null when there is none.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class LocationManagerProxy {

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean gpsEnable;

    private LocationManagerProxy(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context.getApplicationContext());
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    public void requestLocationData(final String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(locate(provider));
            }
        });
    }

    private AMapLocation locate(String provider) {
        Location location = lastKnown("gps".equals(provider) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
        if (location == null && gpsEnable) {
            location = lastKnown(LocationManager.GPS_PROVIDER);
        }
        if (location == null) {
            return null;
        }
        Address place = null;
        try {
            List<Address> places = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (places != null && !places.isEmpty()) {
                place = places.get(0);
            }
        } catch (Exception e) {
            // no address: the location alone is reported
        }
        return new AMapLocation(location, place);
    }

    private Location lastKnown(String provider) {
        try {
            return manager == null ? null : manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
