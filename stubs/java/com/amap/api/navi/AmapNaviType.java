// Stand-in for the AMap SDK (not the real library): the travel mode the navigation page opens with.
package com.amap.api.navi;

public enum AmapNaviType {
  DRIVER("驾车导航"), RIDE("骑行导航"), WALK("步行导航"), MOTORCYCLE("摩托车导航");

  final String label;

  AmapNaviType(String label) { this.label = label; }
}
