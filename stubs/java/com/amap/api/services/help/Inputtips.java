// Stand-in for the AMap SDK (not the real library): input tips from the place list, answered on the main looper.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import amap.standin.Places;

public class Inputtips {
  public interface InputtipsListener {
    void onGetInputtips(List<Tip> tips, int rCode);
  }

  private final InputtipsQuery query;
  private InputtipsListener listener;

  public Inputtips(Context context, InputtipsQuery query) { this.query = query; }
  public void setInputtipsListener(InputtipsListener listener) { this.listener = listener; }

  /** Every listed place whose name contains the keyword (ignoring case), in list order, with code 1000. */
  public void requestInputtipsAsyn() {
    final List<Tip> tips = new ArrayList<>();
    String key = query.keyword == null ? "" : query.keyword.trim().toLowerCase(Locale.ROOT);
    if (!key.isEmpty()) {
      for (Places.Place p : Places.all()) {
        if (p.name.toLowerCase(Locale.ROOT).contains(key)) {
          tips.add(new Tip(p.id, new LatLonPoint(p.lat, p.lon), p.name, p.region()));
        }
      }
    }
    final InputtipsListener target = listener;
    if (target == null) return;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() { target.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS); }
    });
  }
}
