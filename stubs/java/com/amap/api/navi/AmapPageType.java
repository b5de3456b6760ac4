// Stand-in for the AMap SDK (not the real library): which page the navigation component opens.
package com.amap.api.navi;

public enum AmapPageType {
  NAVI
}
