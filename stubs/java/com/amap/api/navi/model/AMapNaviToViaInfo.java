// Stand-in for the AMap SDK (not the real library): what remains to the next via point (seconds, metres, traffic lights).
package com.amap.api.navi.model;

public class AMapNaviToViaInfo {
  private int time;
  private int distance;
  private int trafficlightNum;

  public int getTime() { return time; }
  public int getDistance() { return distance; }
  public int getTrafficlightNum() { return trafficlightNum; }
}
