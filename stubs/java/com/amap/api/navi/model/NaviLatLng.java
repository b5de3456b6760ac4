// Stand-in for the AMap SDK (not the real library): a latitude/longitude pair of the navigation SDK.
package com.amap.api.navi.model;

public class NaviLatLng {
  private final double latitude;
  private final double longitude;

  public NaviLatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public double getLatitude() { return latitude; }
  public double getLongitude() { return longitude; }
}
