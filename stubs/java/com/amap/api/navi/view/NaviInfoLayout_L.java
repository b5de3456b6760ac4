// Stand-in for the AMap SDK (not the real library): the landscape guidance info panel, with its continue and emulator-speed buttons.
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class NaviInfoLayout_L extends NaviInfoPanel {
  private final TextView continueButton;
  private final TextView simSpeedButton;

  public NaviInfoLayout_L(Context context, AttributeSet attrs) {
    super(context, attrs);
    continueButton = add("继续导航");
    simSpeedButton = add("中速");
  }

  /** Emulator speed level 1 low, 2 medium, 3 high. */
  public void updateEmulatorInfo(int level) { simSpeedButton.setText(level == 1 ? "低速" : level == 3 ? "高速" : "中速"); }

  /** The continue button shows when the map is not following the car; the speed button only in emulator guidance (type 2). */
  public void updateLandContinueLayout(boolean following, int naviType) {
    continueButton.setVisibility(following ? View.GONE : View.VISIBLE);
    simSpeedButton.setVisibility(naviType == 2 ? View.VISIBLE : View.GONE);
  }

  public View getContinueButton() { return continueButton; }
  public View getSimSpeedButton() { return simSpeedButton; }
}
