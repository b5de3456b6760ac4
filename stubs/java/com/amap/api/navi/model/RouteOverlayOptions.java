// Stand-in for the AMap SDK (not the real library): how the route is drawn in the navigation view (area to keep it in; the camera bubble setting is not kept).
package com.amap.api.navi.model;

import android.graphics.Rect;

public class RouteOverlayOptions {
  private Rect rect;

  public void setOnRouteCameShow(boolean show) { }
  /** The area the route is fitted into, or null for the view's default. */
  public Rect getRect() { return rect; }
}
