/*
 * Stand-in for the Baidu location SDK (com.baidu.location; not served by any registry here, and its service can't be
 * reached from here): one fix, holding the device position (bd09ll) and, when the option asks for the address, its
 * city and district.
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;

    BDLocation(double latitude, double longitude, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** null unless LocationClientOption.setIsNeedAddress(true). */
    public String getCity() {
        return city;
    }

    /** null unless LocationClientOption.setIsNeedAddress(true). */
    public String getDistrict() {
        return district;
    }
}
