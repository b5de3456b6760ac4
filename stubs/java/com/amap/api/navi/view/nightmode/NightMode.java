// Stand-in for the AMap SDK (not the real library): a view (or window) that switches between day and night looks.
package com.amap.api.navi.view.nightmode;

public interface NightMode {
  void processNightMode(boolean night);
}
