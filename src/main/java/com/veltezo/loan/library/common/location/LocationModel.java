/*
 * Plain data holder for one location result, filled field by field by the location manager;
 * toString gives a readable dump that the manager logs.
 */
package com.veltezo.loan.library.common.location;

/**
 * 定位模型
 *
 */
public class LocationModel {
    /**
     * Degrees from the fix or from the test override; the string fields may stay null when not
     * set.
     */
    public double latitude;
    public double longitude;
    public String address;
    public String country;
    public String province;
    public String city;
    public String district;
    public String cityCode;

    @Override
    public String toString() {
        return "LocationModel{" + "latitude=" + latitude + ", longitude=" + longitude + ", address='" + address + '\''
                + ", country='" + country + '\'' + ", province='" + province + '\'' + ", city='" + city + '\''
                + ", district='" + district + '\'' + ", cityCode='" + cityCode + '\'' + '}';
    }

}
