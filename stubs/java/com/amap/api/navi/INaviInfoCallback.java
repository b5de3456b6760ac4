// Stand-in for the AMap SDK (not the real library): the callback type AmapNaviPage.showRouteActivity takes (the app passes null).
package com.amap.api.navi;

public interface INaviInfoCallback { }
