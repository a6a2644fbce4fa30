// Stand-in for the Google Mobile Ads SDK's RewardedInterstitialAd: a load always ends in no fill, so no instance
// is ever made.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

/**
 * Declares no show method, unlike the SDK's, which shows with an OnUserEarnedRewardListener.
 */
public abstract class RewardedInterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedInterstitialAdLoadCallback loadCallback) {
        AdLoadCallback.postNoFill(loadCallback);
    }
}
