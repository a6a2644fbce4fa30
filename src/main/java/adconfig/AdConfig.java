/*
 * Holds the ad unit ids per network and format as public string fields, plus one admobConfig
 * string. setDefaults blanks every field to the empty string, and the setters then overwrite
 * single ids. Readers use either the public fields directly or the AdMob getters. Nothing here
 * checks an id, so an empty or null id passes through unchanged to whichever loader reads it.
 */
package adconfig;

/**
 * The ad unit ids. SplashActivity writes them through the setters; the ad layer reads the fields.
 */
public class AdConfig {
    /**
     * Each declaration line is one network's ids. Only the AdMob group has getters; the other
     * groups are read straight from the fields.
     */
    public String fbInterstitialId, fbNativeId, fbBannerId;
    public String admobInterstitialId, admobNativeId, admobBannerId, appOpenId, admobRewardedId,
            admobRewardedInterstitialId;
    public String maxInterstitialId, maxNativeId, maxNativeBannerId, maxBannerId, maxAppOpenId, maxRewardId,
            maxRewardedInterstitialId;
    public String unityInterstitialId, unityBannerId, unityRewardedId;
    /** Handed to AdmobManager.setConfig by HomeActivity. */
    public String admobConfig;

    /** Every id starts empty, so no reader meets null before the real ids are set. */
    public void setDefaults() {
        // Chained assignment gives every id in the group the same empty string.
        fbInterstitialId = fbNativeId = fbBannerId = "";
        admobInterstitialId = admobNativeId = admobBannerId = appOpenId = admobRewardedId = "";
        admobRewardedInterstitialId = "";
        maxInterstitialId = maxNativeId = maxNativeBannerId = maxBannerId = maxAppOpenId = maxRewardId = "";
        maxRewardedInterstitialId = "";
        // admobConfig is blanked here along with the ids, though it is a config string handed to
        // AdmobManager rather than a unit id.
        unityInterstitialId = unityBannerId = unityRewardedId = admobConfig = "";
    }

    /**
     * Each setter stores the id exactly as given, null included. A setter called before
     * setDefaults keeps its value only until setDefaults runs, which overwrites it with the empty
     * string.
     */
    public void setFbInterstitial(String id) { fbInterstitialId = id; }
    public void setFbNative(String id) { fbNativeId = id; }
    public void setFbBanner(String id) { fbBannerId = id; }

    public void setAdmobInterstitial(String id) { admobInterstitialId = id; }
    public void setAdmobNative(String id) { admobNativeId = id; }
    public void setAdmobBanner(String id) { admobBannerId = id; }
    public void setAdmobAppOpen(String id) { appOpenId = id; }
    public void setAdmobRewarded(String id) { admobRewardedId = id; }
    public void setAdmobRewardedInterstitial(String id) { admobRewardedInterstitialId = id; }

    public void setMaxInterstitial(String id) { maxInterstitialId = id; }
    public void setMaxNative(String id) { maxNativeId = id; }
    public void setMaxBanner(String id) { maxBannerId = id; }
    public void setMaxAppOpen(String id) { maxAppOpenId = id; }
    public void setMaxRewarded(String id) { maxRewardId = id; }
    public void setMaxRewardedInterstitial(String id) { maxRewardedInterstitialId = id; }

    public void setUnityInterstitial(String id) { unityInterstitialId = id; }
    public void setUnityBanner(String id) { unityBannerId = id; }

    public String getAdmobInterstitial() { return admobInterstitialId; }
    public String getAdmobNative() { return admobNativeId; }
    public String getAdmobBanner() { return admobBannerId; }
    public String getAdmobAppOpen() { return appOpenId; }
    public String getAdmobRewarded() { return admobRewardedId; }
    public String getAdmobRewardedInterstitial() { return admobRewardedInterstitialId; }
}
