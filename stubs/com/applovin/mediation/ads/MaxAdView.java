// Stand-in for the AppLovin MAX SDK's MaxAdView: a banner view that stays empty, as every load ends in no fill
// (posted to the main thread, as the SDK calls back there).
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError("No fill"));
            }
        });
    }

    /** With no ad to refresh, there is nothing to schedule. */
    public void startAutoRefresh() {
    }

    /** Drops the listener, so a pending load result is no longer reported. */
    public void destroy() {
        listener = null;
    }
}
