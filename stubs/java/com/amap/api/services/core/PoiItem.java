// Stand-in for the AMap SDK (not the real library): a point of interest (id, point, title, snippet).
package com.amap.api.services.core;

public class PoiItem {
  private final String poiId;
  private final LatLonPoint latLonPoint;
  private final String title;
  private final String snippet;

  public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
    this.poiId = poiId;
    this.latLonPoint = latLonPoint;
    this.title = title;
    this.snippet = snippet;
  }

  public String getPoiId() { return poiId; }
  public LatLonPoint getLatLonPoint() { return latLonPoint; }
  public String getTitle() { return title; }
  public String getSnippet() { return snippet; }
  /** Not known for an item built from id, point, title and snippet: null. */
  public String getCityCode() { return null; }
}
