// Stand-in for the AMap SDK (not the real library): a start, end or via point of a route request (coordinate, POI id; the name is not kept).
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

public class NaviPoi {
  private final LatLng coordinate;
  private final String poiId;

  public NaviPoi(String name, LatLng coordinate, String poiId) {
    this.coordinate = coordinate;
    this.poiId = poiId;
  }

  public LatLng getCoordinate() { return coordinate; }
  public String getPoiId() { return poiId; }
}
