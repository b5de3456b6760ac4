// Stand-in for the AMap SDK (not the real library): a restriction on the route that could not be avoided (type and distance from the car).
package com.amap.api.navi.model;

public class AMapNotAvoidInfo {
  public int type;
  public int distToCar;

  public boolean isValid() { return type > 0; }

  /** The banner text of a restriction type; empty for an unknown type. */
  public static String getLimitText(int type) {
    switch (type) {
      case 1:
        return "限行";
      case 2:
        return "限高";
      case 3:
        return "限宽";
      case 4:
        return "限重";
      default:
        return "";
    }
  }
}
