// Stand-in for the AMap SDK (not the real library): result codes of the search and route services.
package com.amap.api.services.core;

public class AMapException extends Exception {
  public static final int CODE_AMAP_SUCCESS = 1000;
}
