// Stand-in for the AMap SDK (not the real library): a location fix (an android Location) with error code and the address of the nearest listed place.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
  private int errorCode;
  private String errorInfo = "success";
  private String address, poiName, city, district, province;

  AMapLocation(Location fix) { super(fix); }

  AMapLocation(int errorCode, String errorInfo) {
    super("lbs");
    this.errorCode = errorCode;
    this.errorInfo = errorInfo;
  }

  void setAddressParts(String address, String poiName, String city, String district, String province) {
    this.address = address;
    this.poiName = poiName;
    this.city = city;
    this.district = district;
    this.province = province;
  }

  /** 0 for a fix; otherwise getErrorInfo says why there is none. */
  public int getErrorCode() { return errorCode; }
  public String getErrorInfo() { return errorInfo; }
  public String getAddress() { return address; }
  public String getPoiName() { return poiName; }
  public String getCity() { return city; }
  public String getDistrict() { return district; }
  public String getProvince() { return province; }
}
