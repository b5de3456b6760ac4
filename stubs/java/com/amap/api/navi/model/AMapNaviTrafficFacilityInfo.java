// Stand-in for the AMap SDK (not the real library): a traffic facility ahead; the stand-in produces none.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo { }
