/*
 * Keeps the latest navigation fix, a location type and a bearing in static fields, and converts
 * either the cached fix or a freshly fetched location into a NaviLatLng. The setters store values
 * that the getters return unchanged. getNaviLatLng uses the cached fix first and only queries a
 * LocationHelper when the cache fails its check.
 */
package navi.core.core.core.core;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;

public final class LocationCache {
    /**
     * Creates a helper, reads one location and destroys the helper before validating it. Returns
     * null when no location comes back, when latitude or longitude is zero or negative, or when
     * any step throws.
     */
    public static NaviLatLng getCurrentLocation(Context context) {
        try {
            LocationHelper locationHelper = new LocationHelper(context);
            AMapLocation location = locationHelper.getLocation();
            locationHelper.destroy();
            if (location != null && location.getLatitude() > 0.0d && location.getLongitude() > 0.0d) {
                return new NaviLatLng(location.getLatitude(), location.getLongitude());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    public static volatile AMapNaviLocation lastLocation = null;
    public static int locationType = 0;
    public static volatile double bearing = 0.0d;

    public static void setLocationType(int type) {
        locationType = type;
    }

    public static int getLocationType() {
        return locationType;
    }

    public static void setLastLocation(AMapNaviLocation location) {
        lastLocation = location;
    }

    public static void setBearing(double d) {
        bearing = d;
    }

    // Falls back to a freshly fetched location when the cached one is missing or invalid.
    public static NaviLatLng getNaviLatLng(Context context) {
        // The threshold here is 1.0, stricter than the greater-than-zero check in
        // getCurrentLocation; a cached latitude of 0.5, for example, triggers a fresh fetch.
        if (lastLocation == null || lastLocation.getCoord().getLatitude() < 1.0d || lastLocation.getCoord().getLongitude() < 1.0d) {
            return getCurrentLocation(context);
        }
        return new NaviLatLng(lastLocation.getCoord().getLatitude(), lastLocation.getCoord().getLongitude());
    }

    public static double getBearing() {
        return bearing;
    }
}
