// Stand-in for the AMap SDK (not the real library): guidance state (what remains of the route, current road, next turn).
package com.amap.api.navi.model;

public class NaviInfo {
  private AMapNaviToViaInfo[] toViaInfo;
  private int pathRetainTime;
  private int pathRetainDistance;
  private int routeRemainLightCount;
  private AMapNotAvoidInfo notAvoidInfo;
  private int iconType;
  private String currentRoadName;

  public AMapNaviToViaInfo[] getToViaInfo() { return toViaInfo; }
  /** Seconds. */
  public int getPathRetainTime() { return pathRetainTime; }
  /** Metres. */
  public int getPathRetainDistance() { return pathRetainDistance; }
  public int getRouteRemainLightCount() { return routeRemainLightCount; }
  public AMapNotAvoidInfo getNotAvoidInfo() { return notAvoidInfo; }
  public int getIconType() { return iconType; }
  public String getCurrentRoadName() { return currentRoadName; }
}
