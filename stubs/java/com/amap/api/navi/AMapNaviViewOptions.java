// Stand-in for the AMap SDK (not the real library): display options of the navigation view (the defaults; the app sets none).
package com.amap.api.navi;

import android.graphics.Bitmap;

import com.amap.api.navi.model.RouteOverlayOptions;

public class AMapNaviViewOptions {
  private final RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();

  public RouteOverlayOptions getRouteOverlayOptions() { return routeOverlayOptions; }
  public boolean isLayoutVisible() { return true; }
  public boolean isRouteListButtonShow() { return true; }
  public boolean isAutoDisplayOverview() { return false; }
  public boolean isCameraBubbleShow() { return true; }
  public boolean isScreenAlwaysBright() { return true; }
  public boolean isTrafficInfoUpdateEnabled() { return true; }
  public boolean isCameraInfoUpdateEnabled() { return true; }
  public boolean isSettingMenuEnabled() { return false; }
  public boolean isTrafficLine() { return true; }
  public boolean isAutoChangeZoom() { return true; }
  public boolean isTrafficLayerEnabled() { return true; }
  public boolean isSecondActionVisible() { return false; }
  /** Lock centre as a fraction of the width (0: the view's default). */
  public double getMapCenter_X() { return 0; }
  /** Lock centre as a fraction of the height (0: the view's default). */
  public double getMapCenter_Y() { return 0; }
  // No custom button images: null keeps the buttons' own backgrounds.
  public Bitmap getDefaultOverBitmap() { return null; }
  public Bitmap getPressedOverBitmap() { return null; }
  public Bitmap getDefaultTrafficBitmap() { return null; }
  public Bitmap getPressedTrafficBitmap() { return null; }
}
