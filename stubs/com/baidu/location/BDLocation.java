// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation, obfuscated names as the app
// calls them): l() province, c() city, e() latitude, i() longitude.
package com.baidu.location;

public class BDLocation {

    private final String province;
    private final String city;
    private final double latitude;
    private final double longitude;

    public BDLocation(String province, String city, double latitude, double longitude) {
        this.province = province;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String l() {
        return province;
    }

    public String c() {
        return city;
    }

    public double e() {
        return latitude;
    }

    public double i() {
        return longitude;
    }
}
