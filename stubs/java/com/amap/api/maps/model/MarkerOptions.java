// Stand-in for the AMap SDK (not the real library): the settings a marker is added with (title and snippet are not kept).
package com.amap.api.maps.model;

public final class MarkerOptions {
  private LatLng position;
  private BitmapDescriptor icon;

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public MarkerOptions title(String title) {
    return this;
  }

  public MarkerOptions snippet(String snippet) {
    return this;
  }

  public MarkerOptions icon(BitmapDescriptor icon) {
    this.icon = icon;
    return this;
  }

  public LatLng getPosition() { return position; }
  public BitmapDescriptor getIcon() { return icon; }
}
