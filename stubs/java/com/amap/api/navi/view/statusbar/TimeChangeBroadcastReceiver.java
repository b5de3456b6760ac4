// Stand-in for the AMap SDK (not the real library): tells its callbacks when the clock ticks or the time or time zone is changed.
package com.amap.api.navi.view.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TimeChangeBroadcastReceiver extends BroadcastReceiver {
  public interface OnTimeChangeCallBack {
    void onUpdate();
  }

  private static TimeChangeBroadcastReceiver instance;
  private final List<OnTimeChangeCallBack> callBacks = new CopyOnWriteArrayList<>();
  private Context registeredOn;

  public static synchronized TimeChangeBroadcastReceiver getInstance() {
    if (instance == null) instance = new TimeChangeBroadcastReceiver();
    return instance;
  }

  /** The receiver is registered on the application context with the first callback (again if the application changed). */
  public synchronized void addOnTimeChangeCallBack(Context context, OnTimeChangeCallBack callBack) {
    if (callBack == null || callBacks.contains(callBack)) return;
    callBacks.add(callBack);
    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    if (registeredOn != app) {
      IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
      filter.addAction(Intent.ACTION_TIME_CHANGED);
      filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
      registeredOn = app;
      if (Build.VERSION.SDK_INT >= 33) registeredOn.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
      else registeredOn.registerReceiver(this, filter);
    }
  }

  /** The receiver is unregistered with the last callback. */
  public synchronized void removeOnTimeChangeCallBack(Context context, OnTimeChangeCallBack callBack) {
    callBacks.remove(callBack);
    if (callBacks.isEmpty() && registeredOn != null) {
      registeredOn.unregisterReceiver(this);
      registeredOn = null;
    }
  }

  @Override public void onReceive(Context context, Intent intent) { for (OnTimeChangeCallBack c : callBacks) c.onUpdate(); }
}
