/*
 * Declares what a map view implementation must offer on top of the inherited info-window actions:
 * accessors returning objects of the types ee, eg and em, the screen point and view, camera and
 * zoom control, switches for layers and on-screen controls, and calls such as refresh, draw,
 * resetView and onResume. Most setters take boxed Boolean, Integer or Float values, so callers can
 * pass null and implementations must cope with it.
 */
package navi.core.core.core.core;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.amap.api.col._3nsl.ee;
import com.amap.api.col._3nsl.eg;
import com.amap.api.col._3nsl.em;
import com.amap.api.maps.model.CameraPosition;
import com.autonavi.base.amap.api.mapcore.infowindow.IInfoWindowAction;

public interface MapDelegate extends IInfoWindowAction {
    ee getMapConfig();

    eg getEventHandler();

    em getRenderer();

    Point getPoint();

    View getView();

    void moveCamera(CameraPosition cameraPosition);

    float getScale(int i);

    void show(String str, Boolean bool, Integer num);

    void clear();

    void setMapType(Integer mapType);

    void setZoom(Integer zoom, Float centerX);

    void setCompassEnabled(Boolean enabled);

    void setScaleEnabled(Boolean enabled);

    void setZoomEnabled(Boolean enabled);

    void setLocationEnabled(Boolean enabled);

    void setTrafficEnabled(Boolean enabled);

    void setIndoorEnabled(Boolean enabled);

    void setPadding(Integer padding);

    void setAnimationDuration(Integer duration);

    void setMyLocationVisible(Boolean visible);

    void setLogoPosition(Integer position);

    void refresh();

    void draw(Canvas canvas);

    void setAutoRefresh(Boolean refresh);

    boolean isShowing();

    /**
     * The listener type is a nested type declared inside eg.
     */
    void setListener(eg.rube44ub124rub124ube44u30b7ub124k_2 listener);

    void resetView();

    void setMinZoom(Float minZoom);

    void setTrafficLayerVisible(Boolean visible);

    /**
     * Unlike the other switches, this one takes a primitive boolean, so null cannot be passed.
     */
    void setSilent(boolean silentMapStyle);

    void onResume();
}
