// Stand-in for the AMap SDK (not the real library): a reverse-geocoding request (the point; radius and coordinate type are not kept).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
  final LatLonPoint point;

  public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
    this.point = point;
  }
}
