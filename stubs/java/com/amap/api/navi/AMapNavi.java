// Stand-in for the AMap SDK (not the real library): routes computed between two points (up to 3 for driving), reported on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import amap.standin.Places;

public class AMapNavi {
  /** Failure codes: same start and end, too far apart for the mode, outside the supported area (China) or unknown. */
  static final int ERROR_SAME_POINT = 1, ERROR_TOO_FAR = 3, ERROR_OUT_OF_AREA = 4;
  private static final int DRIVE = 1, RIDE = 2, WALK = 3;
  /** Metres per second: driving 40 km/h, riding 15 km/h, walking 5 km/h. */
  private static final double[] SPEED = {0, 40 / 3.6, 15 / 3.6, 5 / 3.6};
  /** Longest riding and walking trips, in metres. */
  private static final double MAX_RIDE = 1000000, MAX_WALK = 100000;

  private static AMapNavi instance;
  private static Context boundApplication;

  private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
  private final LinkedHashMap<Integer, AMapNaviPath> paths = new LinkedHashMap<>();
  private final NaviSetting naviSetting = new NaviSetting();
  private int lastMode;
  private NaviPoi lastFrom, lastTo;
  private List<NaviPoi> lastWays;
  /** 0: no guidance runs (the stand-in never starts guidance), 1 GPS, 2 emulator. */
  private int naviType;

  private AMapNavi() { }

  /** One instance per application (a new Application, as in a new test, gets a fresh one). */
  public static synchronized AMapNavi getInstance(Context context) {
    Context app = context == null ? boundApplication : context.getApplicationContext();
    if (instance == null || (app != null && app != boundApplication)) {
      instance = new AMapNavi();
      boundApplication = app;
    }
    return instance;
  }

  public void addAMapNaviListener(AMapNaviListener listener) {
    if (listener != null && !listeners.contains(listener)) listeners.add(listener);
  }

  public void removeAMapNaviListener(AMapNaviListener listener) { listeners.remove(listener); }

  public void addParallelRoadListener(ParallelRoadListener listener) { }

  public void removeParallelRoadListener(ParallelRoadListener listener) { }

  /** Up to three distinct routes (straight, and the two L-shaped detours); via points give one route through them. */
  public boolean calculateDriveRoute(NaviPoi from, NaviPoi to, List<NaviPoi> ways, int strategy) {
    return calculate(DRIVE, from, to, ways);
  }

  public boolean calculateRideRoute(NaviPoi from, NaviPoi to, TravelStrategy strategy) {
    return calculate(RIDE, from, to, null);
  }

  public boolean calculateWalkRoute(NaviPoi from, NaviPoi to, TravelStrategy strategy) {
    return calculate(WALK, from, to, null);
  }

  /** Calculates the last request again (the strategy is not used by the stand-in). */
  public boolean reCalculateRoute(int strategy) { return lastFrom != null && calculate(lastMode, lastFrom, lastTo, lastWays); }
  /** The routes of the last successful calculation, by route id, in calculation order. */
  public HashMap<Integer, AMapNaviPath> getNaviPaths() { return new LinkedHashMap<>(paths); }

  public void stopNavi() { naviType = 0; }
  /** 0 while no guidance runs. */
  public int getNaviType() { return naviType; }
  public int getEngineType() { return 0; }
  public NaviSetting getNaviSetting() { return naviSetting; }
  /** The stand-in has no built-in voice. */
  public boolean getIsUseInnerVoice() { return false; }

  // Guidance controls and settings: the stand-in runs no guidance, so they have nothing to act on.
  public void pauseNavi() { }
  public void resumeNavi() { }
  public void setEmulatorNaviSpeed(int kmPerHour) { }
  public void switchParallelRoad(int type) { }
  public void setTrafficInfoUpdateEnabled(boolean enabled) { }
  public void setCameraInfoUpdateEnabled(boolean enabled) { }
  public boolean setBroadcastMode(int mode) { return false; }
  public void startSpeak() { }
  public void stopSpeak() { }
  public void setListenToVoiceDuringCall(boolean listen) { }
  public void setControlMusicVolumeMode(int mode) { }

  private boolean calculate(final int mode, NaviPoi from, NaviPoi to, List<NaviPoi> ways) {
    if (from == null || to == null) return false;
    lastMode = mode;
    lastFrom = from;
    lastTo = to;
    lastWays = ways;
    List<double[]> stops = new ArrayList<>();
    stops.add(point(from));
    if (ways != null) for (NaviPoi way : ways) stops.add(point(way));
    stops.add(point(to));
    final int error = check(mode, stops);
    final LinkedHashMap<Integer, AMapNaviPath> found = error == 0 ? plan(mode, stops) : null;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() { deliver(error, found); }
    });
    return true;
  }

  /** The coordinate of a point, else that of the listed place with its POI id, else null. */
  private static double[] point(NaviPoi poi) {
    if (poi == null) return null;
    LatLng c = poi.getCoordinate();
    if (c != null) return new double[]{c.latitude, c.longitude};
    for (Places.Place p : Places.all()) {
      if (p.id.equals(poi.getPoiId())) return new double[]{p.lat, p.lon};
    }
    return null;
  }

  private static int check(int mode, List<double[]> stops) {
    for (double[] p : stops) {
      if (p == null || p[0] < 3.86 || p[0] > 53.56 || p[1] < 73.66 || p[1] > 135.05) return ERROR_OUT_OF_AREA;
    }
    double[] a = stops.get(0), b = stops.get(stops.size() - 1);
    double d = Places.distance(a[0], a[1], b[0], b[1]);
    if (d < 1 && stops.size() == 2) return ERROR_SAME_POINT;
    if ((mode == RIDE && d > MAX_RIDE) || (mode == WALK && d > MAX_WALK)) return ERROR_TOO_FAR;
    return 0;
  }

  private static LinkedHashMap<Integer, AMapNaviPath> plan(int mode, List<double[]> stops) {
    List<List<double[]>> routes = new ArrayList<>();
    routes.add(Places.along(100, stops.toArray(new double[0][])));
    double[] a = stops.get(0), b = stops.get(stops.size() - 1);
    if (mode == DRIVE && stops.size() == 2) {
      for (double[] corner : new double[][]{{a[0], b[1]}, {b[0], a[1]}}) {
        boolean distinct = Places.distance(corner[0], corner[1], a[0], a[1]) >= 1
            && Places.distance(corner[0], corner[1], b[0], b[1]) >= 1;
        if (distinct) routes.add(Places.along(100, a, corner, b));
      }
    }
    LinkedHashMap<Integer, AMapNaviPath> out = new LinkedHashMap<>();
    double first = Places.length(routes.get(0));
    for (int i = 0; i < routes.size(); i++) {
      List<double[]> pts = routes.get(i);
      double length = Places.length(pts);
      List<NaviLatLng> coords = new ArrayList<>();
      for (double[] p : pts) coords.add(new NaviLatLng(p[0], p[1]));
      String label = i == 0 ? "推荐" : String.format(Locale.ROOT, "多%.1f公里", (length - first) / 1000);
      out.put(i, new AMapNaviPath(coords, (int) Math.round(length),
          (int) Math.round(length / SPEED[mode]), label));
    }
    return out;
  }

  private void deliver(int error, LinkedHashMap<Integer, AMapNaviPath> found) {
    if (error != 0) {
      AMapCalcRouteResult result = new AMapCalcRouteResult();
      for (AMapNaviListener l : listeners) {
        l.onCalculateRouteFailure(error);
        l.onCalculateRouteFailure(result);
      }
      return;
    }
    paths.clear();
    paths.putAll(found);
    int[] ids = new int[found.size()];
    int i = 0;
    for (Integer id : found.keySet()) ids[i++] = id;
    AMapCalcRouteResult result = new AMapCalcRouteResult();
    for (AMapNaviListener l : listeners) {
      l.onCalculateRouteSuccess(ids);
      l.onCalculateRouteSuccess(result);
    }
  }
}
