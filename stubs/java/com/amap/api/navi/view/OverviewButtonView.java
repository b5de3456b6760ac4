// Stand-in for the AMap SDK (not the real library): the route overview button (checked in overview mode); it draws as the traffic button does.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;

public class OverviewButtonView extends TrafficButtonView {
  public OverviewButtonView(Context context, AttributeSet attrs) { super(context, attrs); }

  public void setChecked(boolean checked) { setSelected(checked); }
}
