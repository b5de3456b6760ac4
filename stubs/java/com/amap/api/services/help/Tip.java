// Stand-in for the AMap SDK (not the real library): one input tip (a listed place whose name holds the typed text).
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
  private final String poiID;
  private final LatLonPoint point;
  private final String name;
  private final String district;

  Tip(String poiID, LatLonPoint point, String name, String district) {
    this.poiID = poiID;
    this.point = point;
    this.name = name;
    this.district = district;
  }

  public String getPoiID() { return poiID; }
  public LatLonPoint getPoint() { return point; }
  public String getName() { return name; }
  /** Province (unless it is the city), city and district, e.g. 上海市黄浦区. */
  public String getDistrict() { return district; }
}
