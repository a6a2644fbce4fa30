// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener: called when MobileAds has initialised.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
