// Stand-in for the AMap SDK (not the real library): the lane arrows of the road ahead (a plain LinearLayout; the stand-in gives it no guidance data).
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DriveWayView extends LinearLayout {
  public DriveWayView(Context context, AttributeSet attrs) { super(context, attrs); }
}
