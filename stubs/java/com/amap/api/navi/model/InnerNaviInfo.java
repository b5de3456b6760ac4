// Stand-in for the AMap SDK (not the real library): guidance state as the navigation view gets it, with the turn icon as a bitmap.
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class InnerNaviInfo extends NaviInfo {
  private Bitmap iconBitmap;

  public Bitmap getIconBitmap() { return iconBitmap; }
}
