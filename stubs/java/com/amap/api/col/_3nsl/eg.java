// Stand-in for the AMap SDK (not the real library): internal map event handler type and its listener type (only named in signatures here).
package com.amap.api.col._3nsl;

public class eg {
  public interface rube44ub124rub124ube44u30b7ub124k_2 { }
}
