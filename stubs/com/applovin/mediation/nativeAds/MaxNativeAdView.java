// Stand-in for the AppLovin MAX SDK's MaxNativeAdView: the view a loaded native ad is rendered in. No native ad is
// ever served here, so the loader never makes one.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    /**
     * Private, unlike the SDK's public constructors, so no instance can exist.
     */
    private MaxNativeAdView(Context context) {
        super(context);
    }
}
