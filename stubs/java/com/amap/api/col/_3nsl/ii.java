// Stand-in for the AMap SDK (not the real library): internal navigation map view that the navigation screen puts under its widgets.
package com.amap.api.col._3nsl;

import android.content.Context;

public class ii extends ik {
  public ii(Context context) { super(context); }
}
