// Stand-in for the AMap SDK (not the real library): what the two guidance info panels share (road and remaining distance line, GPS status line).
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.col._3nsl.hc;
import com.amap.api.navi.model.InnerNaviInfo;

abstract class NaviInfoPanel extends LinearLayout {
  final TextView infoView;
  final TextView gpsView;

  NaviInfoPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    infoView = add("");
    gpsView = add("");
  }

  final TextView add(String text) {
    TextView view = new TextView(getContext());
    view.setText(text);
    addView(view);
    return view;
  }

  /** Shows the current road and the remaining distance. */
  public void updateNaviInfo(InnerNaviInfo info) {
    if (info == null) return;
    String road = info.getCurrentRoadName() == null ? "" : info.getCurrentRoadName();
    infoView.setText(road + " 剩余" + info.getPathRetainDistance() + "米");
  }

  public void updateGpsStatus(hc status) { gpsView.setText(String.valueOf(status)); }
  public void setGPSViewVisible(boolean visible) { gpsView.setVisibility(visible ? View.VISIBLE : View.GONE); }

  /** Collapsed, only the info line stays. */
  public void expandNaviInfo(boolean expand) {
    for (int i = 1; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child != gpsView) child.setVisibility(expand ? View.VISIBLE : View.GONE);
    }
  }
}
