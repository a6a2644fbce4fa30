/*
 * Holds ad settings that Gson fills from JSON using the SerializedName keys. A key missing from
 * the JSON keeps the default set here, and interstitialMinTime defaults to 0.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class AdsConfig {

    @SerializedName("blockedDeviceList")
    public List<String> blockedDevices = new ArrayList<>();

    @SerializedName("emu_stop")
    public boolean emuStop = false;

    @SerializedName("enable")
    public boolean enabled = false;
    /**
     * Minimum seconds between interstitials, checked by AdsManager.showInterstitialAd; at 0 the
     * check does not block for any non-negative elapsed time.
     */
    @SerializedName("interstitial_min_time")
    public int interstitialMinTime;
    @SerializedName("limitedForNew")
    public boolean limitedForNew = false;

    @SerializedName("rate_us_count")
    public int rateUsCount = 5;
    @SerializedName("limited_count")
    public int limitedCount = 2;
    @SerializedName("daily_download_limit")
    public int dailyDownloadLimit = 5;

    /**
     * maxClick is readable only through getMaxClick; the two native feed counts have no accessor
     * in this class.
     */
    @SerializedName("max_click")
    private int maxClick = 2;
    @SerializedName("native_feed_count")
    private int nativeFeedCount = 5;
    @SerializedName("native_feed_increamental_count")
    private int nativeFeedIncrementalCount = 3;

    ///    ========   getter ========= ///
    public final int getMaxClick() {
        return maxClick;
    }

}
