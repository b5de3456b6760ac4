// Stand-in for the AMap SDK (not the real library): a walking leg of a bus path (points, metres; Parcelable).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Keeps only the points and metres, while the real walk item also carries its walking steps and
 * duration.
 */
public class RouteBusWalkItem implements Parcelable {
  private final List<LatLonPoint> polyline;
  private final float distance;

  RouteBusWalkItem(List<LatLonPoint> polyline, float distance) {
    this.polyline = polyline;
    this.distance = distance;
  }

  public List<LatLonPoint> getPolyline() { return polyline; }
  /** Metres. */
  public float getDistance() { return distance; }
  @Override public int describeContents() { return 0; }
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeTypedList(polyline);
    out.writeFloat(distance);
  }

  public static final Creator<RouteBusWalkItem> CREATOR = new Creator<RouteBusWalkItem>() {
    @Override
    public RouteBusWalkItem createFromParcel(Parcel in) {
      return new RouteBusWalkItem(in.createTypedArrayList(LatLonPoint.CREATOR), in.readFloat());
    }

    @Override public RouteBusWalkItem[] newArray(int size) { return new RouteBusWalkItem[size]; }
  };
}
