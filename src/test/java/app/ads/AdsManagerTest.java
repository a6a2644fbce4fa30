package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.zalvovel.smhubads.BaseApplication;
import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import adcallbacks.AdEventTracker;
import adcallbacks.RewardCallback;
import admob.AdmobManager;
import unityads.UnityAdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /** A screen with a banner holder, as the game screens have. */
    public static class HolderActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            bannerHolder = new FrameLayout(this);
            setContentView(bannerHolder);
        }
    }

    private final List<Boolean> results = new ArrayList<>();
    private final AdEventTracker tracker = results::add;
    private AdsManager ads;

    @Before
    public void startApp() {
        AdsManager.instance = null;
        AdmobManager.instance = null;
        UnityAdManager.instance = null;
        // The launcher sets up the ad config and the SDKs; their callbacks run on the main looper.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ads = AdsManager.getInstance();
    }

    @Test
    public void withNoAdEachCallReachesItsFallback() {
        assertEquals(BaseApplication.getInstance().getString(R.string.admob_interstitial),
                ads.remoteConfig.admobInterstitialId);
        assertTrue(BaseApplication.getInstance().unityInitialized);
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().get();

        ads.showAdmobInterstitial(activity, tracker);
        ads.showRewardAd(activity, tracker);
        ads.adsPriority.unityInterstitial = true;
        ads.showInterstitialAd(activity, tracker);
        assertEquals(List.of(false, false, false), results);

        List<String> goOn = new ArrayList<>();
        RewardCallback callback = new RewardCallback() {
            @Override public void onAdDismissed() { goOn.add("dismissed"); }
            @Override public void showRewardedAd() { goOn.add("go on"); }
            @Override public void onUserEarnedReward(RewardItem rewardItem) { goOn.add("reward"); }
        };
        ads.adsPriority.maxRewardAds = true;
        ads.showRewardedAd(activity, callback);
        ads.adsPriority.maxRewardAds = false;
        ads.adsPriority.unityReward = true;
        ads.showRewardedAd(activity, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("go on", "go on"), goOn);
        // The AdMob interstitial load asked for above has ended, so the next request may load again.
        assertTrue(!AdmobManager.getInstance().isLoading);
    }

    @Test
    public void bannerTaskFillsTheHolderOnlyWhileActive() {
        ads.adsPriority.unityBanner = true;
        ActivityController<HolderActivity> screen = Robolectric.buildActivity(HolderActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.get().bannerHolder.getChildCount());

        screen.get().bannerHolder.removeAllViews();
        screen.pause();
        new BannerTask(ads, screen.get(), screen.get().bannerHolder, 1).run();
        assertEquals(0, screen.get().bannerHolder.getChildCount());
    }

    @Test
    public void interstitialWithinTheMinimumGapAsksNoNetwork() {
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().get();
        ads.adsPriority.unityInterstitial = true;
        ads.adsConfig.interstitialMinTime = 60;
        ads.lastInterstitialTime = System.currentTimeMillis() - 30_000;
        ads.showInterstitialAd(activity, tracker);
        assertNotSame(tracker, UnityAdManager.getInstance().interstitialCallback);

        ads.lastInterstitialTime = System.currentTimeMillis() - 61_000;
        ads.showInterstitialAd(activity, tracker);
        assertSame(tracker, UnityAdManager.getInstance().interstitialCallback);
        assertEquals(List.of(false, false), results);
    }
}
