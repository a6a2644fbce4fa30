/*
 * Listener for the MAX interstitial held by AdManager. A show attempt can end in two ways, and
 * both report to interstitialCallback: true when the ad was closed after showing, false when it
 * failed to display. Both then reload the ad.
 */
package maxads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** Follows the MAX interstitial: reports each show to the manager's callback, then reloads. */
public final class InterstitialAdListener implements MaxAdListener {
    public final AdManager adManager;

    public InterstitialAdListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        adManager.interstitialCallback.onResult(true);
        adManager.interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        adManager.interstitialCallback.onResult(false);
        adManager.interstitialAd.loadAd();
    }

    /**
     * Load events are ignored; a result is reported only when a show ends.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }
}
