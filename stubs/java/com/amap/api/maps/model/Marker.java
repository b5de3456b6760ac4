// Stand-in for the AMap SDK (not the real library): a marker placed on the map by AMap.addMarker.
package com.amap.api.maps.model;

public final class Marker {
  private final MarkerOptions options;

  public Marker(MarkerOptions options) { this.options = options; }
  public LatLng getPosition() { return options.getPosition(); }

  /** The pin drawn for this marker; red when no icon was given. */
  public BitmapDescriptor getIcon() {
    BitmapDescriptor icon = options.getIcon();
    return icon != null ? icon : BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
  }
}
