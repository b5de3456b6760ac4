// Stand-in for the AMap SDK (not the real library): a group of route guide steps (a road), with its segments.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviRouteGuideGroup {
  private final List<AMapNaviRouteGuideSegment> segments = new ArrayList<>();
  private int groupIconType;
  private String groupName;
  private int groupLen;
  private int trafficLightsCount;

  public List<AMapNaviRouteGuideSegment> getSegments() { return segments; }
  /** -1 start, -2 end, 0..15 a turn icon. */
  public int getGroupIconType() { return groupIconType; }
  public String getGroupName() { return groupName; }
  /** Metres. */
  public int getGroupLen() { return groupLen; }
  public int getTrafficLightsCount() { return trafficLightsCount; }
}
