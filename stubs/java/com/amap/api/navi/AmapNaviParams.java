// Stand-in for the AMap SDK (not the real library): what the navigation page is opened with (start, end, mode; via points and page are not kept).
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
  final Poi start;
  final Poi end;
  final AmapNaviType naviType;

  public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
    this.start = start;
    this.end = end;
    this.naviType = naviType;
  }
}
