// Stand-in for the AMap SDK (not the real library): congestion on the route; the stand-in produces none.
package com.amap.api.navi.model;

public class NaviCongestionInfo { }
