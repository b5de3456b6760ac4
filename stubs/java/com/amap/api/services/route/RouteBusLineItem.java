// Stand-in for the AMap SDK (not the real library): the bus ride of a bus path: line name, stations, points (Parcelable).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Holds only the name, end stations, pass stations and polyline, while the real line item also
 * carries the line id, type, fare and duration.
 */
public class RouteBusLineItem implements Parcelable {
  private final String busLineName;
  private final BusStationItem departureBusStation;
  private final BusStationItem arrivalBusStation;
  private final List<BusStationItem> passStations;
  private final List<LatLonPoint> polyline;

  RouteBusLineItem(String busLineName, BusStationItem departureBusStation, BusStationItem arrivalBusStation,
          List<BusStationItem> passStations, List<LatLonPoint> polyline) {
    this.busLineName = busLineName;
    this.departureBusStation = departureBusStation;
    this.arrivalBusStation = arrivalBusStation;
    this.passStations = passStations;
    this.polyline = polyline;
  }

  public String getBusLineName() { return busLineName; }
  public BusStationItem getDepartureBusStation() { return departureBusStation; }
  public BusStationItem getArrivalBusStation() { return arrivalBusStation; }
  /** The stations between departure and arrival. */
  public List<BusStationItem> getPassStations() { return passStations; }
  public List<LatLonPoint> getPolyline() { return polyline; }
  @Override public int describeContents() { return 0; }
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(busLineName);
    departureBusStation.writeToParcel(out, flags);
    arrivalBusStation.writeToParcel(out, flags);
    out.writeTypedList(passStations);
    out.writeTypedList(polyline);
  }

  public static final Creator<RouteBusLineItem> CREATOR = new Creator<RouteBusLineItem>() {
    @Override
    public RouteBusLineItem createFromParcel(Parcel in) {
      return new RouteBusLineItem(in.readString(), BusStationItem.CREATOR.createFromParcel(in),
          BusStationItem.CREATOR.createFromParcel(in), in.createTypedArrayList(BusStationItem.CREATOR),
          in.createTypedArrayList(LatLonPoint.CREATOR));
    }

    @Override public RouteBusLineItem[] newArray(int size) { return new RouteBusLineItem[size]; }
  };
}
