// Stand-in for the AMap SDK (not the real library): the outcome of a route calculation (error code, ids of the routes found).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
  private final int errorCode;
  private final int[] routeid;

  public AMapCalcRouteResult(int errorCode, int[] routeid) {
    this.errorCode = errorCode;
    this.routeid = routeid;
  }

  /** 0 on success. */
  public int getErrorCode() { return errorCode; }
  public int[] getRouteid() { return routeid.clone(); }
}
