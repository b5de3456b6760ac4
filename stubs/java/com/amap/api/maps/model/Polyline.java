// Stand-in for the AMap SDK (not the real library): a line placed on the map by AMap.addPolyline.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
  private final PolylineOptions options;

  public Polyline(PolylineOptions options) { this.options = options; }
  public List<LatLng> getPoints() { return new ArrayList<>(options.getPoints()); }
  public int getColor() { return options.getColor(); }
  public float getWidth() { return options.getWidth(); }
  public boolean isDottedLine() { return options.isDottedLine(); }
}
