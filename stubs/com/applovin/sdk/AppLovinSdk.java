// Stand-in for the AppLovin SDK's AppLovinSdk: one per process; initialisation completes at once (no server) and
// is reported to the listener on the main thread.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private boolean initialized;

    private AppLovinSdk() {
    }

    /**
     * The context is unused and no SDK key is read, whereas the AppLovin SDK needs a key.
     */
    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** MAX is the only mediation here, so there is nothing to switch. */
    public void setMediationProvider(String provider) {
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        AppLovinSdk sdk = getInstance(context);
        AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration() {
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            sdk.initialized = true;
            listener.onSdkInitialized(configuration);
        });
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
