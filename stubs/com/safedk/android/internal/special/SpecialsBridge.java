// Stand-in for SafeDK's SpecialsBridge (an SDK monitor): logs the call and does what it wraps.
package com.safedk.android.internal.special;

import android.util.Log;

import com.applovin.mediation.ads.MaxAdView;

public class SpecialsBridge {
    private SpecialsBridge() {
    }

    public static void maxAdViewDestroy(MaxAdView adView) {
        Log.d("SafeDK", "maxAdViewDestroy");
        adView.destroy();
    }
}
