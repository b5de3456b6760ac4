// Stand-in for the AMap SDK (not the real library): what the navigation page is opened with (start, via points, end, mode, page).
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
  final Poi start;
  final List<Poi> ways;
  final Poi end;
  final AmapNaviType naviType;
  final AmapPageType pageType;

  public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
    this.start = start;
    this.ways = ways;
    this.end = end;
    this.naviType = naviType;
    this.pageType = pageType;
  }
}
