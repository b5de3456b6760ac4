// Stand-in for the AMap SDK (not the real library): statistics of cruising without a route; the stand-in produces none.
package com.amap.api.navi.model;

public class AimLessModeStat { }
