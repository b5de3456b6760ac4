// Stand-in for the AMap SDK (not the real library): a computed bus path: its steps, metres, seconds and fare in yuan (Parcelable for intent extras).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BusPath implements Parcelable {
  private final List<BusStep> steps;
  private final float distance;
  private final long duration;
  private final float cost;

  BusPath(List<BusStep> steps, float distance, long duration, float cost) {
    this.steps = steps;
    this.distance = distance;
    this.duration = duration;
    this.cost = cost;
  }

  public List<BusStep> getSteps() { return steps; }
  /** Metres, walks included. */
  public float getDistance() { return distance; }
  /** Seconds, walks included. */
  public long getDuration() { return duration; }
  /** Yuan. */
  public float getCost() { return cost; }
  @Override public int describeContents() { return 0; }
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeTypedList(steps);
    out.writeFloat(distance);
    out.writeLong(duration);
    out.writeFloat(cost);
  }

  public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
    @Override
    public BusPath createFromParcel(Parcel in) {
      return new BusPath(in.createTypedArrayList(BusStep.CREATOR), in.readFloat(), in.readLong(), in.readFloat());
    }

    @Override public BusPath[] newArray(int size) { return new BusPath[size]; }
  };
}
