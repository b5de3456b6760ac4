package app.navi.core.view.impl;

import android.content.Context;

/** The state of route calculation: 0 when none is running. */
public final class RouteHelper {
    public static RouteHelper instance;
    public int routeState = 0;

    public static synchronized RouteHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RouteHelper();
        }
        return instance;
    }

    public int getRouteState() {
        return routeState;
    }
}
