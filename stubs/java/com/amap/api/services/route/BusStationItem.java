// Stand-in for the AMap SDK (not the real library): a bus station (name and point) of a computed bus line (Parcelable).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/**
 * Keeps only the name and point, while the real class also carries the station id, city code and
 * adcode.
 */
public class BusStationItem implements Parcelable {
  private final String busStationName;
  private final LatLonPoint latLonPoint;

  BusStationItem(String busStationName, LatLonPoint latLonPoint) {
    this.busStationName = busStationName;
    this.latLonPoint = latLonPoint;
  }

  public String getBusStationName() { return busStationName; }
  public LatLonPoint getLatLonPoint() { return latLonPoint; }
  @Override public int describeContents() { return 0; }
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(busStationName);
    latLonPoint.writeToParcel(out, flags);
  }

  public static final Creator<BusStationItem> CREATOR = new Creator<BusStationItem>() {
    @Override
    public BusStationItem createFromParcel(Parcel in) {
      return new BusStationItem(in.readString(), LatLonPoint.CREATOR.createFromParcel(in));
    }

    @Override public BusStationItem[] newArray(int size) { return new BusStationItem[size]; }
  };
}
