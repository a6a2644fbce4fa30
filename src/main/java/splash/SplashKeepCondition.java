/*
 * Polled by the splash screen library, it returns true while MyApplication is not ready; on the
 * first poll after that, it routes the app and lets the splash go.
 */
package splash;

import android.content.Intent;

import androidx.core.splashscreen.SplashScreen;

import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.activities.HomeActivity;
import com.zalvovel.spotthedifferences.activities.SplashActivity;

/**
 * Keeps the system splash up until the level data is ready, then leaves the splash: a notification
 * launch opens its own screen, any other start opens Home. It is asked again (before each frame)
 * while it returns true, so the data may be ready before or after it shows.
 */
public class SplashKeepCondition implements SplashScreen.KeepOnScreenCondition {

    public final SplashActivity activity;

    public SplashKeepCondition(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        if (!MyApplication.instance.ready) {
            return true;
        }
        // The finishing check comes first, so a splash that is already closing neither handles the
        // notification nor starts Home; a true result from handleNotificationIntent means that
        // screen is already chosen.
        if (!activity.isFinishing() && !activity.handleNotificationIntent()) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
            activity.finish();
        }
        return false;
    }
}
