// Stand-in for the AMap SDK (not the real library): one route guide step (turn icon and description).
package com.amap.api.navi.model;

public class AMapNaviRouteGuideSegment {
  private int stepIconType;
  private String description;

  public int getStepIconType() { return stepIconType; }
  public String getDescription() { return description; }
}
