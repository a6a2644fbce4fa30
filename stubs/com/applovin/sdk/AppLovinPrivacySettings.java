// Stand-in for the AppLovin SDK's AppLovinPrivacySettings: no ad is ever requested here, so the consent flags are
// taken and have nothing to act on.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    /**
     * Nothing is stored; the SDK keeps each flag and can read it back.
     */
    public static void setDoNotSell(boolean doNotSell, Context context) {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
    }
}
