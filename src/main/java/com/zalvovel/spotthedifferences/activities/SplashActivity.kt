/*
 * Shows the splash screen, turns notification extras into a level for a game screen, and prepares
 * the app's ad stack. handleNotificationIntent reads the extras into a Level and stores it in a
 * static field of the target activity. It then starts that activity in a new task with is_from set
 * to notification and finishes the splash. onPostCreate builds an AdsPriority and an AdConfig of
 * unit ids read from string resources and places both on the AdsManager singleton. It then
 * initializes and preloads ads through several SDKs, with the MyApplication singleton acting as
 * listener, lifecycle observer and holder of the app-open loader.
 */
package com.zalvovel.spotthedifferences.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ProcessLifecycleOwner

import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.zalvovel.smhubads.BaseApplication
import com.zalvovel.smhubads.ads.model.AdsPriority
import com.zalvovel.spotthedifferences.R
import com.zalvovel.spotthedifferences.Utils.MyApplication
import com.unity3d.ads.UnityAds

import app.ads.AdsManager
import app.ads.BaseActivity

import admob.AdmobManager

import adconfig.AdConfig

import models.Hotspot

import listeners.AppLovinInitListener
import listeners.MobileAdsInitListener

import splash.SplashKeepCondition

import q5.Level

import com.google.gson.Gson

class SplashActivity : BaseActivity() {

    @JvmField
    var loadingDialog: AlertDialog? = null
    /**
     * Returns true only when it launched another screen and finished this one. It returns false
     * when there is no intent, no extras, a missing or empty type, or a plain level with four or
     * fewer hotspots. Every Level field is read with getString, so absent extras become null, and
     * Gson returns null for a null string, which leaves imageDimen null.
     */
    fun handleNotificationIntent(): Boolean {
        if (this.intent == null) return false

        val intent = intent
        if (intent.extras == null) return false
        if (intent.extras!!.getString("type").isNullOrEmpty()) return false

        // These fields are shared by every notification type; hotspots starts empty and each
        // branch fills it from numbered extras.
        var currentLevel = Level().apply {
            imageDimen = Gson().fromJson(intent.extras!!.getString("imageDimen"), Hotspot::class.java)
            imageOverlay = intent.extras!!.getString("imageOverlay")
            type = intent.extras!!.getString("type")
            title = intent.extras!!.getString("title")
            hotspots = mutableListOf<Hotspot>()
        }

        // Handle specific notification types
        when (intent.extras?.getString("type")) {
            "Challenge" -> {
                // The Challenge and default branches also take imageUrl1; the Multi Challenge
                // branch leaves it unset.
                with(currentLevel) {
                    imageUrl1 = intent.extras!!.getString("imageUrl1")
                    imageOverlay = intent.extras!!.getString("imageOverlay")
                }
                with(currentLevel) {
                    // Hotspots are stored under consecutive keys starting at "1", and reading
                    // stops at the first missing key. For example, extras "1", "2" and "4" give
                    // two hotspots and "4" is ignored. The key is advanced before the add, so the
                    // next lookup targets the following number.
                    var key = 1
                    var hotspot: Hotspot? = if (intent.extras!!.getString(key.toString()) != null) {
                        Gson().fromJson(intent.extras!!.getString(key.toString()), Hotspot::class.java)
                    } else null
                    while (hotspot != null) {
                        key++
                        hotspots.add(hotspot)
                        hotspot = if (intent.extras!!.getString(key.toString()) != null) {
                            Gson().fromJson(
                                intent.extras!!.getString(key.toString()),
                                Hotspot::class.java
                            )
                        } else {
                            null
                        }
                    }
                }
                // The level reaches ChallengeActivity through its static field rather than as an
                // extra; only the is_from marker goes on the intent. The local val shadows the
                // activity's intent for the rest of this branch.
                ChallengeActivity.currentLevel = currentLevel
                val intent = Intent(applicationContext, ChallengeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("is_from", "notification")
                startActivity(intent)
                // Finishing removes the splash, so pressing back does not return to it.
                finish()
                return true
            }
            "Multi Challenge" -> {
                with(currentLevel) {
                    var key = 1
                    // This is the same numbered-key loop as the Challenge branch, accumulating
                    // hotspots on currentLevel.
                    var hotspot: Hotspot? = if (intent.extras!!.getString(key.toString()) != null) {
                        Gson().fromJson(intent.extras!!.getString(key.toString()), Hotspot::class.java)
                    } else null
                    while (hotspot != null) {
                        key++
                        hotspots.add(hotspot)
                        hotspot = if (intent.extras!!.getString(key.toString()) != null) {
                            Gson().fromJson(
                                intent.extras!!.getString(key.toString()),
                                Hotspot::class.java
                            )
                        } else {
                            null
                        }
                    }
                }
                MultiChallengeActivity.challenge = currentLevel
                // Unlike the Challenge branch, the launch intent replaces this activity's own
                // intent property before it is started.
                this.intent = Intent(applicationContext, MultiChallengeActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("is_from", "notification")
                }
                startActivity(this.intent)
                finish()
                return true
            }
            else -> {
                with(currentLevel) {
                    imageUrl1 = intent.extras!!.getString("imageUrl1")
                    imageOverlay = intent.extras!!.getString("imageOverlay")
                }
                with(currentLevel) {
                    var key = 1
                    var hotspot: Hotspot? = if (intent.extras!!.getString(key.toString()) != null) {
                        Gson().fromJson(intent.extras!!.getString(key.toString()), Hotspot::class.java)
                    } else null
                    while (hotspot != null) {
                        key++
                        hotspots.add(hotspot)
                        hotspot = if (intent.extras!!.getString(key.toString()) != null) {
                            Gson().fromJson(
                                intent.extras!!.getString(key.toString()),
                                Hotspot::class.java
                            )
                        } else {
                            null
                        }
                    }
                }
                // A default level is opened only when it carries more than four hotspots: five
                // launches PlayerActivity, while four falls through to return false with nothing
                // started.
                val hotspotsSize = currentLevel.hotspots.size
                if (hotspotsSize > 4) {
                    PlayerActivity.currentLevel = currentLevel
                    this.intent = Intent(applicationContext, PlayerActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("is_from", "notification")
                    }
                    startActivity(this.intent)
                    finish()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Marks the app as not visible, then installs the splash screen before the layout is set. The
     * keep-on-screen condition receives this activity and decides how long the system splash
     * stays.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApplication.instance.isAppVisible = false
        val splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition(SplashKeepCondition(this))

        setContentView(R.layout.activity_splash)

        Handler().postDelayed({
        }, 1000)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Runs after onCreate; all ad configuration and SDK start-up happen here, on every call.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val myApplication: MyApplication = MyApplication.instance
        MobileAds.initialize(myApplication, MobileAdsInitListener())
        // Enables every AdMob format; other flags, such as maxAds, keep whatever AdsPriority
        // defaults to.
        val adsPriority = AdsPriority().apply {
            admobInterstitialAds=true
            admobAds=true
            admobNativeAds=true
            admobBannerAds=true
            admobAppOpenAds=true
            admobRewardAds=true
            admobInterstitialAds=true
        }
        // Defaults are applied first, then each unit id read from resources overwrites its slot.
        val remoteConfig = AdConfig().apply {
            setDefaults()
        }
        val fbInterstitialId: String = myApplication.resources
            .getString(R.string.fb_interstitial)
        val fbNativeId: String = myApplication.resources.getString(R.string.fb_native)
        val fbBannerId: String = myApplication.resources.getString(R.string.fb_banner)
        remoteConfig.setFbInterstitial(fbInterstitialId)
        remoteConfig.setFbNative(fbNativeId)
        remoteConfig.setFbBanner(fbBannerId)

        val admobInterstitialId: String = myApplication.resources.getString(R.string.admob_interstitial)
        val admobNativeId: String = myApplication.resources.getString(R.string.admob_native)
        val admobBannerId: String = myApplication.resources.getString(R.string.admob_banner)
        val admobAppOpenId: String = myApplication.resources.getString(R.string.admob_app_open)
        val admobRewardId: String = myApplication.resources.getString(R.string.admob_rewarded)
        val admobRewardInterstitial:String = myApplication.resources.getString(R.string.admob_rewarded_interstitial)
        remoteConfig.setAdmobInterstitial(admobInterstitialId)
        remoteConfig.setAdmobNative(admobNativeId)
        remoteConfig.setAdmobBanner(admobBannerId)
        remoteConfig.setAdmobAppOpen(admobAppOpenId)
        remoteConfig.setAdmobRewarded(admobRewardId)
        remoteConfig.setAdmobRewardedInterstitial(admobRewardInterstitial)

        val maxInterstitialId: String = myApplication.resources.getString(R.string.max_interstitial)
        val maxNativeSmallId: String = myApplication.resources.getString(R.string.max_native_small)
        val maxNativeMediumId: String = myApplication.resources.getString(R.string.max_native_medium)
        val maxAppOpenId: String = myApplication.resources.getString(R.string.max_app_open)
        val maxRewardedId: String = myApplication.resources.getString(R.string.max_reward)
        val maxBannerId: String = myApplication.resources.getString(R.string.max_banner)
        // The MAX slots take the AdMob ids just stored on remoteConfig, so this block has to come
        // after the AdMob setters.
        remoteConfig.setMaxInterstitial(remoteConfig.admobInterstitial)
        remoteConfig.setMaxNative(remoteConfig.admobNative)
        remoteConfig.setMaxBanner(remoteConfig.admobBanner)
        remoteConfig.setMaxAppOpen(remoteConfig.admobAppOpen)
        remoteConfig.setMaxRewarded(remoteConfig.admobRewarded)
        remoteConfig.setMaxRewardedInterstitial(remoteConfig.admobRewardedInterstitial)
        val unityInterstitialId: String = myApplication.resources.getString(R.string.unity_interstitial)
        val unityBannerId: String = myApplication.resources.getString(R.string.unity_banner)
        remoteConfig.setUnityInterstitial(unityInterstitialId)

        remoteConfig.setUnityBanner(unityBannerId)


        // Priority and config go on the shared AdsManager before any load, so later readers, such
        // as the log calls below, see these values.
        val adsManager = AdsManager.getInstance()
        adsManager.adsPriority = adsPriority
        adsManager.remoteConfig = remoteConfig
        if (adsPriority.admobNativeAds) {
            // The native ad is preloaded through AdmobManager, using the application instance from
            // BaseApplication.
            AdmobManager.getInstance().loadNativeAd(
                BaseApplication.getInstance(),
                remoteConfig.admobNative
            )
        }
        UnityAds.initialize(
            myApplication.applicationContext,
            "YOUR_UNITY_GAME_ID",
            false,
            myApplication
        )
        // The app-open loader is created from MyApplication, stored on it and asked to load at
        // once, with the application as context.
        val appOpenAdLoader = myApplication.AppOpenAdLoader()
        myApplication.admobAppOpenManager = appOpenAdLoader
        myApplication.admobAppOpenManager!!.loadAd(myApplication)

        // The application receives activity and process lifecycle callbacks, registered once
        // however often onPostCreate runs.
        myApplication.unregisterActivityLifecycleCallbacks(myApplication)
        myApplication.registerActivityLifecycleCallbacks(myApplication)
        ProcessLifecycleOwner.get().lifecycle.addObserver(myApplication)
        // Initialize AppLovin SDK
        if (adsPriority.maxAds) {
            if (!myApplication.isPaused) {
                // Audience Network is initialized once per process, and the data-processing
                // options are set before that initialization.
                if (!AudienceNetworkAds.isInitialized(myApplication)) {
                    AdSettings.setDataProcessingOptions(
                        arrayOf("LDU"),
                        1,
                        1000
                    )

                    AudienceNetworkAds.buildInitSettings(myApplication)
                        .withInitListener(myApplication).initialize()
                }

                // Privacy flags are applied before initializeSdk so the SDK starts with them; the
                // mediation provider is set to max on the same instance.
                AppLovinPrivacySettings.setDoNotSell(true, myApplication)
                AppLovinPrivacySettings.setHasUserConsent(true, myApplication)
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, myApplication)
                val sdk = AppLovinSdk.getInstance(myApplication)
                sdk.setMediationProvider("max")
                AppLovinSdk.initializeSdk(myApplication, AppLovinInitListener(myApplication))
            }
        }
        // The interstitial is loaded with the AdMob id from remoteConfig, and the log echoes that
        // id as read back from AdsManager.
        if (adsPriority.admobInterstitialAds) {
            AdmobManager.getInstance()
                .loadInterstitial(remoteConfig.admobInterstitial)
            Log.d("status", "myApplication :" + AdsManager.getInstance().remoteConfig.admobInterstitial)
        }
        Log.d("status", "AdmobInterstitialAds :" + AdsManager.getInstance().adsPriority.admobInterstitialAds)
        if (adsPriority.admobNativeAds) {
            AdmobManager.getInstance().loadNativeAd(
                myApplication,
                remoteConfig.admobNative
            )
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
