// Stand-in for the Google Mobile Ads SDK's AdListener: the events of an AdLoader's load.
package com.google.android.gms.ads;

/**
 * Only onAdFailedToLoad; the SDK's AdListener also has onAdLoaded, onAdClicked and more.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
