/*
 * Application class that keeps itself in a static field, opens a private preference file, and
 * loads a Unity Ads rewarded and interstitial placement once Unity initialization completes. It
 * also holds two inner app open ad helpers, one on AppLovin MAX and one on Google Mobile Ads. Both
 * read and write the outer isAppOpenAdShowing flag, so neither shows while the other's ad is
 * marked as showing. AppOpenAdLoader keeps a loaded ad for under four hours and hands it to
 * AppOpenAdShowCallback when shown; that callback clears the ad and the flag and starts the next
 * load.
 */
package com.zalvovel.smhubads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdsManager;
import adcallbacks.AdEventTracker;
import unityads.UnityAdManager;

import java.util.Date;

public class BaseApplication extends MultiDexApplication implements IUnityAdsInitializationListener {
    /**
     * Set in onCreate, or by getInstance if that runs first.
     */
    public static BaseApplication apps;
    public boolean isPaused = false;
    public boolean isAppVisible = true;

    public String fragmentTag = "fragment";

    public AdEventTracker adEventTracker;
    public SharedPreferences preferences;

    /**
     * Returns 0 when the key has never been stored; preferences is only set after onCreate.
     */
    public int getIntPreference(String key){
        return preferences.getInt(key,0);
    }

    /**
     * Returns the instance stored by onCreate; before that, it builds and keeps a new instance on
     * which onCreate has not run.
     */
    public static BaseApplication getInstance() {
        if (apps == null) {
            apps = new BaseApplication();
        }
        return apps;
    }

    public Boolean unityInitialized = false;

    @Override
    public void onCreate() {
        super.onCreate();
        apps = this;
        preferences = getSharedPreferences("MyPreference",Context.MODE_PRIVATE);
    }

    @Override
    public final void onInitializationComplete() {
        unityInitialized = true;
        UnityAdManager unityAdManager = UnityAdManager.getInstance();
        String rewardedPlacementId = AdsManager.getInstance().remoteConfig.unityRewardedId;
        // Load only while no load for this placement is in progress.
        if (!unityAdManager.isRewardedLoading) {
            unityAdManager.rewardPlacementId = rewardedPlacementId;
            UnityAds.load(rewardedPlacementId, unityAdManager);
        }
        String interstitialPlacementId = AdsManager.getInstance().remoteConfig.unityInterstitialId;
        // Load only while no load for this placement is in progress.
        unityAdManager.interstitialPlacementId = interstitialPlacementId;
        if (!unityAdManager.isInterstitialLoading) {
            UnityAds.load(interstitialPlacementId, unityAdManager);
        }
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        // A failed initialization only clears the flag; no placements are loaded and nothing
        // retries here.
        unityInitialized = false;
    }

    /**
     * Inner class, so the listener methods below change the enclosing application's
     * isAppOpenAdShowing. The constructor registers the object as a process lifecycle observer,
     * builds the ad from the remote config's MAX id and starts the first load at once.
     */
    public class MaxAppOpenManager implements LifecycleObserver, MaxAdListener {
        public final MaxAppOpenAd maxAppOpenAd;
        public final Context context;

        public MaxAppOpenManager(MyApplication context) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            this.context = context;
            maxAppOpenAd = new MaxAppOpenAd(AdsManager.getInstance().remoteConfig.maxAppOpenId, context);
            maxAppOpenAd.setListener(this);
            maxAppOpenAd.loadAd();
        }


        /**
         * Shows the ad if it is ready, otherwise starts a load so a later call can show it. Does
         * nothing while an app open ad is showing or until the AppLovin SDK is initialized.
         */
        public final void showOrLoadAd() {
            MaxAppOpenAd adToShow = maxAppOpenAd;
            // Skipped while any app open ad is marked as showing, including one shown by
            // AppOpenAdLoader, because both helpers use the same flag.
            if (adToShow != null && !isAppOpenAdShowing && AppLovinSdk.getInstance(context).isInitialized()) {
                if (adToShow.isReady()) {
                    AdsManager adsManager = AdsManager.getInstance();
                    String unitId = adsManager.remoteConfig.maxAppOpenId;
                    adToShow.showAd(unitId);
                } else {
                    adToShow.loadAd();
                }
            }
        }

        @Override
        public final void onAdLoaded(MaxAd ad) {
        }

        @Override
        public final void onAdLoadFailed(String adUnitId, MaxError error) {
        }

        @Override
        public final void onAdDisplayed(MaxAd ad) {
            // The flag is set only once the SDK reports the ad on screen, not when showAd is
            // called.
            isAppOpenAdShowing = true;

        }

        @Override
        public final void onAdHidden(MaxAd ad) {
            // Clearing the flag before reloading lets the next showOrLoadAd call show the newly
            // loaded ad.
            isAppOpenAdShowing = false;
            maxAppOpenAd.loadAd();
        }

        @Override
        public final void onAdClicked(MaxAd ad) {
        }

        @Override
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // isAppOpenAdShowing is only set in onAdDisplayed, so a failed display needs only a
            // reload.
            maxAppOpenAd.loadAd();
        }
    }

    public boolean isAppOpenAdShowing = false;

    public interface AdDismissListener {
        void onComplete();
    }

    /**
     * Loads and shows a single Google app open ad. isLoading and appOpenAd are changed from the
     * load callback, and loadTimeMillis marks when the current ad arrived.
     */
    public final class AppOpenAdLoader {
        public AppOpenAd appOpenAd = null;
        public boolean isLoading = false;
        public long loadTimeMillis = 0;

        /**
         * Check if an ad exists and can be shown.
         */
        public final boolean isAdAvailable() {
            // For example, an ad loaded 3 hours ago gives 10,800,000 < 14,400,000 and is
            // available; one loaded 5 hours ago gives 18,000,000, is not available and will be
            // replaced on the next loadAd.
            long FOUR_HOURS_IN_MILLISECONDS = 4 * 3600000L; // 4 hours in milliseconds
            long nowMillis = new Date().getTime();
            boolean isNowValid = (nowMillis - loadTimeMillis) < FOUR_HOURS_IN_MILLISECONDS;
            return appOpenAd != null && isNowValid;
        }


        public final void loadAd(Context context) {
            // isLoading blocks overlapping requests, and a usable cached ad blocks a reload, so
            // repeated calls while either holds do nothing.
            if (!isLoading && !isAdAvailable()) {
                isLoading = true;
                AdRequest request = new AdRequest.Builder().build();
                AdsManager adsManager = AdsManager.getInstance();
                String unitId = adsManager.remoteConfig.appOpenId;
                // isLoading stays true until one of the two callbacks below runs.
                AppOpenAd.load(context, unitId, request,
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public final void onAdLoaded(@NonNull AppOpenAd loadedAd) {
                                appOpenAd = loadedAd;
                                isLoading = false;
                                // The four-hour window in isAdAvailable counts from this moment.
                                loadTimeMillis = new Date().getTime();
                                Log.d("AppOpenAdManager", "onAdLoaded.");
                            }

                            @Override
                            public final void onAdFailedToLoad(@NonNull LoadAdError error) {
                                // Nothing is cached and no retry is scheduled here; the next
                                // loadAd or showAdIfAvailable call tries again.
                                isLoading = false;
                                Log.d("AppOpenAdManager", "onAdFailedToLoad: " + error.getMessage());
                            }
                        }
                );
            }
        }

        public final void showAdIfAvailable(@NonNull Activity activity) {
            // The listener does nothing, so after the ad closes only AppOpenAdShowCallback's
            // cleanup and reload take effect.
            AdDismissListener onCompleteListener = new AdDismissListener() {
                @Override
                public void onComplete() {

                }
            };


            if (isAppOpenAdShowing) {
                // If the app open ad is already showing, do not show the ad again.
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // A missing or expired ad triggers a load; the ad is shown on a later call, not
                // when the load finishes.
                loadAd(activity);
            } else {
                Log.d("AppOpenAdManager", "Will show ad.");
                // Set before show so a second call arriving before any show callback takes the
                // first branch; AppOpenAdShowCallback clears it after dismissal or a failed show.
                isAppOpenAdShowing = true;
                appOpenAd.setFullScreenContentCallback(new AppOpenAdShowCallback(this, onCompleteListener, activity));
                appOpenAd.show(activity);
            }
        }
    }

}
