/*
 * Native ad listener that owns one container view and swaps each loaded ad view into it.
 */
package maxads;

import android.util.Log;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/** Puts a loaded MAX native feed ad into its list row (NativeAdListener does the same for a banner). */
public class NativeFeedListener extends MaxNativeAdListener {
    public final ViewGroup container;

    public NativeFeedListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView adView, MaxAd ad) {
        // Clearing first means a reload replaces the previous ad instead of stacking a second one.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // The tag comes from the runtime class, so NativeAdListener failures log under its own
        // name.
        Log.d(getClass().getSimpleName(), "failed: " + error.getMessage());
    }
}
