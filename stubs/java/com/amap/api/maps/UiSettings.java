// Stand-in for the AMap SDK (not the real library): the map's control and gesture switches, kept as set (the logo margins are not kept).
package com.amap.api.maps;

public final class UiSettings {
  private boolean zoomControlsEnabled = true;
  private boolean myLocationButtonEnabled;
  private boolean compassEnabled;
  private boolean scaleControlsEnabled;
  private boolean rotateGesturesEnabled = true;
  private boolean tiltGesturesEnabled = true;

  UiSettings() { }
  public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
  public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
  public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
  public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
  public boolean isCompassEnabled() { return compassEnabled; }
  public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
  public boolean isScaleControlsEnabled() { return scaleControlsEnabled; }
  public void setScaleControlsEnabled(boolean enabled) { scaleControlsEnabled = enabled; }
  public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }
  public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }
  public boolean isTiltGesturesEnabled() { return tiltGesturesEnabled; }
  public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }
  /**
   * Both logo setters ignore their margin in this stub, unlike AMap, where they move the map logo
   * by that many pixels.
   */
  public void setLogoBottomMargin(int pixels) { }
  public void setLogoLeftMargin(int pixels) { }
}
