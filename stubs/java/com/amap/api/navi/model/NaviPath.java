// Stand-in for the AMap SDK (not the real library): an internal route of the guidance engine; the stand-in produces none.
package com.amap.api.navi.model;

public class NaviPath { }
