// Stand-in for the AMap SDK (not the real library): a 3D junction model; the stand-in produces none.
package com.amap.api.navi.model;

public class AMapModelCross { }
