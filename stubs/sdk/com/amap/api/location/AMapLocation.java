// Stands in for AMap location's (v1 API) result: a platform Location with its address parts.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {

    private String address;
    private String country;
    private String province;
    private String city;
    private String district;

    AMapLocation(Location location, Address place) {
        super(location);
        if (place != null) {
            address = place.getAddressLine(0);
            country = place.getCountryName();
            province = place.getAdminArea();
            city = place.getLocality();
            district = place.getSubLocality();
        }
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return null; // the platform has no city code
    }
}
