// Stand-in for the AMap SDK (not the real library): day/night style of the navigation map, with its stored value.
package com.amap.api.navi.enums;

public enum MapStyle {
  AUTO(0), DAY(1), NIGHT(2);

  private final int value;

  MapStyle(int value) { this.value = value; }
  public int getValue() { return value; }
}
