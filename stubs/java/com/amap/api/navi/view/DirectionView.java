// Stand-in for the AMap SDK (not the real library): the turn arrow of the next manoeuvre (a plain ImageView; the stand-in gives it no guidance data).
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DirectionView extends ImageView {
  public DirectionView(Context context, AttributeSet attrs) { super(context, attrs); }
}
