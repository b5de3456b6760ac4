// Stand-in for the AMap SDK (not the real library): the container view of the SDK's navigation screen (a plain FrameLayout here).
package com.amap.api.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
  public AMapNaviView(Context context, AttributeSet attrs) { super(context, attrs); }
}
