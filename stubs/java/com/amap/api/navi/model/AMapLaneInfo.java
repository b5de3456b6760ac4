// Stand-in for the AMap SDK (not the real library): lane guidance data; the stand-in produces none.
package com.amap.api.navi.model;

public class AMapLaneInfo { }
