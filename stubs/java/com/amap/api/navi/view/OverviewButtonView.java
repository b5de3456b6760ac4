// Stand-in for the AMap SDK (not the real library): the route overview button (checked in overview mode); its background switches to the pressed bitmap while pressed.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.amap.api.navi.view.nightmode.NightMode;

public class OverviewButtonView extends ImageView implements NightMode {
  public OverviewButtonView(Context context, AttributeSet attrs) { super(context, attrs); }

  /** Null bitmaps keep the current background. */
  public void reDrawBackground(Bitmap normal, Bitmap pressed) {
    if (normal == null || pressed == null) return;
    StateListDrawable states = new StateListDrawable();
    states.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(getResources(), pressed));
    states.addState(new int[0], new BitmapDrawable(getResources(), normal));
    setBackground(states);
  }

  @Override public void processNightMode(boolean night) { setAlpha(night ? 0.8f : 1f); }
  public void setChecked(boolean checked) { setSelected(checked); }
}
