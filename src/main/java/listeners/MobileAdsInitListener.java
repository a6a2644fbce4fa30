/*
 * Completion callback for the Google Mobile Ads initialisation; it ignores the per-adapter status
 * it receives and only writes a debug log line.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Logs the end of the Google Mobile Ads initialisation. */
public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("MobileAds", "initialized");
    }
}
