// Stand-in for the AMap SDK (not the real library): the icon of the next turn, given as a bitmap or an icon type.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NextTurnTipView extends ImageView {
  public NextTurnTipView(Context context, AttributeSet attrs) { super(context, attrs); }
  public void setIconBitmap(Bitmap bitmap) { setImageBitmap(bitmap); }

  /** The stand-in has no turn icon images: the image is cleared. */
  public void setIconType(int type) {
    setImageDrawable(null);
  }
}
