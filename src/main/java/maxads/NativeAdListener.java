package maxads;

import android.util.Log;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.ads.BaseActivity;

/** Puts a loaded MAX native banner into the container of the activity's banner holder. */
public final class NativeAdListener extends MaxNativeAdListener {
    public final ViewGroup container;
    public final BaseActivity activity;

    public NativeAdListener(ViewGroup container, BaseActivity activity) {
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView adView, MaxAd ad) {
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("NativeAdListener", "failed: " + error.getMessage());
    }
}
