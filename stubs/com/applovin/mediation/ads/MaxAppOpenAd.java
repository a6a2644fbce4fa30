// Stand-in for the AppLovin MAX SDK's MaxAppOpenAd: never filled (see FullscreenAd).
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends FullscreenAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    /**
     * The placement name is dropped; the SDK attaches it to the shown ad for reporting.
     */
    public void showAd(String placement) {
        showAd();
    }
}
