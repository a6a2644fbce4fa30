/*
 * Declares two entry points that each take a context, a placement and a result handler: one for
 * interstitial ads, one for rewarded ads.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads.PlacementInfo;

public interface e_2 {
    void a(Context context, PlacementInfo placement, ScarInterstitialAdHandler scarInterstitialAdHandler);
    void b(Context context, PlacementInfo placement, ScarRewardedAdHandler scarRewardedHandler);
}
