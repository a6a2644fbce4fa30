// Stand-in for the AppLovin MAX SDK's MaxInterstitialAd: never filled (see FullscreenAd).
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends FullscreenAd {
    /**
     * The activity is not kept, whereas the SDK's interstitial shows its ad in that activity.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }
}
