// Stand-in for the AMap SDK (not the real library): congestion seen while cruising without a route; the stand-in produces none.
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo { }
