/*
 * Routes banner, native, interstitial and rewarded ad requests to AppLovin MAX, Unity Ads or
 * AdMob, choosing the network from the adsPriority flags and the isPaused and unityInitialized
 * flags on BaseApplication. One shared instance from getInstance holds the ad unit ids in
 * remoteConfig, the throttle settings in adsConfig and the last-interstitial time. The
 * interstitial and rewarded methods either show an ad the network's manager already holds, or
 * start a load and report "no ad" to the caller's tracker or callback. showAdmobInterstitial falls
 * back to showInterstitialAd, and showRewardAd wraps showRewardedAd.
 */
package app.ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.safedk.android.internal.special.SpecialsBridge;
import com.zalvovel.smhubads.BaseApplication;
import com.zalvovel.smhubads.ads.model.AdsPriority;
import com.zalvovel.spotthedifferences.R;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import adcallbacks.AdEventTracker;
import adcallbacks.RewardCallback;
import adconfig.AdConfig;
import admobads.AdmobFullScreenListener;
import admob.AdmobManager;
import maxads.AdManager;
import maxads.BannerAdListener;
import maxads.InterstitialAdListener;
import maxads.NativeAdListener;
import maxads.NativeFeedListener;
import unityads.UnityAdManager;

import java.util.ArrayList;

public final class AdsManager {
    public static AdsManager instance;


    public AdConfig remoteConfig = new AdConfig();
    public AdsPriority adsPriority = new AdsPriority();
    public final AdsConfig adsConfig = new AdsConfig();
    public boolean canShowInterstitial = true;
    /**
     * Epoch milliseconds of the last interstitial, compared with adsConfig.interstitialMinTime in
     * showInterstitialAd; at 0 the elapsed time spans the whole epoch, so the first check passes.
     */
    public long lastInterstitialTime = 0;


    public AdsManager() {
        remoteConfig.setDefaults();
        lastInterstitialTime = 0;
    }

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * Shows a MAX banner when the MAX banner priority is on and isPaused is true, otherwise a
     * 320x50 Unity banner when Unity is prioritized and initialized. A null or empty MAX id shows
     * nothing, because the Unity branch is reached only through the else of the priority check.
     */
    public final void showBannerAd(ViewGroup container, BaseActivity activity) {
        if (adsPriority.getMaxBannerAds() && BaseApplication.getInstance().isPaused) {
            AdManager adManager = AdManager.getInstance();
            String maxBannerId = remoteConfig.maxBannerId;
            if (maxBannerId != null && !maxBannerId.isEmpty()) {
                adManager.bannerView = new MaxAdView(maxBannerId, activity);
                int bannerHeight = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
                // -1 is MATCH_PARENT, so the banner spans the width and takes the banner_height
                // dimension in pixels.
                adManager.bannerView.setLayoutParams(new FrameLayout.LayoutParams(-1, bannerHeight));
                View bannerLayout = LayoutInflater.from(activity).inflate(R.layout.common_banner_layout, container, false);
                ViewGroup adContainer = bannerLayout.findViewById(R.id.ad_container);
                adContainer.removeAllViews();
                adContainer.addView(adManager.bannerView);
                container.removeAllViews();
                container.addView(bannerLayout);
                adManager.bannerView.setListener(new BannerAdListener());
                adManager.bannerView.loadAd();
                adManager.bannerView.startAutoRefresh();
                // Keep at most two banner views alive; the oldest one is destroyed.
                ArrayList<MaxAdView> bannerViews = adManager.bannerViews;
                bannerViews.add(adManager.bannerView);
                // The list gains one view per call, so dropping one entry once it passes two is
                // enough. When a third banner is added, index 0 is destroyed and removed.
                if (bannerViews.size() > 2) {
                    SpecialsBridge.maxAdViewDestroy(bannerViews.get(0));
                    bannerViews.remove(0);
                }
            }
        } else {
            if (adsPriority.getUnityBanner() && BaseApplication.getInstance().unityInitialized) {
                UnityAdManager unityAdManager = UnityAdManager.getInstance();
                String unityBannerId = remoteConfig.unityBannerId;
                if (container != null) {
                    BannerView bannerView = new BannerView(activity, unityBannerId, new UnityBannerSize(320, 50));
                    unityAdManager.addBannerView(bannerView, container, activity);
                    bannerView.load();
                }
            }
        }
    }

    /**
     * Reports false at once whenever no ad is shown on this call: when interstitialMinTime has not
     * passed, when the chosen network has nothing ready (after a load is started), or when neither
     * network is enabled. When an ad is shown, the tracker is left on that network's manager for
     * its listener to report.
     */
    public final void showInterstitialAd(BaseActivity activity, AdEventTracker adEventTracker) {

        // Example: with interstitialMinTime 30 and the last interstitial 12,000 ms ago, elapsed is
        // 12 s. Since 12 < 30, false is reported and no network is tried.
        long elapsedSeconds = (System.currentTimeMillis() - lastInterstitialTime) / 1000L;
        if ((int) elapsedSeconds < adsConfig.interstitialMinTime) {
            adEventTracker.onResult(false);
            return;
        }
        // Unity is tried before MAX, so when both priorities are on, Unity is used.
        if (adsPriority.getUnityInterstitial() && BaseApplication.getInstance().unityInitialized) {
            UnityAdManager unityAdManager = UnityAdManager.getInstance();
            String unityInterstitialId = remoteConfig.unityInterstitialId;
            // UnityAdManager is the listener passed to show and load, so the placement, activity
            // and tracker must be set here before either call.
            unityAdManager.interstitialPlacementId = unityInterstitialId;
            unityAdManager.activity = activity;
            unityAdManager.interstitialCallback = adEventTracker;
            boolean interstitialLoaded = unityAdManager.isInterstitialLoaded;
            if (interstitialLoaded) {
                UnityAds.show(activity, unityInterstitialId, unityAdManager);
            } else {
                if (!interstitialLoaded) {
                    // Not loaded: a load is started so a later call can show an ad, and this call
                    // reports false.
                    unityAdManager.interstitialPlacementId = unityInterstitialId;
                    UnityAds.load(unityInterstitialId, unityAdManager);
                }
                adEventTracker.onResult(false);
            }
        } else if (adsPriority.getMaxInterstitialAds() && BaseApplication.getInstance().isPaused) {
            AdManager adManager = AdManager.getInstance();
            String maxInterstitialId = remoteConfig.maxInterstitialId;
            adManager.interstitialCallback = adEventTracker;
            MaxInterstitialAd interstitialAd = adManager.interstitialAd;
            if (interstitialAd != null && interstitialAd.isReady()) {
                adManager.interstitialAd.showAd();
            } else {
                // A null or empty MAX id skips loading, but false is still reported. The
                // MaxInterstitialAd and its InterstitialAdListener are created only once and
                // reused for later loads.
                if (maxInterstitialId != null && !maxInterstitialId.isEmpty()) {
                    MaxInterstitialAd currentAd = adManager.interstitialAd;
                    if (currentAd == null || !currentAd.isReady()) {
                        if (adManager.interstitialAd == null) {
                            (adManager.interstitialAd = new MaxInterstitialAd(maxInterstitialId, activity)).setListener(new InterstitialAdListener(adManager));
                        }
                        adManager.interstitialAd.loadAd();
                    }
                }
                adEventTracker.onResult(false);
            }
        } else {
            adEventTracker.onResult(false);
        }
    }

    /**
     * Loads a MAX native ad that NativeAdListener renders into the container, or otherwise a Unity
     * banner sized to the activity. A null container makes the MAX branch do nothing.
     */
    public final void loadNativeAd(ViewGroup container, BaseActivity activity) {
        // Gated by the MAX banner priority, not the native one, and uses maxNativeBannerId, or maxNativeId
        // when that is empty.
        if (adsPriority.getMaxBannerAds() && BaseApplication.getInstance().isPaused) {

            AdManager adManager = AdManager.getInstance();
            String maxNativeId = remoteConfig.maxNativeBannerId;
            if (maxNativeId == null || maxNativeId.isEmpty()) {
                maxNativeId = getInstance().remoteConfig.maxNativeId;
            }
            if (container != null) {
                (adManager.nativeAdLoader = new MaxNativeAdLoader(maxNativeId, activity)).setNativeAdListener(new NativeAdListener(container, activity));
                adManager.nativeAdLoader.loadAd();
                // Keep at most two native loaders alive; the oldest one is destroyed.
                ArrayList<MaxNativeAdLoader> nativeAdLoaders = adManager.nativeAdLoaders;
                nativeAdLoaders.add(adManager.nativeAdLoader);
                // This list is shared with showMaxNativeAd, so the cap of two counts loaders from
                // both methods.
                if (nativeAdLoaders.size() > 2) {
                    nativeAdLoaders.get(0).destroy();
                    nativeAdLoaders.remove(0);
                }
            }
        } else {
            if (adsPriority.getUnityBanner() && BaseApplication.getInstance().unityInitialized) {
                UnityAdManager unityAdManager = UnityAdManager.getInstance();
                String unityBannerId = remoteConfig.unityBannerId;
                unityAdManager.activity = activity;
                BannerView bannerView = new BannerView(activity, unityBannerId, UnityBannerSize.getDynamicSize(activity));
                bannerView.load();
                unityAdManager.addBannerView(bannerView, container, activity);
            }
        }
    }

    /**
     * Loads a MAX native ad into the container through NativeFeedListener, gated by the MAX native
     * priority and isPaused. Otherwise, or with a null container, nothing happens and nothing is
     * reported.
     */
    public final void showMaxNativeAd(ViewGroup container, BaseActivity activity) {
        boolean isPaused = BaseApplication.getInstance().isPaused;

        if (adsPriority.getMaxNativeAds() && BaseApplication.getInstance().isPaused) {
            AdManager adManager = AdManager.getInstance();
            String maxNativeId = remoteConfig.maxNativeId;
            if (maxNativeId == null || maxNativeId.isEmpty()) {
                maxNativeId = getInstance().remoteConfig.maxNativeId;
            }
            if (container != null) {
                (adManager.nativeAdLoader = new MaxNativeAdLoader(maxNativeId, activity)).setNativeAdListener(new NativeFeedListener(container));
                adManager.nativeAdLoader.loadAd();
                ArrayList<MaxNativeAdLoader> nativeAdLoaders = adManager.nativeAdLoaders;
                nativeAdLoaders.add(adManager.nativeAdLoader);
                if (nativeAdLoaders.size() > 2) {
                    nativeAdLoaders.get(0).destroy();
                    nativeAdLoaders.remove(0);
                }
            }
        }
    }

    /**
     * Shows a rewarded ad from MAX, or else from Unity. When none is ready, or neither network is
     * enabled, it calls callback.showRewardedAd(), which showRewardAd reads as "no ad". When
     * nothing is ready on MAX or Unity, a load is also started for a later call.
     */
    public final void showRewardedAd(BaseActivity activity, RewardCallback callback) {
        String maxRewardId = remoteConfig.maxRewardId;
        // This MAX branch checks only the priority, not isPaused as the other MAX paths do.
        if (adsPriority.getMaxRewardAds()) {
            AdManager adManager = AdManager.getInstance();
            adManager.rewardCallback = callback;
            MaxRewardedAd rewardedAd = adManager.rewardedAd;
            if (rewardedAd != null && rewardedAd.isReady()) {
                adManager.rewardedAd.showAd();
            } else {
                // The callback hears "no ad" first, then AdManager starts a MAX load with the
                // reward id read above.
                adManager.rewardCallback.showRewardedAd();
                adManager.loadRewardedAd(activity, maxRewardId);
            }
        } else if (adsPriority.getUnityReward()) {
            UnityAdManager unityAdManager = UnityAdManager.getInstance();
            String unityRewardId = remoteConfig.unityRewardedId;
            unityAdManager.rewardPlacementId = unityRewardId;
            unityAdManager.rewardCallback = callback;
            boolean rewardLoaded = unityAdManager.isRewardLoaded;
            if (rewardLoaded) {
                UnityAds.show(activity, unityRewardId, unityAdManager);
            } else {
                unityAdManager.rewardPlacementId = unityRewardId;
                if (!rewardLoaded) {
                    UnityAds.load(unityRewardId, unityAdManager);
                }
                callback.showRewardedAd();
            }
        } else {
            callback.showRewardedAd();
        }
    }

    /**
     * Asks for a rewarded ad and tells the tracker once it is over: true after the ad, false at
     * once when there is none to show.
     */
    public final void showRewardAd(BaseActivity activity, AdEventTracker tracker) {
        showRewardedAd(activity, new RewardCallback() {
            @Override
            public void onAdDismissed() {
                tracker.onResult(true);
            }

            @Override
            public void showRewardedAd() {
                tracker.onResult(false);
            }

            // The reward item is ignored; the tracker result depends only on whether the ad was
            // dismissed or unavailable.
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
            }
        });
    }

    /**
     * Tries an AdMob interstitial first, and otherwise falls back to showInterstitialAd with its
     * minimum-time check and the Unity and MAX networks. The AdMob path itself does not check
     * interstitialMinTime.
     */
    public final void showAdmobInterstitial(BaseActivity activity, AdEventTracker adEventTracker) {

        BaseApplication application = BaseApplication.getInstance();
        String fragmentTag = BaseApplication.getInstance().fragmentTag;
        // Per-screen switch read from preferences under INTERSTITIAL_ plus fragmentTag, defaulting
        // to true; for a tag of home, the key is INTERSTITIAL_home.
        boolean screenAllowed = application.preferences.getBoolean("INTERSTITIAL_" + fragmentTag, true);
        boolean interstitialAllowed = screenAllowed && canShowInterstitial;
        if (interstitialAllowed) {
            if (adsPriority.getAdmobInterstitialAds()) {
                AdmobManager admobManager = AdmobManager.getInstance();
                String admobId = remoteConfig.admobInterstitialId;
                Log.d("status", "admob request Interstitial");
                InterstitialAd interstitialAd = admobManager.interstitialAd;
                if (interstitialAd != null) {
                    // The callback is set before show so that a dismissal or a failure to show
                    // reaches adEventTracker through AdmobFullScreenListener.
                    admobManager.interstitialAd.setFullScreenContentCallback(new AdmobFullScreenListener(admobManager, adEventTracker, admobId));
                    interstitialAd.show(activity);
                } else {
                    // isLoading prevents a second AdMob load while one is in progress; either way
                    // this call falls back to the other networks.
                    if (!admobManager.isLoading) {
                        admobManager.loadInterstitial(admobId);
                    }
                    showInterstitialAd(activity, adEventTracker);
                }

            } else {
                showInterstitialAd(activity, adEventTracker);

            }
        } else {
            // The preference and canShowInterstitial block only AdMob; Unity and MAX can still
            // show an ad here.
            showInterstitialAd(activity, adEventTracker);

        }
    }
}
