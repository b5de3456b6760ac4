// Stand-in for the AMap SDK (not the real library): a junction close-up image; the stand-in produces none.
package com.amap.api.navi.model;

public class AMapNaviCross { }
