/*
 * Attached to a shown interstitial, it ends the show the same way whether the ad was dismissed or
 * failed to show. It clears the manager's interstitial, reports the outcome to the tracker, then
 * requests a new interstitial with the stored unit id. Clearing the field first keeps the spent ad
 * out of it while the next one loads.
 */
package admobads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adcallbacks.AdEventTracker;
import admob.AdmobManager;

/**
 * Follows a shown AdMob interstitial: once it closes or fails to show, drops it, tells the tracker
 * and loads the next one.
 */
public final class AdmobFullScreenListener extends FullScreenContentCallback {
    public final AdmobManager manager;
    public final AdEventTracker tracker;
    public final String admobId;

    public AdmobFullScreenListener(AdmobManager manager, AdEventTracker tracker, String admobId) {
        this.manager = manager;
        this.tracker = tracker;
        this.admobId = admobId;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.interstitialAd = null;
        tracker.onResult(true);
        manager.loadInterstitial(admobId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
        manager.interstitialAd = null;
        tracker.onResult(false);
        manager.loadInterstitial(admobId);
    }
}
