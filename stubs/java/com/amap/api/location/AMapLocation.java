// Stand-in for the AMap SDK (not the real library): a location fix (an android Location) with error code and the address of the nearest listed place.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
  private int errorCode;
  private String address, poiName, city;

  AMapLocation(Location fix) { super(fix); }

  AMapLocation(int errorCode) {
    super("lbs");
    this.errorCode = errorCode;
  }

  void setAddressParts(String address, String poiName, String city) {
    this.address = address;
    this.poiName = poiName;
    this.city = city;
  }

  /** 0 for a fix; 13 when there is none. */
  public int getErrorCode() { return errorCode; }
  public String getAddress() { return address; }
  public String getPoiName() { return poiName; }
  public String getCity() { return city; }
}
