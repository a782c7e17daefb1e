// Stands in for AMap location's (v1 API) listener: the platform callbacks plus the AMap result, null on failure.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
