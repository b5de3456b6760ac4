// Stand-in for the AMap SDK (not the real library): whether a parallel road or an elevated road can be switched to (0 when there is none).
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {
  private int mParallelRoadStatusFlag;
  private int mElevatedRoadStatusFlag;

  public int getmParallelRoadStatusFlag() { return mParallelRoadStatusFlag; }
  public int getmElevatedRoadStatusFlag() { return mElevatedRoadStatusFlag; }
}
