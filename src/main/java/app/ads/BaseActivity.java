/*
 * Tracks whether a screen is resumed and, on each resume, posts a banner request to its banner
 * holder if one has been set. isActive and inForeground always change together: both become true
 * in onResume and both become false in onPause.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/** The common base of every screen: its active/foreground state, banner container and native-ad slot. */
public class BaseActivity extends AppCompatActivity {
    public boolean isActive;
    public boolean inForeground;
    public ViewGroup bannerHolder;
    public View nativeAdContainer;

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        inForeground = true;
        // The screens find their banner holder before they resume; the banner fills it while active.
        if (bannerHolder != null) {
            // The task is posted rather than run here, so it runs later on the holder's thread,
            // after onResume has returned.
            bannerHolder.post(new BannerTask(AdsManager.getInstance(), this, bannerHolder, 1));
        }
    }

    @Override
    protected void onPause() {
        isActive = false;
        inForeground = false;
        super.onPause();
    }
}
