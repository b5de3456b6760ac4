// Stand-in for the AMap SDK (not the real library): bus routes computed between two points (walk, one bus line with stations, walk), answered on the main looper.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import amap.standin.Places;

public class RouteSearch {
  /** No bus route: start and end are the same point, or more than 200 km apart. */
  static final int CODE_NO_ROUTE = 3003;
  static final double WALK_SPEED = 5 / 3.6, BUS_SPEED = 20 / 3.6, STATION_SPACING = 800;

  public interface OnRouteSearchListener {
    void onBusRouteSearched(BusRouteResult result, int errorCode);

    void onDriveRouteSearched(DriveRouteResult result, int errorCode);

    void onWalkRouteSearched(WalkRouteResult result, int errorCode);

    void onRideRouteSearched(RideRouteResult result, int errorCode);
  }

  public static class FromAndTo {
    final LatLonPoint from, to;

    public FromAndTo(LatLonPoint from, LatLonPoint to) {
      this.from = from;
      this.to = to;
    }
  }

  public static class BusRouteQuery {
    final FromAndTo fromAndTo;
    private String cityd;

    public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
      this.fromAndTo = fromAndTo;
    }

    /** Destination city of a trip between two cities. */
    public String getCityd() { return cityd; }
    public void setCityd(String cityd) { this.cityd = cityd; }
  }

  private OnRouteSearchListener listener;

  public RouteSearch(Context context) { }
  public void setRouteSearchListener(OnRouteSearchListener listener) { this.listener = listener; }

  public void calculateBusRouteAsyn(BusRouteQuery query) {
    final BusPath path = busPath(query.fromAndTo.from, query.fromAndTo.to);
    final BusRouteResult result = path == null ? null : new BusRouteResult(Collections.singletonList(path));
    final int code = path == null ? CODE_NO_ROUTE : AMapException.CODE_AMAP_SUCCESS;
    final OnRouteSearchListener target = listener;
    if (target == null) return;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() { target.onBusRouteSearched(result, code); }
    });
  }

  /**
  * Walk the first tenth of the straight line to the departure station, ride the bus to the
  * station at nine tenths (a station about every 800 m), walk the rest. Walking 5 km/h, bus
  * 20 km/h; fare 2 yuan up to 10 km, then 1 yuan per further 5 km started.
  */
  static BusPath busPath(LatLonPoint from, LatLonPoint to) {
    if (from == null || to == null) return null;
    double[] s = {from.getLatitude(), from.getLongitude()}, e = {to.getLatitude(), to.getLongitude()};
    double straight = Places.distance(s[0], s[1], e[0], e[1]);
    if (straight < 1 || straight > 200000) return null;
    double[] dep = lerp(s, e, 0.1), arr = lerp(s, e, 0.9);
    List<double[]> walk1 = Places.along(50, s, dep), ride = Places.along(100, dep, arr), walk2 = Places.along(50, arr, e);
    double walk1Len = Places.length(walk1), rideLen = Places.length(ride), walk2Len = Places.length(walk2);

    int segments = (int) Math.max(1, Math.round(rideLen / STATION_SPACING));
    List<String> used = new ArrayList<>();
    List<BusStationItem> stations = new ArrayList<>();
    for (int k = 0; k <= segments; k++) {
      double[] p = lerp(dep, arr, (double) k / segments);
      stations.add(new BusStationItem(stationName(p, used), new LatLonPoint(p[0], p[1])));
    }
    BusStationItem first = stations.get(0), last = stations.get(segments);
    int lineNo = 1 + (int) (Math.abs(Math.round((s[0] + s[1] + e[0] + e[1]) * 1000)) % 899);
    String lineName = lineNo + "路(" + first.getBusStationName() + "--" + last.getBusStationName() + ")";
    RouteBusLineItem line = new RouteBusLineItem(lineName, first, last, new ArrayList<>(stations.subList(1, segments)),
        points(ride));

    List<BusStep> steps = new ArrayList<>();
    steps.add(new BusStep(walk(walk1, walk1Len), Collections.singletonList(line)));
    steps.add(new BusStep(walk(walk2, walk2Len), Collections.<RouteBusLineItem>emptyList()));
    double total = walk1Len + rideLen + walk2Len;
    long seconds = Math.round((walk1Len + walk2Len) / WALK_SPEED + rideLen / BUS_SPEED);
    float fare = rideLen <= 10000 ? 2f : 2f + (float) Math.ceil((rideLen - 10000) / 5000);
    return new BusPath(steps, (float) total, seconds, fare);
  }

  private static RouteBusWalkItem walk(List<double[]> pts, double len) {
    return new RouteBusWalkItem(points(pts), (float) len);
  }

  private static List<LatLonPoint> points(List<double[]> pts) {
    List<LatLonPoint> out = new ArrayList<>();
    for (double[] p : pts) out.add(new LatLonPoint(p[0], p[1]));
    return out;
  }

  private static double[] lerp(double[] a, double[] b, double t) {
    return new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
  }

  /** Named after the nearest listed place ("X站"), then by side ("X东站"), then numbered. */
  private static String stationName(double[] p, List<String> used) {
    Places.Place near = Places.nearest(p[0], p[1]);
    String base = near == null ? "公交" : near.name;
    String side = near == null ? "" : Math.abs(p[0] - near.lat) > Math.abs(p[1] - near.lon)
        ? (p[0] > near.lat ? "北" : "南") : (p[1] > near.lon ? "东" : "西");
    String name = base + "站";
    if (used.contains(name)) name = base + side + "站";
    for (int n = 2; used.contains(name); n++) name = base + side + n + "站";
    used.add(name);
    return name;
  }
}
