// Stand-in for the AMap SDK (not the real library): callbacks of the navigation view (buttons, map mode, show mode).
package com.amap.api.navi;

public interface AMapNaviViewListener {
  void onNaviSetting();

  void onNaviCancel();

  boolean onNaviBackClick();

  void onNaviMapMode(int mode);

  void onNaviTurnClick();

  void onNextRoadClick();

  void onScanViewButtonClick();

  void onLockMap(boolean locked);

  void onNaviViewLoaded();

  void onMapTypeChanged(int mapType);

  void onNaviViewShowMode(int showMode);
}
