/*
 * Shows a cached Google app open ad each time an activity of the application starts, provided no
 * ad is marked as showing and the cached ad is under four hours old. The constructor registers the
 * manager for activity callbacks on the application returned by BaseApplication.getInstance() and
 * as a process lifecycle observer; of the callbacks, only onActivityStarted acts. Nothing in this
 * class loads appOpenAd, so it and loadTimeMillis must be set from elsewhere.
 */
package com.zalvovel.smhubads.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zalvovel.smhubads.BaseApplication;

import app.ads.AppOpenAdListener;
import app.ads.NoOpDismissListener;

import java.util.Date;

public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public AppOpenAd appOpenAd = null;
    public boolean isShowing = false;
    // Set by whoever loads appOpenAd into this manager; the four-hour age counts from it.
    public long loadTimeMillis = 0;

    public AppOpenAdManager() {
        BaseApplication.getInstance().registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }



    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        // When isShowing is true at entry, the method returns without logging anything.
        if (!this.isShowing && activity != null) {
            NoOpDismissListener dismissListener = new NoOpDismissListener();
            if (this.isShowing) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else {
                // An ad loaded more than four hours ago counts as not ready.
                boolean available = this.appOpenAd != null && new Date().getTime() - this.loadTimeMillis < 14400000L;
                if (!available) {
                    Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                } else {
                    Log.d("AppOpenAdManager", "Will show ad.");
                    // The ad is handed to AppOpenAdListener along with this manager and a
                    // NoOpDismissListener. isShowing is set before show so that activities started
                    // while the ad is up skip it.
                    this.appOpenAd.setFullScreenContentCallback(new AppOpenAdListener(this, dismissListener));
                    this.isShowing = true;
                    this.appOpenAd.show(activity);
                }
            }

            Log.d("AppOpenAdManager", "onStart");
        }
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
    }
}
