// Stand-in for the AMap SDK (not the real library): the answer type of a walk route search (which nothing here requests; the app routes through AMapNavi).
package com.amap.api.services.route;

public class WalkRouteResult {
  WalkRouteResult() { }
}
