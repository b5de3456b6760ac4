// Stand-in for the AMap SDK (not the real library): the close-up image of the next junction (a plain ImageView; the stand-in gives it no guidance data).
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZoomInIntersectionView extends ImageView {
  public ZoomInIntersectionView(Context context, AttributeSet attrs) { super(context, attrs); }
}
