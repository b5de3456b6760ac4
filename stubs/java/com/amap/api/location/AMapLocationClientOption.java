// Stand-in for the AMap SDK (not the real library): how AMapLocationClient locates (mode, one-shot, with or without address).
package com.amap.api.location;

public class AMapLocationClientOption {
  public enum AMapLocationMode {
    Hight_Accuracy
  }

  private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
  private boolean onceLocation;
  private boolean needAddress = true;

  public AMapLocationMode getLocationMode() { return locationMode; }
  public void setLocationMode(AMapLocationMode mode) { locationMode = mode; }
  public boolean isOnceLocation() { return onceLocation; }
  public void setOnceLocation(boolean once) { onceLocation = once; }
  public boolean isNeedAddress() { return needAddress; }
  public void setNeedAddress(boolean need) { needAddress = need; }
}
