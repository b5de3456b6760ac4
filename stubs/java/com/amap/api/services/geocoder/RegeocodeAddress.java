// Stand-in for the AMap SDK (not the real library): the address reverse geocoding found (that of the nearest listed place).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
  private final String formatAddress, province, city, district;

  RegeocodeAddress(String formatAddress, String province, String city, String district) {
    this.formatAddress = formatAddress;
    this.province = province;
    this.city = city;
    this.district = district;
  }

  public String getFormatAddress() { return formatAddress; }
  public String getProvince() { return province; }
  public String getCity() { return city; }
  public String getDistrict() { return district; }
}
