// Stand-in for the AMap SDK (not the real library): makes marker icons from a hue or a resource id.
package com.amap.api.maps.model;

import android.graphics.Color;

public final class BitmapDescriptorFactory {
  public static final float HUE_RED = 0f;
  public static final float HUE_AZURE = 210f;

  private BitmapDescriptorFactory() { }

  public static BitmapDescriptor defaultMarker(float hue) {
    float h = ((hue % 360f) + 360f) % 360f;
    return new BitmapDescriptor(Color.HSVToColor(new float[]{h, 0.85f, 0.95f}), 0);
  }

  /** The resource is decoded when the map first draws the marker. */
  public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(0xFF455A64, resourceId); }
}
