// Stand-in for the AMap SDK (not the real library): a named point handed to the navigation page.
package com.amap.api.maps.model;

public final class Poi {
  private final String name;

  public Poi(String name, LatLng coordinate, String poiId) {
    this.name = name;
  }

  public String getName() { return name; }
}
