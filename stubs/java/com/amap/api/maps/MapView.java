// Stand-in for the AMap SDK (not the real library): a plain view that holds an AMap and draws its lines and markers on a Web Mercator projection.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {
  private static final String KEY_LAT = "amap_camera_lat", KEY_LON = "amap_camera_lon", KEY_ZOOM = "amap_camera_zoom";

  private final AMap map;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public MapView(Context context) { this(context, null); }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
    setBackgroundColor(0xFFF2EFE9);
    map = new AMap(this);
  }

  public AMap getMap() { return map; }

  /** Restores the camera saved by onSaveInstanceState, if the bundle holds one. */
  public void onCreate(Bundle savedState) {
    if (savedState != null && savedState.containsKey(KEY_ZOOM)) {
      map.camera = new CameraPosition(new LatLng(savedState.getDouble(KEY_LAT), savedState.getDouble(KEY_LON)),
          savedState.getFloat(KEY_ZOOM));
    }
  }

  public void onResume() { invalidate(); }
  /** Nothing runs in the background here, so there is nothing to pause. */
  public void onPause() { }
  /** Drops the markers and lines. */
  public void onDestroy() { map.clear(); }

  public void onSaveInstanceState(Bundle outState) {
    CameraPosition c = map.camera;
    outState.putDouble(KEY_LAT, c.target.latitude);
    outState.putDouble(KEY_LON, c.target.longitude);
    outState.putFloat(KEY_ZOOM, c.zoom);
  }

  /** Pixel position in this view of a point, for the current camera. */
  float[] project(LatLng p) {
    CameraPosition c = map.camera;
    double size = CameraUpdate.worldSize(c.zoom, getResources().getDisplayMetrics().density);
    double x = (CameraUpdate.worldX(p.longitude) - CameraUpdate.worldX(c.target.longitude)) * size + getWidth() / 2.0;
    double y = (CameraUpdate.worldY(p.latitude) - CameraUpdate.worldY(c.target.latitude)) * size + getHeight() / 2.0;
    return new float[]{(float) x, (float) y};
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeJoin(Paint.Join.ROUND);
    for (Polyline line : map.polylines) {
      List<LatLng> pts = line.getPoints();
      if (pts.size() < 2) continue;
      Path path = new Path();
      for (int i = 0; i < pts.size(); i++) {
        float[] xy = project(pts.get(i));
        if (i == 0) path.moveTo(xy[0], xy[1]);
        else path.lineTo(xy[0], xy[1]);
      }
      paint.setColor(line.getColor());
      paint.setStrokeWidth(line.getWidth());
      paint.setPathEffect(line.isDottedLine() ? new DashPathEffect(new float[]{line.getWidth() * 2, line.getWidth() * 2}, 0) : null);
      canvas.drawPath(path, paint);
    }
    paint.setPathEffect(null);
    for (Marker marker : map.markers) {
      if (marker.getPosition() == null) continue;
      float[] xy = project(marker.getPosition());
      Bitmap pin = marker.getIcon().getBitmap(getResources());
      canvas.drawBitmap(pin, xy[0] - pin.getWidth() / 2f, xy[1] - pin.getHeight(), null);
    }
  }
}
