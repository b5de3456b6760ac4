// Stand-in for the AMap SDK (not the real library): the points and style a line is added with.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
  private final List<LatLng> points = new ArrayList<>();
  private int color = 0xFF000000;
  private float width = 10f;
  private boolean dottedLine;

  public PolylineOptions addAll(Iterable<LatLng> more) {
    for (LatLng p : more) points.add(p);
    return this;
  }

  public PolylineOptions color(int color) {
    this.color = color;
    return this;
  }

  public PolylineOptions width(float width) {
    this.width = width;
    return this;
  }

  public PolylineOptions setDottedLine(boolean dottedLine) {
    this.dottedLine = dottedLine;
    return this;
  }

  /**
   * Ignored here, so lines stay straight between points; in AMap, true draws them as geodesic
   * curves.
   */
  public PolylineOptions geodesic(boolean geodesic) {
    return this;
  }

  public List<LatLng> getPoints() { return points; }
  public int getColor() { return color; }
  public float getWidth() { return width; }
  public boolean isDottedLine() { return dottedLine; }
}
