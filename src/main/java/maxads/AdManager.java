/*
 * Process-wide holder of the AppLovin MAX ad objects, reached through getInstance. It is itself
 * the rewarded ad's listener: the reward, the dismissal and a display failure are forwarded to
 * whatever RewardCallback is set at that moment. After each show attempt the rewarded ad loads
 * again.
 */
package maxads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import adcallbacks.AdEventTracker;
import adcallbacks.RewardCallback;

import java.util.ArrayList;

/**
 * The AppLovin MAX ads in use: banners, native loaders, the interstitial and the rewarded ad. It
 * follows the rewarded ad itself and passes its outcome to rewardCallback.
 */
public final class AdManager implements MaxRewardedAdListener {
    /**
     * Created lazily by getInstance and kept for the rest of the process.
     */
    public static AdManager instance;

    public MaxAdView bannerView;
    public final ArrayList<MaxAdView> bannerViews = new ArrayList<>();
    public MaxNativeAdLoader nativeAdLoader;
    public final ArrayList<MaxNativeAdLoader> nativeAdLoaders = new ArrayList<>();
    public MaxInterstitialAd interstitialAd;
    public AdEventTracker interstitialCallback;
    public MaxRewardedAd rewardedAd;
    /**
     * Receives the next rewarded outcome; only one callback is held, so the last one assigned gets
     * it.
     */
    public RewardCallback rewardCallback;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadRewardedAd(Activity activity, String adUnitId) {
        // Each call replaces the held ad with the SDK's instance for this unit and registers this
        // class as its listener again.
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        rewardedAd.setListener(this);
        rewardedAd.loadAd();
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // MAX gives no RewardItem, so null is passed.
        if (rewardCallback != null) rewardCallback.onUserEarnedReward(null);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (rewardCallback != null) rewardCallback.onAdDismissed();
        // Reloading here means the next show has a fresh ad ready.
        rewardedAd.loadAd();
    }

    /** Not shown after all: the caller goes on without the ad. */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (rewardCallback != null) rewardCallback.showRewardedAd();
        rewardedAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Only logged: nothing here retries a failed load.
        Log.d("AdManager", "rewarded: " + error.getMessage());
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }
}
