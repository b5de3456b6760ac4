// Stand-in for the AMap SDK (not the real library): the guidance engine's static entry points (GPS strength, next-road info switch, operation log).
package com.autonavi.amap.navicore;

import android.util.Log;

public final class AMapNaviCoreManager {
  private static int currentGpsStrength;

  private AMapNaviCoreManager() { }
  /** 0 while no guidance runs (always, in the stand-in). */
  public static int getCurrentGpsStrength() { return currentGpsStrength; }
  public static void setOpenNextRoadInfo(boolean open) { }

  /** Writes an operation record to the log. */
  public static void recordTbtOptMsg(long time, int module, int type, String message) {
    Log.d("AMapNaviCore", time + " " + module + "/" + type + " " + message);
  }
}
