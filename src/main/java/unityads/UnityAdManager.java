/*
 * Keeps one listener for every Unity Ads load and show. Loads set and clear a loaded flag per
 * placement, and each show outcome goes to the rewarded or interstitial callback before the same
 * placement is loaded again. Placements are told apart only by comparing ids with the two stored
 * ones, so those ids and callbacks must be set before a result arrives.
 */
package unityads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import adcallbacks.AdEventTracker;
import adcallbacks.RewardCallback;

/**
 * The Unity interstitial and rewarded placements: which ones are loaded, and who hears the outcome
 * of a show.
 */
public final class UnityAdManager implements IUnityAdsLoadListener, IUnityAdsShowListener {
    /**
     * Public so tests can clear it, after which getInstance builds a new manager on its next call.
     */
    public static UnityAdManager instance;

    public Activity activity;
    public String interstitialPlacementId;
    public AdEventTracker interstitialCallback;
    public boolean isInterstitialLoaded;
    public boolean isInterstitialLoading;
    public String rewardPlacementId;
    public RewardCallback rewardCallback;
    public boolean isRewardLoaded;
    public boolean isRewardedLoading;

    public static UnityAdManager getInstance() {
        if (instance == null) {
            instance = new UnityAdManager();
        }
        return instance;
    }

    /**
     * Empties the container first so it only ever holds this one banner.
     */
    public void addBannerView(BannerView bannerView, ViewGroup container, Activity activity) {
        container.removeAllViews();
        container.addView(bannerView);
    }

    /**
     * An id matching both stored ids updates both flags, and one matching neither changes nothing;
     * a null stored id matches nothing.
     */
    private void setLoaded(String placementId, boolean loaded) {
        if (placementId.equals(rewardPlacementId)) isRewardLoaded = loaded;
        if (placementId.equals(interstitialPlacementId)) isInterstitialLoaded = loaded;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        setLoaded(placementId, true);
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        setLoaded(placementId, false);
        Log.d("UnityAdManager", placementId + ": " + message);
    }

    /** A shown ad is used up: the placement is loaded again for the next show. */
    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Cleared first, because a shown ad is spent until the reload below reports the placement
        // loaded.
        setLoaded(placementId, false);
        if (placementId.equals(rewardPlacementId) && rewardCallback != null) {
            // The reward is granted only for a COMPLETED show, with a null item, while a skipped
            // ad still gets onAdDismissed.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) rewardCallback.onUserEarnedReward(null);
            rewardCallback.onAdDismissed();
        } else if (interstitialCallback != null) {
            interstitialCallback.onResult(true);
        }
        UnityAds.load(placementId, this);
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        setLoaded(placementId, false);
        // With no ad to show, the rewarded callback's showRewardedAd is its way on, as
        // AdsManagerTest expects; an interstitial hears false.
        if (placementId.equals(rewardPlacementId) && rewardCallback != null) {
            rewardCallback.showRewardedAd();
        } else if (interstitialCallback != null) {
            interstitialCallback.onResult(false);
        }
        UnityAds.load(placementId, this);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
    }
}
