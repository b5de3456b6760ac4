// Stand-in for the AMap SDK (not the real library): internal base of the navigation map views that lay out their own speed view.
package com.amap.api.col._3nsl;

import android.content.Context;

import com.amap.api.navi.view.AbstractNaviView;

public abstract class ik extends AbstractNaviView {
  protected ik(Context context) { super(context); }
}
