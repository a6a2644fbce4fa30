// Stand-in for the Unity Ads SDK's UnityBannerSize: a banner's size in dp. No banner is ever served here,
// so the size is not kept.
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }

    /** The standard 320x50 banner. */
    public static UnityBannerSize getDynamicSize(Context context) {
        // Always 320x50; the real one picks by screen size.
        return new UnityBannerSize(320, 50);
    }
}
