/*
 * Abstract base for e_2 implementations, sharing public config, ad handle and concurrent map
 * fields plus a final field set by the constructor.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import ads.AdHandle;
import adconfig.AdConfig;

public abstract class h_2 implements e_2 {

    public AdConfig a;
    public AdHandle c;
    public final ConcurrentHashMap b = new ConcurrentHashMap<>();
    public final c_2<i_2> d;

    public h_2(c_2<i_2> d) {
        this.d = d;
    }


}
