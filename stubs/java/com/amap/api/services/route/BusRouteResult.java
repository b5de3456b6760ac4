// Stand-in for the AMap SDK (not the real library): the answer to a bus route query.
package com.amap.api.services.route;

import java.util.List;

public class BusRouteResult {
  private final List<BusPath> paths;

  BusRouteResult(List<BusPath> paths) { this.paths = paths; }
  public List<BusPath> getPaths() { return paths; }
}
