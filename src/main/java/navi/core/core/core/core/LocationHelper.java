/*
 * Wraps one location client with a create, read, destroy lifecycle: construct the helper, read the
 * last known location, then destroy it when done.
 */
package navi.core.core.core.core;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

/** One location client for a single synchronous read. */
public final class LocationHelper {
    public AMapLocationClient client;

    public LocationHelper(Context context) {
        this.client = new AMapLocationClient(context);
    }

    public AMapLocation getLocation() {
        return client.getLastKnownLocation();
    }

    public void destroy() {
        // Once this has run the client is not to be used again, so a new helper is needed for a
        // later read.
        client.onDestroy();
    }
}
