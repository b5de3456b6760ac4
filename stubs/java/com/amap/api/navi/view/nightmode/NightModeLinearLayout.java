// Stand-in for the AMap SDK (not the real library): a LinearLayout with a dark background at night and its own background by day.
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NightModeLinearLayout extends LinearLayout implements NightMode {
  private Drawable dayBackground;
  private boolean night;

  public NightModeLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); }
  @Override
  public void processNightMode(boolean night) {
    if (!this.night) dayBackground = getBackground();
    this.night = night;
    setBackground(night ? new ColorDrawable(0xFF2B2E3A) : dayBackground);
  }
}
