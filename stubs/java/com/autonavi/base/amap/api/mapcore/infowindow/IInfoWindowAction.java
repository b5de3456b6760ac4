// Stand-in for the AMap SDK (not the real library): internal info-window actions of the map core (no member is called here).
package com.autonavi.base.amap.api.mapcore.infowindow;

public interface IInfoWindowAction { }
