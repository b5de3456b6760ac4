// Stand-in for the AMap SDK (not the real library): a route notice during guidance; the stand-in produces none.
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData { }
