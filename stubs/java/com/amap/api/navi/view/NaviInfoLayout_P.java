// Stand-in for the AMap SDK (not the real library): the portrait guidance info panel, with an optional second-action line.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class NaviInfoLayout_P extends NaviInfoPanel {
  private final TextView secondActionView;

  public NaviInfoLayout_P(Context context, AttributeSet attrs) {
    super(context, attrs);
    secondActionView = add("");
    secondActionView.setVisibility(View.GONE);
  }

  public void setSecondActionVisible(boolean visible) { secondActionView.setVisibility(visible ? View.VISIBLE : View.GONE); }
}
