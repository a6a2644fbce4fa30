// Stand-in for the Google Mobile Ads SDK's AdLoadCallback: told whether a full-screen ad of type AdT loaded.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's AdLoadCallback has only the two callbacks; postNoFill is extra here.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** No ad is ever served here: a load ends in a no-fill error, posted to the main thread as the SDK does. */
    public static void postNoFill(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError("No fill.")));
    }
}
