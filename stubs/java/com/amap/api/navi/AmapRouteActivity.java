// Stand-in for the AMap SDK (not the real library): the navigation page, a plain activity built in code showing the mode, start and end it was given.
// Manifest entry needed: <activity android:name="com.amap.api.navi.AmapRouteActivity" />
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AmapRouteActivity extends Activity {
  static final String EXTRA_MODE = "amap_navi_mode", EXTRA_START = "amap_navi_start", EXTRA_END = "amap_navi_end";

  /** Voice guidance muted (read by the settings popup). */
  public static boolean isMuteMode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setGravity(Gravity.CENTER_HORIZONTAL);
    int pad = (int) (24 * getResources().getDisplayMetrics().density);
    root.setPadding(pad, pad, pad, pad);
    root.setBackgroundColor(0xFFFFFFFF);
    String mode = getIntent().getStringExtra(EXTRA_MODE);
    root.addView(line(mode == null ? "导航" : mode, 22));
    root.addView(line("起点：" + text(EXTRA_START), 16));
    root.addView(line("终点：" + text(EXTRA_END), 16));
    setContentView(root);
  }

  private String text(String key) {
    String s = getIntent().getStringExtra(key);
    return s == null ? "" : s;
  }

  private TextView line(String text, int sp) {
    TextView view = new TextView(this);
    view.setText(text);
    view.setTextSize(sp);
    view.setTextColor(0xFF222222);
    view.setPadding(0, 0, 0, sp);
    return view;
  }
}
