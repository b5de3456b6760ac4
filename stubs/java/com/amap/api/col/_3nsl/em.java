// Stand-in for the AMap SDK (not the real library): internal map renderer type (only named as a return type here).
package com.amap.api.col._3nsl;

public class em { }
