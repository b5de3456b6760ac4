// Stand-in for the AMap SDK (not the real library): the zoom in/out button pair of the navigation view, dimmed at night.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.amap.api.navi.view.nightmode.NightMode;

public class ZoomButtonView extends LinearLayout implements NightMode {
  public ZoomButtonView(Context context, AttributeSet attrs) { super(context, attrs); }
  @Override public void processNightMode(boolean night) { setAlpha(night ? 0.8f : 1f); }
}
