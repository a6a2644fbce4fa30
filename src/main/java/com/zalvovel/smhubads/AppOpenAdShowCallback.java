/*
 * Handles the full-screen events of an app open ad shown by AppOpenAdLoader. When the ad is
 * dismissed or fails to show, it drops the loader's ad, clears the application's
 * isAppOpenAdShowing flag, runs the completion listener and then asks the loader to load a fresh
 * ad with the same activity. A successful show is only logged.
 */
package com.zalvovel.smhubads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenAdShowCallback extends FullScreenContentCallback {
   public final BaseApplication.AppOpenAdLoader loader;
   public final BaseApplication.AdDismissListener onComplete;
   public final Activity activity;

   public AppOpenAdShowCallback(BaseApplication.AppOpenAdLoader loader, BaseApplication.AdDismissListener onComplete, Activity activity) {
      super();
      this.loader = loader;
      this.onComplete = onComplete;
      this.activity = activity;
   }


   @Override
   public final void onAdDismissedFullScreenContent() {
      // Clearing appOpenAd first makes isAdAvailable false, so the loadAd call below is not
      // skipped because the used ad still counts as available.
      this.loader.appOpenAd = null;
      BaseApplication.getInstance().isAppOpenAdShowing = false;
      Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
      this.onComplete.onComplete();
      this.loader.loadAd(this.activity);
   }


   @Override
   public final void onAdFailedToShowFullScreenContent(AdError error) {
      this.loader.appOpenAd = null;
      BaseApplication.getInstance().isAppOpenAdShowing = false;
      Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + error.getMessage());
      this.onComplete.onComplete();
      this.loader.loadAd(this.activity);
   }


   @Override
   public final void onAdShowedFullScreenContent() {
      Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
   }
}
