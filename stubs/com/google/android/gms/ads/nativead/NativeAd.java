// Stand-in for the Google Mobile Ads SDK's NativeAd: a served native ad. None is ever served here, so no instance
// is ever made.
package com.google.android.gms.ads.nativead;

/**
 * Only getHeadline; the SDK's NativeAd also has getBody, getIcon and destroy.
 */
public abstract class NativeAd {
    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
