// Stand-in for the AMap SDK (not the real library): how the route is drawn in the navigation view (camera bubbles, area to keep it in).
package com.amap.api.navi.model;

import android.graphics.Rect;

public class RouteOverlayOptions {
  private boolean onRouteCameShow = true;
  private Rect rect;

  public void setOnRouteCameShow(boolean show) { onRouteCameShow = show; }
  /** The area the route is fitted into, or null for the view's default. */
  public Rect getRect() { return rect; }
}
