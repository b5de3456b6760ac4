package app.navi.core.view.impl;

/** The strategy a manual route refresh asks for; 0 is AMap's default (fastest). */
public final class RouteStrategy {
    public static int refreshStrategy = 0;

    public static int getRefreshStrategy() {
        return refreshStrategy;
    }
}
