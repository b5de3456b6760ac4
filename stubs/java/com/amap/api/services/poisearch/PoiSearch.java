// Stand-in for the AMap SDK (not the real library): a POI search holder; the app only builds one, so it keeps nothing.
package com.amap.api.services.poisearch;

import android.content.Context;

public class PoiSearch {
  public static class Query {
    public Query(String query, String category, String city) { }
  }

  public PoiSearch(Context context, Query query) { }
}
