// Stand-in for the AMap SDK (not the real library): an ImageView that shows its day or its night image.
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NightModeImageView extends ImageView implements NightMode {
  private Drawable dayImage, nightImage;

  public NightModeImageView(Context context, AttributeSet attrs) { super(context, attrs); }
  public void setDayModeImage(Drawable drawable) { dayImage = drawable; }
  public void setNightModeImage(Drawable drawable) { nightImage = drawable; }
  @Override
  public void processNightMode(boolean night) {
    Drawable d = night ? nightImage : dayImage;
    if (d != null) setImageDrawable(d);
  }
}
