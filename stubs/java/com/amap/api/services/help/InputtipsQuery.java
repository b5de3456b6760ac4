// Stand-in for the AMap SDK (not the real library): the typed text of an input-tips request (the city is not kept).
package com.amap.api.services.help;

public class InputtipsQuery {
  final String keyword;

  public InputtipsQuery(String keyword, String city) {
    this.keyword = keyword;
  }
}
