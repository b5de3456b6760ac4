// Stand-in for the AMap SDK (not the real library): the answer type of forward geocoding (which nothing here requests).
package com.amap.api.services.geocoder;

public class GeocodeResult {
  GeocodeResult() { }
}
