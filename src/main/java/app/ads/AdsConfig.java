package app.ads;

import java.util.ArrayList;
import java.util.List;

import serialization.ConfigKey;

/**
 * Ad settings keyed by remote config names. The field initialisers are the defaults.
 */
public final class AdsConfig {

    @ConfigKey("blockedDeviceList")
    public List<String> blockedDevices = new ArrayList<>();

    @ConfigKey("emu_stop")
    public boolean emuStop = false;

    @ConfigKey("enable")
    public boolean enabled = false;
    /**
     * Defaults to 0, so showInterstitialAd enforces no minimum gap until this is set.
     */
    @ConfigKey("interstitial_min_time")
    public int interstitialMinTime;
    @ConfigKey("limitedForNew")
    public boolean limitedForNew = false;

    @ConfigKey("rate_us_count")
    public int rateUsCount = 5;
    @ConfigKey("limited_count")
    public int limitedCount = 2;
    @ConfigKey("daily_download_limit")
    public int dailyDownloadLimit = 5;

    @ConfigKey("max_click")
    private int maxClick = 2;
    @ConfigKey("native_feed_count")
    private int nativeFeedCount = 5;
    @ConfigKey("native_feed_increamental_count")
    private int nativeFeedIncrementalCount = 3;

    ///    ========   getter ========= ///
    public final int getMaxClick() {
        return maxClick;
    }

}
