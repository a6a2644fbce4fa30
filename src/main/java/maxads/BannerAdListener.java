/*
 * Listener for MAX banner views; only the load result is logged, and display, click and expand
 * events are ignored.
 */
package maxads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/** Logs a MAX banner's load result; the banner view shows itself once loaded. */
public final class BannerAdListener implements MaxAdViewAdListener {
    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("BannerAdListener", "loaded");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A failure is only logged; the banner is not reloaded here.
        Log.d("BannerAdListener", "failed: " + error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }
}
