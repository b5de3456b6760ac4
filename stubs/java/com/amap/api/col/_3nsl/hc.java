// Stand-in for the AMap SDK (not the real library): internal GPS signal level (0 none .. 4 strong) shown in the guidance panels.
package com.amap.api.col._3nsl;

public final class hc {
  private final int level;

  private hc(int level) { this.level = level; }
  /** The level of a signal strength, clamped to 0..4. */
  public static hc a(int strength) { return new hc(Math.max(0, Math.min(4, strength))); }
  @Override public String toString() { return level == 0 ? "GPS无信号" : level < 2 ? "GPS信号弱" : "GPS信号强"; }
}
