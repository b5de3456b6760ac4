// Stand-in for the AMap SDK (not the real library): map part of the navigation screen: a MapView plus show mode and lock settings.
package com.amap.api.navi.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractNaviView extends FrameLayout {
  public interface OnViewChangeListener {
    void showOrHideCrossImage(boolean show);
    void speedViewShowOrHideIntervalSegment(boolean show, float height);
  }

  private final MapView mapView;
  private final List<AMapNaviViewListener> viewListeners = new CopyOnWriteArrayList<>();
  private int mapShowMode = 1; // 1 following the car, 2 overview, 3 browsing
  private int naviMode; // 0 heading up, 1 north up
  private int lockZoom = 18, lockTilt = 35;
  private boolean arrivedEnd, trafficLine = true;
  private TextView speedView;

  protected AbstractNaviView(Context context) {
    super(context);
    mapView = new MapView(context);
    addView(mapView);
  }

  public AMap getMap() { return mapView.getMap(); }

  /** Creates the map; the view listeners hear onNaviViewLoaded right after, on the main looper. */
  public void onCreate(Bundle savedState) {
    mapView.onCreate(savedState);
    post(new Runnable() {
      @Override public void run() { for (AMapNaviViewListener l : viewListeners) l.onNaviViewLoaded(); }
    });
  }

  public void onResume() { mapView.onResume(); }
  public void onPause() { mapView.onPause(); }
  public void onSaveInstanceState(Bundle outState) { mapView.onSaveInstanceState(outState); }

  public void onDestroy() {
    mapView.onDestroy();
    viewListeners.clear();
  }

  public void addAMapNaviViewListener(AMapNaviViewListener listener) {
    if (listener != null && !viewListeners.contains(listener)) viewListeners.add(listener);
  }

  public void setNaviViewChangeListener(OnViewChangeListener listener) { }
  /**
   * The options are ignored in this stub, so nothing about the navigation view changes. The AMap
   * SDK applies them to the view instead.
   */
  public void setViewOptions(AMapNaviViewOptions options) { }
  public int getMapShowMode() { return mapShowMode; }

  public void updateMapShowMode(int mode) {
    mapShowMode = mode;
    for (AMapNaviViewListener l : viewListeners) l.onNaviViewShowMode(mode);
  }

  public int getNaviMode() { return naviMode; }

  public void setNaviMode(int mode) {
    naviMode = mode;
    for (AMapNaviViewListener l : viewListeners) l.onNaviMapMode(mode);
  }

  public boolean isArrivedEnd() { return arrivedEnd; }
  public void onArrivedEnd() { arrivedEnd = true; }
  public void onNaviStart() { arrivedEnd = false; }
  public boolean isOrientationLandscape() { return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE; }
  public boolean isTrafficLine() { return trafficLine; }
  public void setTrafficLine(boolean show) { trafficLine = show; }

  /**
   * The lock centre is ignored in this stub. The AMap SDK moves the locked car position on screen
   * to the given point instead.
   */
  public void setCustomizedLockCenter(double x, double y) { }

  public int getLockZoom() { return lockZoom; }

  /** Also zooms the map there, keeping its centre. */
  public void setLockZoom(int zoom) {
    lockZoom = zoom;
    getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(null, zoom));
  }

  public void zoomIn() { setLockZoom(Math.min(19, lockZoom + 1)); }
  public void zoomOut() { setLockZoom(Math.max(3, lockZoom - 1)); }
  public int getLockTilt() { return lockTilt; }
  public void setLockTilt(int tilt) { lockTilt = tilt; }
  public void setNaviSpeedView(TextView view) { speedView = view; }
  public void setSpeed(String speed) { if (speedView != null) speedView.setText(speed); }
  public void setSpeedViewVisibility(int visibility) { if (speedView != null) speedView.setVisibility(visibility); }

  // The stand-in draws no car, route markers, guidance widgets or map events, so the calls below
  // have nothing to act on; the widgets keep the layout params their layout gave them.
  public void setCarOverlayVisible(boolean visible) { }
  public void setTrafficLightsVisible(boolean visible) { }
  public void setRouteMarkerVisible(boolean start, boolean end, boolean via, boolean camera, boolean trafficLight) { }
  public void setMapViewPadding(Rect padding, int width, int height) { }
  public void setZoomInIntersectionView(ZoomInIntersectionView view, boolean isDefault) { }
  public void setDirectionView(DirectionView view, boolean isDefault) { }
  public void setDriveWayView(DriveWayView view, boolean isDefault) { }
  public void setTrafficButtonView(TrafficButtonView view, boolean isDefault) { }
  public void setOverviewButtonView(OverviewButtonView view, boolean isDefault) { }
  public void setZoomButtonView(ZoomButtonView view, boolean isDefault) { }
  public void setTrafficProgressBar(TrafficProgressBar view, boolean isDefault) { }
  public void layoutTMC(boolean landscape, int width, int height) { }
  public void layoutIntersectionView(boolean landscape, int width, int height) { }
  public void layoutSpeed(boolean crossShowing, boolean landscape, int width, int height) { }
  public void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) { }
  public void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) { }
  public void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) { }
  public void setOnMapTouchListener(AMap.OnMapTouchListener listener) { }
  public void setOnPolylineClickListener(AMap.OnPolylineClickListener listener) { }
}
