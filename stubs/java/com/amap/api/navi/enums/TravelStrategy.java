// Stand-in for the AMap SDK (not the real library): route choice for riding and walking (one route).
package com.amap.api.navi.enums;

public enum TravelStrategy {
  SINGLE
}
