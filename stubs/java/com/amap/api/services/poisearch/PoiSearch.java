// Stand-in for the AMap SDK (not the real library): a POI search holder; the app only builds one, so it keeps its query.
package com.amap.api.services.poisearch;

import android.content.Context;

public class PoiSearch {
  public static class Query {
    final String query, category, city;

    public Query(String query, String category, String city) {
      this.query = query;
      this.category = category;
      this.city = city;
    }
  }

  private final Query query;

  public PoiSearch(Context context, Query query) { this.query = query; }
}
