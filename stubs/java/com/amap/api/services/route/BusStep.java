// Stand-in for the AMap SDK (not the real library): one step of a bus path: a walk, then the bus lines taken (Parcelable).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BusStep implements Parcelable {
  private final RouteBusWalkItem walk;
  private final List<RouteBusLineItem> busLines;

  BusStep(RouteBusWalkItem walk, List<RouteBusLineItem> busLines) {
    this.walk = walk;
    this.busLines = busLines;
  }

  /** The walk that starts this step, or null. */
  public RouteBusWalkItem getWalk() { return walk; }
  /** The bus lines of this step; empty for the final walk. */
  public List<RouteBusLineItem> getBusLines() { return busLines; }
  @Override public int describeContents() { return 0; }
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(walk == null ? 0 : 1);
    if (walk != null) walk.writeToParcel(out, flags);
    out.writeTypedList(busLines);
  }

  public static final Creator<BusStep> CREATOR = new Creator<BusStep>() {
    @Override
    public BusStep createFromParcel(Parcel in) {
      RouteBusWalkItem walk = in.readInt() == 0 ? null : RouteBusWalkItem.CREATOR.createFromParcel(in);
      return new BusStep(walk, in.createTypedArrayList(RouteBusLineItem.CREATOR));
    }

    @Override public BusStep[] newArray(int size) { return new BusStep[size]; }
  };
}
