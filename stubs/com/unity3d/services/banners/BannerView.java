// Stand-in for the Unity Ads SDK's BannerView: a banner view that stays empty, as no ad is ever served.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    /**
     * Drops placementId and size, which the real view keeps.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    /** Nothing fills, so the view stays empty. */
    public void load() {
    }
}
