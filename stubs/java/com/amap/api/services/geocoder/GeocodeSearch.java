// Stand-in for the AMap SDK (not the real library): reverse geocoding to the nearest listed place, answered on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import amap.standin.Places;

public class GeocodeSearch {
  public static final String AMAP = "autonavi";

  public interface OnGeocodeSearchListener {
    void onRegeocodeSearched(RegeocodeResult result, int rCode);

    void onGeocodeSearched(GeocodeResult result, int rCode);
  }

  private OnGeocodeSearchListener listener;

  public GeocodeSearch(Context context) { }
  public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) { this.listener = listener; }

  /** Code 1000 when there is a nearest place; 1800 (no result) when the place list is empty or the point missing. */
  public void getFromLocationAsyn(RegeocodeQuery query) {
    Places.Place p = query == null || query.point == null ? null
        : Places.nearest(query.point.getLatitude(), query.point.getLongitude());
    final RegeocodeResult result = p == null ? null : new RegeocodeResult();
    final int code = result == null ? 1800 : AMapException.CODE_AMAP_SUCCESS;
    final OnGeocodeSearchListener target = listener;
    if (target == null) return;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() { target.onRegeocodeSearched(result, code); }
    });
  }
}
