// Stand-in for the AMap SDK (not the real library): a check box whose text turns light at night and back to its own colours by day.
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class NightModeCheckBox extends CheckBox implements NightMode {
  private ColorStateList dayColors;

  public NightModeCheckBox(Context context, AttributeSet attrs) { super(context, attrs); }
  @Override
  public void processNightMode(boolean night) {
    if (dayColors == null) dayColors = getTextColors();
    setTextColor(night ? ColorStateList.valueOf(0xFFE0E0E0) : dayColors);
  }
}
