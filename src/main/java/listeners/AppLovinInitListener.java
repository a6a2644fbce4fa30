/*
 * Waits for the AppLovin SDK to finish starting, then builds the application's MaxAppOpenManager
 * and stores it on the application. The application.new syntax is needed because the manager is an
 * inner class bound to that application instance.
 */
package listeners;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.zalvovel.spotthedifferences.Utils.MyApplication;

/** Once AppLovin is up, sets up the MAX app-open manager, which loads its first ad. */
public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    public final MyApplication application;

    public AppLovinInitListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        application.maxAppOpenManager = application.new MaxAppOpenManager(application);
    }
}
