// Stand-in for the AMap SDK (not the real library): a position reported during guidance (coordinate, speed, location type).
package com.amap.api.navi.model;

public class AMapNaviLocation {
  private NaviLatLng coord;
  private float speed;
  private int locationType;

  public NaviLatLng getCoord() { return coord; }
  public void setCoord(NaviLatLng coord) { this.coord = coord; }
  /** Kilometres per hour. */
  public float getSpeed() { return speed; }
  public int getLocationType() { return locationType; }
}
