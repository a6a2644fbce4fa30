/*
 * Drives the app's ad layer under Robolectric with no ad served. Every test starts from cleared
 * manager singletons and a launched SplashActivity, then sets AdsManager's priority and config
 * fields directly and calls its show and load methods. It checks what came back through tracker
 * callbacks, the banner holder, the MAX manager's lists, log tags and the app-open loaders. Posted
 * callbacks are reached by idling the main looper, so an assertion made before an idle sees only
 * what ran at once.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.zalvovel.smhubads.BaseApplication;
import com.zalvovel.smhubads.ads.AppOpenAdManager;
import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import adcallbacks.AdEventTracker;
import adcallbacks.RewardCallback;
import admob.AdmobManager;
import maxads.AdManager;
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

    /**
     * Collects each onResult value in call order, so a test can compare the whole list.
     */
    private final List<Boolean> results = new ArrayList<>();
    /**
     * A single shared object, so assertSame against UnityAdManager.interstitialCallback tells
     * whether this tracker was handed on.
     */
    private final AdEventTracker tracker = results::add;
    private AdsManager ads;

    @Before
    public void startApp() {
        // Cleared so flags, callbacks and times kept by a manager in an earlier test cannot carry
        // into this one.
        AdsManager.instance = null;
        AdmobManager.instance = null;
        UnityAdManager.instance = null;
        AdManager.instance = null;
        // The launcher sets up the ad config and the SDKs; their callbacks run on the main looper.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Taken after the idle, so it is the manager the start configured, as the remoteConfig
        // check below shows.
        ads = AdsManager.getInstance();
    }

    @Test
    public void withNoAdEachCallReachesItsFallback() {
        // The config's AdMob interstitial id equals the string resource and Unity is initialized,
        // so the fallbacks below are not failures of setup.
        assertEquals(BaseApplication.getInstance().getString(R.string.admob_interstitial),
                ads.remoteConfig.admobInterstitialId);
        assertTrue(BaseApplication.getInstance().unityInitialized);
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().get();

        // All three report false before any idle, so these fallbacks answer at once, in order: the
        // AdMob interstitial, the rewarded ad through the tracker, then the Unity interstitial
        // that the flag selects.
        ads.showAdmobInterstitial(activity, tracker);
        ads.showRewardAd(activity, tracker);
        ads.adsPriority.unityInterstitial = true;
        ads.showInterstitialAd(activity, tracker);
        assertEquals(List.of(false, false, false), results);

        List<String> goOn = new ArrayList<>();
        // Records which method each fallback calls; neither path grants a reward or reports a
        // dismissal, and each calls showRewardedAd once.
        RewardCallback callback = new RewardCallback() {
            @Override public void onAdDismissed() { goOn.add("dismissed"); }
            @Override public void showRewardedAd() { goOn.add("go on"); }
            @Override public void onUserEarnedReward(RewardItem rewardItem) { goOn.add("reward"); }
        };
        // The MAX path runs first, then the Unity path with MAX switched off, both under the same
        // callback.
        ads.adsPriority.maxRewardAds = true;
        ads.showRewardedAd(activity, callback);
        ads.adsPriority.maxRewardAds = false;
        ads.adsPriority.unityReward = true;
        ads.showRewardedAd(activity, callback);
        // Idled before the check so that fallbacks posted to the main looper also count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("go on", "go on"), goOn);
        // The AdMob interstitial load asked for above has ended, so the next request may load again.
        assertTrue(!AdmobManager.getInstance().isLoading);
    }

    @Test
    public void bannerTaskFillsTheHolderOnlyWhileActive() {
        // With the Unity banner preferred, creating the screen and idling puts exactly one banner
        // into the holder.
        ads.adsPriority.unityBanner = true;
        ActivityController<HolderActivity> screen = Robolectric.buildActivity(HolderActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.get().bannerHolder.getChildCount());

        screen.get().bannerHolder.removeAllViews();
        // The holder is emptied and the screen paused before the task runs by hand; the holder
        // stays empty, so a task that fires after the screen stops adds nothing.
        screen.pause();
        new BannerTask(ads, screen.get(), screen.get().bannerHolder, 1).run();
        assertEquals(0, screen.get().bannerHolder.getChildCount());
    }

    @Test
    public void interstitialWithinTheMinimumGapAsksNoNetwork() {
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().get();
        ads.adsPriority.unityInterstitial = true;
        // The gap is in seconds against a millisecond clock: 30 000 ms ago is under 60 s, so Unity
        // never gets the tracker, while 61 000 ms is over, so it does.
        ads.adsConfig.interstitialMinTime = 60;
        ads.lastInterstitialTime = System.currentTimeMillis() - 30_000;
        ads.showInterstitialAd(activity, tracker);
        assertNotSame(tracker, UnityAdManager.getInstance().interstitialCallback);

        ads.lastInterstitialTime = System.currentTimeMillis() - 61_000;
        ads.showInterstitialAd(activity, tracker);
        assertSame(tracker, UnityAdManager.getInstance().interstitialCallback);
        // Both calls end false: the first is refused for the gap, and the second reaches Unity but
        // still reports false.
        assertEquals(List.of(false, false), results);
    }

    @Test
    public void maxKeepsTheTwoNewestBannersAndNativeLoaders() {
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ads.adsPriority.maxBannerAds = true;
        ads.adsPriority.maxNativeAds = true;
        BaseApplication.getInstance().isPaused = true;
        AdManager max = AdManager.getInstance();
        List<MaxAdView> banners = new ArrayList<>();
        List<MaxNativeAdLoader> loaders = new ArrayList<>();
        // Three rounds: the first two load native ads and the last shows one, and each round's
        // banner and loader are recorded to compare with what MAX keeps.
        for (int i = 0; i < 3; i++) {
            ads.showBannerAd(activity.bannerHolder, activity);
            banners.add(max.bannerView);
            if (i < 2) ads.loadNativeAd(activity.bannerHolder, activity);
            else ads.showMaxNativeAd(activity.bannerHolder, activity);
            loaders.add(max.nativeAdLoader);
        }
        // Only the two newest survive in each list, and the holder still has one child because
        // each banner replaces the last.
        assertEquals(banners.subList(1, 3), max.bannerViews);
        assertEquals(loaders.subList(1, 3), max.nativeAdLoaders);
        assertEquals(1, activity.bannerHolder.getChildCount());
        // The oldest banner and loader were destroyed before their load results came back.
        shadowOf(Looper.getMainLooper()).idle();
        // There are two banner logs for the two kept banners, and one log under each native tag,
        // since the kept loaders come from different calls.
        assertEquals(2, ShadowLog.getLogsForTag("BannerAdListener").size());
        assertEquals(1, ShadowLog.getLogsForTag("NativeAdListener").size());
        assertEquals(1, ShadowLog.getLogsForTag("NativeFeedListener").size());
    }

    @Test
    public void appOpenAdIsAvailableForFourHoursAfterItsLoad() {
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().get();
        BaseApplication.AppOpenAdLoader loader = MyApplication.instance.admobAppOpenManager;
        List<Activity> shown = new ArrayList<>();
        // Records where it is shown; the content callback is dropped, so the ad is never dismissed
        // and the showing flag stays true.
        loader.appOpenAd = new AppOpenAd() {
            @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { }
            @Override public void show(Activity on) { shown.add(on); }
        };
        // Four hours is 14 400 000 ms; one minute past that the ad is stale, and one minute inside
        // it the ad is still available.
        long fourHours = 4 * 3600_000L;
        loader.loadTimeMillis = new Date().getTime() - fourHours - 60_000;
        assertFalse(loader.isAdAvailable());
        loader.loadTimeMillis = new Date().getTime() - fourHours + 60_000;
        assertTrue(loader.isAdAvailable());
        loader.showAdIfAvailable(activity);
        assertEquals(List.of(activity), shown);
        assertTrue(MyApplication.instance.isAppOpenAdShowing);
    }

    @Test
    public void appOpenAdManagerShowsAnAdLoadedWithinFourHoursOnActivityStart() {
        // Only built, never called: starting an activity is enough for it to try its ad, and the
        // stale first time shows nothing.
        AppOpenAdManager manager = new AppOpenAdManager();
        List<Activity> shown = new ArrayList<>();
        manager.appOpenAd = new AppOpenAd() {
            @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { }
            @Override public void show(Activity on) { shown.add(on); }
        };
        manager.loadTimeMillis = new Date().getTime() - 4 * 3600_000L - 60_000;
        Robolectric.buildActivity(HolderActivity.class).setup();
        assertTrue(shown.isEmpty());
        // A fresh load time makes the next started activity the one it shows on.
        manager.loadTimeMillis = new Date().getTime();
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().get();
        assertEquals(List.of(activity), shown);
        assertTrue(manager.isShowing);
    }

    @Test
    public void comingToTheForegroundWithNoAppOpenAdAsksForOne() {
        MyApplication app = MyApplication.instance;
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().get();
        // The screen just set up becomes the app's currentActivity.
        assertSame(activity, app.currentActivity);
        // Set by hand so onStart treats the app as visible; the log is cleared so only messages
        // from this start are counted.
        app.isAppVisible = true;
        ShadowLog.clear();
        app.onStart(ProcessLifecycleOwner.get());
        // A second of looper time lets the posted load request run and fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(app.isAppOpenAdShowing);
        List<String> said = new ArrayList<>();
        // Only the text before the first colon is compared, so anything after it may vary; the
        // order shows the not-ready check comes before the failed load.
        ShadowLog.getLogsForTag("AppOpenAdManager").forEach(item -> said.add(item.msg.split(":")[0]));
        assertEquals(List.of("The app open ad is not ready yet.", "onAdFailedToLoad"), said);
    }
}
