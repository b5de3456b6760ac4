// Stand-in for the AMap SDK (not the real library): the traffic bar of the remaining route (a plain View; the stand-in gives it no guidance data).
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TrafficProgressBar extends View {
  public TrafficProgressBar(Context context, AttributeSet attrs) { super(context, attrs); }
}
