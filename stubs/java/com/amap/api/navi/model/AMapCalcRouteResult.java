// Stand-in for the AMap SDK (not the real library): the outcome of a route calculation (nothing in it is read here).
package com.amap.api.navi.model;

public class AMapCalcRouteResult { }
