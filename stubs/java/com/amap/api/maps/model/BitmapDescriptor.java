// Stand-in for the AMap SDK (not the real library): a marker icon, drawn from a resource or as a coloured pin.
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class BitmapDescriptor {
  private final int color;
  private final int resourceId;
  private Bitmap bitmap;

  BitmapDescriptor(int color, int resourceId) {
    this.color = color;
    this.resourceId = resourceId;
  }

  /** The resource's image when there is one; otherwise a 36x48 pin with a white ring and a point at the bottom centre. */
  public synchronized Bitmap getBitmap(Resources resources) {
    if (bitmap == null && resourceId != 0) {
      bitmap = BitmapFactory.decodeResource(resources, resourceId);
    }
    if (bitmap == null) {
      bitmap = Bitmap.createBitmap(36, 48, Bitmap.Config.ARGB_8888);
      Canvas c = new Canvas(bitmap);
      Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
      p.setColor(color);
      c.drawRect(15, 30, 21, 48, p);
      c.drawCircle(18, 18, 17, p);
      p.setColor(Color.WHITE);
      c.drawCircle(18, 18, 7, p);
    }
    return bitmap;
  }
}
