// Stand-in for the AMap SDK (not the real library): AMapNavi callbacks for the SDK's own navigation view (only onSelectRouteId is fired here).
package com.amap.api.navi;

import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviCongestionInfo;
import com.amap.api.navi.model.NaviPath;

public interface MyNaviListener extends AMapNaviListener {
  void onInnerNaviInfoUpdate(InnerNaviInfo info);

  void onInnerNaviInfoUpdate(InnerNaviInfo[] infos);

  void onUpdateGpsSignalStrength(int strength);

  void onUpdateNaviPath();

  void onStopNavi();

  void onSuggestChangePath(long newPathId, long oldPathId, int saveTime, String roadName);

  void onUpdateTmcStatus(NaviCongestionInfo info);

  void updateBackupPath(NaviPath[] paths);

  void onSelectRouteId(int routeId);
}
