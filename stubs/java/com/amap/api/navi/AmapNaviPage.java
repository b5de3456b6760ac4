// Stand-in for the AMap SDK (not the real library): opens AmapRouteActivity with the mode, start and end of the params.
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amap.api.maps.model.Poi;

public class AmapNaviPage {
  private static AmapNaviPage instance;
  private AmapNaviType naviType = AmapNaviType.DRIVER;

  private AmapNaviPage() { }

  public static synchronized AmapNaviPage getInstance() {
    if (instance == null) instance = new AmapNaviPage();
    return instance;
  }

  public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
    if (params.naviType != null) naviType = params.naviType;
    Intent intent = new Intent(context, AmapRouteActivity.class);
    intent.putExtra(AmapRouteActivity.EXTRA_MODE, naviType.label);
    intent.putExtra(AmapRouteActivity.EXTRA_START, name(params.start, "我的位置"));
    intent.putExtra(AmapRouteActivity.EXTRA_END, name(params.end, ""));
    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  private static String name(Poi poi, String fallback) {
    return poi == null || poi.getName() == null ? fallback : poi.getName();
  }

  /** The mode of the page opened last (driving before any). */
  public AmapNaviType getNaviType() { return naviType; }
  /** The stand-in has no voice assistant. */
  public boolean showVoiceAssistEnable() { return false; }
  public boolean isShowRouteStrategyPreferenceView() { return true; }
}
