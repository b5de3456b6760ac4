// Stand-in for the AMap SDK (not the real library): told when a parallel or elevated road can be switched to (never fired here).
package com.amap.api.navi;

import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;

public interface ParallelRoadListener {
  void notifyParallelRoad(AMapNaviParallelRoadStatus status);
}
