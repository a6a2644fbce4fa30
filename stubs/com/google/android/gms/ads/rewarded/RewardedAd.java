// Stand-in for the Google Mobile Ads SDK's RewardedAd: a load always ends in no fill, so no instance is ever made.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * No setFullScreenContentCallback, which the SDK's RewardedAd has for show events.
 */
public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        AdLoadCallback.postNoFill(loadCallback);
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
