// Stand-in for the Google Mobile Ads SDK's InitializationStatus: what MobileAds.initialize hands its listener.
package com.google.android.gms.ads.initialization;

/**
 * Declares no methods, unlike the SDK's, whose getAdapterStatusMap reports each adapter's state.
 */
public interface InitializationStatus {
}
