// Stand-in for the AMap SDK (not the real library): the answer to a RegeocodeQuery (nothing in it is read here).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
  RegeocodeResult() { }
}
