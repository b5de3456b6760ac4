// Stand-in for the AMap SDK (not the real library): told when a spoken navigation text starts and ends playing.
package com.amap.api.navi;

public interface TTSPlayListener {
  void onPlayStart(String text);

  void onPlayEnd(String text);
}
