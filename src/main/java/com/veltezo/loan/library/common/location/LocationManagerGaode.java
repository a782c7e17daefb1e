/*
 * Requests positions through the AMap location proxy and turns each result into a LocationModel
 * handed to the one registered listener. Callers set the listener with register, then call locate,
 * which creates the proxy on first use and starts updates for the chosen type; results arrive in
 * onLocationChanged(AMapLocation). That handler writes coordinates and address parts into static
 * AppConfigLib fields, putting resource text in place of empty parts, or clears some of them on
 * failure. unregister stops updates and destroys the proxy, and a later locate makes a new one.
 */
package com.veltezo.loan.library.common.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.R;
import com.veltezo.loan.library.common.utils.LogUtils;

/**
 * 高德定位实现类
 */
public class LocationManagerGaode implements AMapLocationListener, LocationManager {
    /**
     * Log tag taken from the interface's simple name, not this class's.
     */
    private final String TAG;
    private Context mContext;
    private LocationManagerProxy mLocationProxy;
    private LocationListener mLocationListener;
    private boolean mAutoUnregisterAfterLocation;
    /**
     * 0 when the last successful fix's country equals the china_lib string, 1 otherwise; it
     * changes only on success.
     */
    private int mIsAbroad;

    /**
     * Keeps only the application context, so the context passed in is not held by the manager.
     */
    public LocationManagerGaode(Context context) {
        TAG = LocationManager.class.getSimpleName();
        mIsAbroad = 0;
        mContext = context.getApplicationContext();
    }

    @Override
    public void register(LocationListener listener) {
        register(listener, false);
    }

    /**
     * Replaces any earlier listener, since only one is held at a time; registering does not start
     * locating, locate must still be called.
     */
    @Override
    public void register(LocationListener listener, boolean autoUnregisterAfterLocation) {
        mLocationListener = listener;
        mAutoUnregisterAfterLocation = autoUnregisterAfterLocation;
    }

    /**
     * Does nothing when no proxy exists, so repeated calls are harmless; the listener stays set,
     * so a later locate still reports to it.
     */
    @Override
    public void unregister() {
        if (mLocationProxy != null) {
            mLocationProxy.removeUpdates(this);
            mLocationProxy.destroy();
            mLocationProxy = null;
        }
    }

    @Override
    public void locate(LocationType locationType) {
        // The proxy is reused across calls and is only made again after unregister has cleared it.
        if (mLocationProxy == null) {
            mLocationProxy = LocationManagerProxy.getInstance(mContext);
        }
        // A null type makes this switch throw NullPointerException.
        switch (locationType) {
            case GPS_ONLY:
                mLocationProxy.setGpsEnable(true);
                mLocationProxy.requestLocationData("gps", -1, -1, this);
                break;
            case NETWORK_ONLY:
                mLocationProxy.setGpsEnable(false);
                mLocationProxy.requestLocationData(
                        "lbs", -1, -1, this);
                break;
            // Uses the "lbs" provider like NETWORK_ONLY, but with GPS enabled on the proxy.
            case MULTY:
                mLocationProxy.setGpsEnable(true);
                mLocationProxy.requestLocationData("lbs", -1, -1, this);
                break;
        }
    }

    /**
     * Only the AMapLocation overload carries results; these platform callbacks are left empty.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // With auto-unregister set, the proxy is stopped and released before the listener is told,
        // even when the result is a failure.
        if (mAutoUnregisterAfterLocation) {
            unregister();
        }
        // With no listener the result is dropped and no AppConfigLib state is written, not even on
        // failure.
        if (mLocationListener != null) {
            if (aMapLocation == null) {
                setLocationFailInfo();
                mLocationListener.onLocationFinished(false, null);
            } else {
                // A fix counts as valid when either coordinate is non-zero, so only exactly 0,0 is
                // a failure; for example 0.0, 116.4 is accepted.
                if ((aMapLocation.getLatitude() != 0)
                        || (aMapLocation.getLongitude() != 0)) {
                    LocationModel locationModel = new LocationModel();
                    // When both test coordinates differ from -1 they replace the real fix; only
                    // latitude and longitude are set, so the address parts stay null, the success
                    // step writes the unknown strings for them and the null country marks the city
                    // as abroad.
                    if (AppConfigLib.sLatTest != -1 && AppConfigLib.sLngTest != -1) {
                        AppConfigLib.sLat = AppConfigLib.sLatTest;
                        AppConfigLib.sLng = AppConfigLib.sLngTest;
                        locationModel.latitude = AppConfigLib.sLatTest;
                        locationModel.longitude = AppConfigLib.sLngTest;
                    } else {
                        AppConfigLib.sLat = aMapLocation.getLatitude();
                        AppConfigLib.sLng = aMapLocation.getLongitude();
                        locationModel.latitude = aMapLocation.getLatitude();
                        locationModel.longitude = aMapLocation.getLongitude();
                        locationModel.address = aMapLocation.getAddress();
                        locationModel.country = aMapLocation.getCountry();
                        locationModel.province = aMapLocation.getProvince();
                        locationModel.city = aMapLocation.getCity();
                        locationModel.district = aMapLocation.getDistrict();
                        locationModel.cityCode = aMapLocation.getCityCode();
                    }
                    // Global state is written before the listener is called, so the listener can
                    // read AppConfigLib values for this fix.
                    setLocationSuccessInfo(locationModel);
                    mLocationListener.onLocationFinished(true, locationModel);
                    LogUtils.i(TAG, locationModel.toString());
                } else {
                    setLocationFailInfo();
                    mLocationListener.onLocationFinished(false, null);
                }
            }
        }
    }

    /**
     * The country is compared exactly with the china_lib string, and any other value, null
     * included, gives 1; each empty province, district, address, city or city code is stored as
     * its unknown resource string.
     */
    private void setLocationSuccessInfo(LocationModel locationModel) {
        AppConfigLib.sIsLocatedSuccess = true;
        mIsAbroad = mContext.getString(R.string.china_lib).equals(locationModel.country) ? 0 : 1;
        AppConfigLib.setCurrentCityIsAbroad(mIsAbroad);
        if (TextUtils.isEmpty(locationModel.province)) {
            AppConfigLib.setLocationProvince(mContext.getString(R.string.unknown_province));
        } else {
            AppConfigLib.setLocationProvince(locationModel.province);
        }
        if (TextUtils.isEmpty(locationModel.district)) {
            AppConfigLib.setLocationDistrict(mContext.getString(R.string.unknown_district));
        } else {
            AppConfigLib.setLocationDistrict(locationModel.district);
        }
        if (TextUtils.isEmpty(locationModel.address)) {
            AppConfigLib.setLocationAddress(mContext.getString(R.string.unknown_address));
        } else {
            AppConfigLib.setLocationAddress(locationModel.address);
        }
        if (TextUtils.isEmpty(locationModel.city)) {
            AppConfigLib.setLocationCity(mContext.getString(R.string.unknown_city));
        } else {
            AppConfigLib.setLocationCity(locationModel.city);
        }
        if (TextUtils.isEmpty(locationModel.cityCode)) {
            AppConfigLib
                    .setLocationCityCode(mContext.getString(R.string.unknown_city_code));
        } else {
            AppConfigLib.setLocationCityCode(locationModel.cityCode);
        }
    }

    /**
     * Resets only the success flag, province, district and address; city, city code, coordinates
     * and the abroad flag keep their previous values.
     */
    private void setLocationFailInfo() {
        AppConfigLib.sIsLocatedSuccess = false;
        AppConfigLib.setLocationProvince("");
        AppConfigLib.setLocationDistrict("");
        AppConfigLib.setLocationAddress("");
    }
}
