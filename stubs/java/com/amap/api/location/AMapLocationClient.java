// Stand-in for the AMap SDK (not the real library): one-shot fix from the device's last known GPS location, posted to the main looper.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import amap.standin.Places;

public class AMapLocationClient {
  private static boolean privacyShown;
  private static boolean privacyAgreed;

  private final Context context;
  private AMapLocationClientOption option = new AMapLocationClientOption();
  private AMapLocationListener listener;
  private boolean destroyed;

  /** Records that the privacy policy (isContains: it names AMap) was shown (isShow). */
  public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    privacyShown = isContains && isShow;
  }

  public static void updatePrivacyAgree(Context context, boolean isAgree) { privacyAgreed = isAgree; }

  /** Throws IllegalStateException until the privacy policy was shown and agreed to. */
  public AMapLocationClient(Context context) {
    if (!privacyShown || !privacyAgreed) {
      throw new IllegalStateException("AMap privacy policy not shown and agreed: call updatePrivacyShow and updatePrivacyAgree first");
    }
    Context app = context.getApplicationContext();
    this.context = app != null ? app : context;
  }

  public void setLocationOption(AMapLocationClientOption option) { if (option != null) this.option = option; }
  public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

  /** Reads one fix now and hands it to the listener on the main looper (every request is one-shot here). */
  public void startLocation() {
    final AMapLocation location = locate();
    final AMapLocationListener target = listener;
    if (target == null || destroyed) return;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() { if (!destroyed) target.onLocationChanged(location); }
    });
  }

  /** Stops delivering: a fix still queued for the listener is dropped. */
  public void onDestroy() {
    destroyed = true;
    listener = null;
  }

  /** The last fix, read now. */
  public AMapLocation getLastKnownLocation() { return locate(); }

  private AMapLocation locate() {
    Location fix;
    try {
      LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      fix = manager == null ? null : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    } catch (SecurityException e) {
      fix = null;
    }
    if (fix == null) { return new AMapLocation(13); }
    AMapLocation location = new AMapLocation(fix);
    Places.Place place = option.isNeedAddress() ? Places.nearest(fix.getLatitude(), fix.getLongitude()) : null;
    if (place != null) { location.setAddressParts(place.address(), place.name, place.city); }
    return location;
  }
}
