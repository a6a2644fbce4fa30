// Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds: initialisation completes at once (there is
// no server) and is reported to the listener on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            InitListener initListener = listener;
            new Handler(Looper.getMainLooper()).post(() -> {
                initialized = true;
                if (initListener != null) {
                    initListener.onInitialized(() -> "Initialized");
                }
            });
        }
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /**
     * Lacks isSuccess, which the SDK's InitResult also has; the one result made here always
     * carries the message Initialized.
     */
    public interface InitResult {
        String getMessage();
    }
}
