/*
 * Keeps one lazily made shared instance that loads AdMob ads and parks each loaded ad in a public
 * field, where the showing code takes it. Each load method starts an asynchronous request. Its
 * callback stores the ad on success and only logs on failure, so on failure the field keeps
 * whatever it held before. Interstitial loads also toggle isLoading. The rewarded loads read their
 * unit ids from AdsManager's remoteConfig, so that config must be filled before they are called.
 */
package admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.zalvovel.smhubads.BaseApplication;

import app.ads.AdsManager;

/**
 * Holds the AdMob ads loaded ahead of use: at most one native, interstitial, rewarded and
 * rewarded-interstitial ad each. A failed load leaves its field null.
 */
public final class AdmobManager {
    /**
     * Set by getInstance on first use and reused afterwards. Because it is public, other code can
     * also replace it.
     */
    public static AdmobManager instance;

    public Activity activity;
    public String config;
    public NativeAd nativeAd;
    public InterstitialAd interstitialAd;
    /**
     * True from the start of loadInterstitial until either of its callbacks runs, success or
     * failure.
     */
    public boolean isLoading;
    public RewardedAd rewardedAd;
    public RewardedInterstitialAd rewardedInterstitialAd;

    public static AdmobManager getInstance() {
        if (instance == null) {
            instance = new AdmobManager();
        }
        return instance;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void loadNativeAd(Context context, String adUnitId) {
        // The native ad arrives through forNativeAd and replaces any earlier one. A failed load
        // only logs, leaving nativeAd as it was.
        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(ad -> nativeAd = ad)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        Log.d("AdmobManager", "native: " + error.getMessage());
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** One interstitial load at a time; isLoading is set until it ends. */
    public void loadInterstitial(String adUnitId) {
        // Set before the request starts, and both callbacks clear it, so it is true only while a
        // load is in flight.
        isLoading = true;
        InterstitialAd.load(BaseApplication.getInstance(), adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The loaded ad waits here until it is shown; AdmobFullScreenListener
                        // clears the field once the ad closes or fails to show.
                        interstitialAd = ad;
                        isLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        isLoading = false;
                        Log.d("AdmobManager", "interstitial: " + error.getMessage());
                    }
                });
    }

    public void loadRewardedAd(Activity activity) {
        // The unit id comes from AdsManager's remoteConfig rather than a parameter, so that config
        // must be filled before this runs.
        RewardedAd.load(activity, AdsManager.getInstance().remoteConfig.admobRewardedId,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        Log.d("AdmobManager", "rewarded: " + error.getMessage());
                    }
                });
    }

    public void loadRewardedInterstitialAd(Activity activity) {
        // Follows the same pattern as loadRewardedAd but uses the rewarded-interstitial id:
        // success replaces the field and failure only logs.
        RewardedInterstitialAd.load(activity, AdsManager.getInstance().remoteConfig.admobRewardedInterstitialId,
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        Log.d("AdmobManager", "rewarded interstitial: " + error.getMessage());
                    }
                });
    }
}
