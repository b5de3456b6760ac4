// Stand-in for the AMap SDK (not the real library): builds camera moves for AMap.moveCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() { }
  /** Centre on a point at a zoom level; a null point keeps the current centre. */
  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) { return new CameraUpdate(latLng, zoom, null, 0); }

  /** Fit a box into the view, keeping padding pixels free on every side. */
  public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
    return new CameraUpdate(null, 0f, bounds, padding);
  }
}
