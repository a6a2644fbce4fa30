/*
 * Handles AdMob full-screen events for an app-open ad. On dismissal or a failure to show, it
 * clears the manager's appOpenAd and isShowing, logs, then calls the dismiss callback; a
 * successful show is only logged.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zalvovel.smhubads.BaseApplication;
import com.zalvovel.smhubads.ads.AppOpenAdManager;

public final class AppOpenAdListener extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final BaseApplication.AdDismissListener callback;

    /**
     * The parameter is a NoOpDismissListener, so onComplete does nothing for listeners built
     * through this constructor.
     */
    public AppOpenAdListener(AppOpenAdManager appOpenAdManager, NoOpDismissListener dismissListener) {
        manager = appOpenAdManager;
        callback = dismissListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The manager is reset before the callback runs, so the callback sees no ad showing.
        manager.appOpenAd = null;
        manager.isShowing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        callback.onComplete();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        manager.appOpenAd = null;
        manager.isShowing = false;

        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + error.getMessage());
        callback.onComplete();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
