// Part of the AppLovin MAX stand-in: what its full-screen ads share. A load always ends in no fill (posted to the
// main thread, as the SDK calls back there), so no ad is ever ready and showAd shows nothing.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError("No fill"));
            }
        });
    }

    public boolean isReady() {
        // Always false, even after loadAd; the SDK's isReady turns true once a load succeeds.
        return false;
    }

    public void showAd() {
        Log.w("AppLovinSdk", "Attempted to show ad for " + adUnitId + " before it was ready");
    }
}
