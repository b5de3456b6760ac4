// Stand-in for the AMap SDK (not the real library): the map of a MapView; keeps camera, map type, UI settings, markers and polylines.
package com.amap.api.maps;

import android.util.DisplayMetrics;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
  public static final int MAP_TYPE_NORMAL = 1;

  public interface OnCameraChangeListener { }
  public interface OnMapLoadedListener { }
  public interface OnMarkerClickListener { }
  public interface OnMapTouchListener { }
  public interface OnPolylineClickListener { }

  private final MapView view;
  private final UiSettings uiSettings = new UiSettings();
  final List<Marker> markers = new ArrayList<>();
  final List<Polyline> polylines = new ArrayList<>();
  CameraPosition camera = new CameraPosition(new LatLng(39.9042, 116.4074), 10f);
  private int mapType = MAP_TYPE_NORMAL;
  private boolean myLocationEnabled;

  AMap(MapView view) { this.view = view; }
  public UiSettings getUiSettings() { return uiSettings; }
  public int getMapType() { return mapType; }

  public void setMapType(int type) {
    mapType = type;
    view.invalidate();
  }

  public boolean isMyLocationEnabled() { return myLocationEnabled; }
  public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

  public void moveCamera(CameraUpdate update) {
    DisplayMetrics dm = view.getResources().getDisplayMetrics();
    // Before the first layout the view has no size; the screen size stands in for it.
    int w = view.getWidth() > 0 ? view.getWidth() : dm.widthPixels;
    int h = view.getHeight() > 0 ? view.getHeight() : dm.heightPixels;
    camera = update.apply(camera, w, h, dm.density);
    view.invalidate();
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options);
    markers.add(marker);
    view.invalidate();
    return marker;
  }

  public Polyline addPolyline(PolylineOptions options) {
    Polyline line = new Polyline(options);
    polylines.add(line);
    view.invalidate();
    return line;
  }

  /** Removes every marker and line. */
  public void clear() {
    markers.clear();
    polylines.clear();
    view.invalidate();
  }
}
