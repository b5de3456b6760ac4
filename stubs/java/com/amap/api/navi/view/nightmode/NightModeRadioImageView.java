// Stand-in for the AMap SDK (not the real library): a selectable image kept at a width:height ratio, dimmed at night.
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NightModeRadioImageView extends ImageView implements NightMode {
  private float ratioWidth, ratioHeight;

  public NightModeRadioImageView(Context context, AttributeSet attrs) { super(context, attrs); }

  /** Height follows the width at width:height, e.g. 16:9. */
  public void setScale(float width, float height) {
    ratioWidth = width;
    ratioHeight = height;
    requestLayout();
  }

  public void setSelect(boolean selected) { setSelected(selected); }
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (ratioWidth > 0 && ratioHeight > 0) {
      int w = getMeasuredWidth();
      setMeasuredDimension(w, Math.round(w * ratioHeight / ratioWidth));
    }
  }

  @Override public void processNightMode(boolean night) { setAlpha(night ? 0.8f : 1f); }
}
