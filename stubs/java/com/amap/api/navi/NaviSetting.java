// Stand-in for the AMap SDK (not the real library): guidance settings of AMapNavi (ETA display mode, screen kept on).
package com.amap.api.navi;

public class NaviSetting {
  private int etaShowMode;
  private boolean screenAlwaysBright = true;

  NaviSetting() { }
  /** 0: remaining figures refer to the destination; 1: to the next via point. */
  public int getEtaShowMode() { return etaShowMode; }
  public void setScreenAlwaysBright(boolean bright) { screenAlwaysBright = bright; }
}
