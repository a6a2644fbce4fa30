/*
 * A plain holder of per-network, per-format ad switches, all public booleans that are false until
 * set. Readers use either the fields or the getters, which return the fields unchanged. Nothing
 * links a format switch to its network switch, so each must be set on its own.
 */
package com.zalvovel.smhubads.ads.model;

/**
 * On/off switches per ad network and format. All start off; SplashActivity turns on the AdMob ones.
 */
public class AdsPriority {
    /**
     * The network-wide AdMob switch has no getter, so readers use the field directly.
     */
    public boolean admobAds;
    public boolean admobBannerAds;
    public boolean admobInterstitialAds;
    public boolean admobNativeAds;
    public boolean admobAppOpenAds;
    public boolean admobRewardAds;
    public boolean maxAds;
    public boolean maxBannerAds;
    public boolean maxInterstitialAds;
    public boolean maxNativeAds;
    public boolean maxAppOpenAds;
    public boolean maxRewardAds;
    public boolean unityBanner;
    public boolean unityInterstitial;
    public boolean unityReward;

    public boolean getAdmobInterstitialAds() { return admobInterstitialAds; }
    public boolean getAdmobNativeAds() { return admobNativeAds; }
    public boolean getAdmobAppOpenAds() { return admobAppOpenAds; }
    public boolean getAdmobRewardAds() { return admobRewardAds; }
    public boolean getMaxBannerAds() { return maxBannerAds; }
    public boolean getMaxInterstitialAds() { return maxInterstitialAds; }
    public boolean getMaxNativeAds() { return maxNativeAds; }
    public boolean getMaxAppOpenAds() { return maxAppOpenAds; }
    public boolean getMaxRewardAds() { return maxRewardAds; }
    public boolean getUnityBanner() { return unityBanner; }
    public boolean getUnityInterstitial() { return unityInterstitial; }
    public boolean getUnityReward() { return unityReward; }
}
