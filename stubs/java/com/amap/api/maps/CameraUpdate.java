// Stand-in for the AMap SDK (not the real library): a camera move (centre and zoom, or a box to fit), plus the Web Mercator maths it needs.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
  static final float MIN_ZOOM = 3f, MAX_ZOOM = 19f;

  private final LatLng target;
  private final float zoom;
  private final LatLngBounds bounds;
  private final int padding;

  CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
    this.target = target;
    this.zoom = zoom;
    this.bounds = bounds;
    this.padding = padding;
  }

  /** World x in [0,1] of a longitude. */
  static double worldX(double lon) { return (lon + 180.0) / 360.0; }

  /** World y in [0,1] of a latitude (0 at the north edge). */
  static double worldY(double lat) {
    double s = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(lat))));
    return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
  }

  static double latOfWorldY(double y) { return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))); }
  /** Size in pixels of the whole world at a zoom level (256 dp tiles). */
  static double worldSize(float zoom, float density) { return 256.0 * density * Math.pow(2, zoom); }

  /** The camera after this update, for a view of w x h pixels. */
  CameraPosition apply(CameraPosition current, int w, int h, float density) {
    if (bounds == null) {
      float z = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
      return new CameraPosition(target != null ? target : current.target, z);
    }
    double x1 = worldX(bounds.southwest.longitude), x2 = worldX(bounds.northeast.longitude);
    double y1 = worldY(bounds.northeast.latitude), y2 = worldY(bounds.southwest.latitude);
    LatLng centre = new LatLng(latOfWorldY((y1 + y2) / 2), (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
    double z = MAX_ZOOM;
    double usableW = Math.max(1, w - 2 * padding), usableH = Math.max(1, h - 2 * padding);
    if (x2 - x1 > 0) z = Math.min(z, log2(usableW / (256.0 * density * (x2 - x1))));
    if (y2 - y1 > 0) z = Math.min(z, log2(usableH / (256.0 * density * (y2 - y1))));
    return new CameraPosition(centre, (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z)));
  }

  private static double log2(double v) { return Math.log(v) / Math.log(2); }
}
