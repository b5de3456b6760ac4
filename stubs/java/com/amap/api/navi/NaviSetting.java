// Stand-in for the AMap SDK (not the real library): guidance settings of AMapNavi (ETA display mode; the screen setting is not kept).
package com.amap.api.navi;

public class NaviSetting {
  private int etaShowMode;

  NaviSetting() { }
  /** 0: remaining figures refer to the destination; 1: to the next via point. */
  public int getEtaShowMode() { return etaShowMode; }
  public void setScreenAlwaysBright(boolean bright) { }
}
