/*
 * One click handler class serves several PlayerActivity buttons, chosen by the mode fixed at
 * construction. Modes 0 to 2 change the activity directly. Any other mode asks AdsManager, through
 * RewardCallbackWrapper, for a rewarded ad, and the wrapper answers through this object's
 * RewardListener methods.
 */
package n5;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.activities.HomeActivity;
import com.zalvovel.spotthedifferences.activities.PlayerActivity;

import java.util.Collections;

import app.ads.AdsManager;
import app.ads.RewardCallbackWrapper;
import listeners.RewardListener;

/**
 * PlayerActivity's buttons: 0 = restart and 1 = home (fail dialog), 2 = sound, 3 = reward (a hint
 * after a rewarded ad, or at once when no ad can be shown).
 */
public class ButtonClickListener implements View.OnClickListener, RewardListener {

    public final PlayerActivity activity;
    /**
     * Any value other than 0, 1 and 2 takes the reward path.
     */
    public final int mode;

    public ButtonClickListener(PlayerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Restart: the level starts over with no spots found and all ten tries.
                activity.menu_dialog.dismiss();
                activity.img1.clearSpots();
                activity.img2.clearSpots();
                activity.foundCount = 0;
                activity.wrongCount = 0;
                activity.retry_count.setText("10");
                // Every entry of completed becomes false while the list keeps its size, and the
                // adapter is then told to redraw.
                Collections.fill(activity.completionAdapter.completed, false);
                activity.completionAdapter.notifyDataSetChanged();
                break;
            case 1:
                activity.menu_dialog.dismiss();
                Intent intent = new Intent(activity, HomeActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to an existing HomeActivity and removes the
                // screens above it, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PlayerActivity.startActivitySafely(activity, intent);
                // Finished as well, so back from Home does not return to this level.
                activity.finish();
                break;
            case 2:
                activity.musicEnabled = !activity.musicEnabled;
                MyApplication.instance.setBooleanPreference("music", activity.musicEnabled);
                // Saved so the choice outlasts this screen; updateMusic is called next, and the
                // icon is swapped to match.
                MyApplication.instance.updateMusic();
                activity.btn_sound.setImageResource(activity.musicEnabled ? R.drawable.ic_sound_enabled : R.drawable.ic_sound_off);
                break;
            default:
                AdsManager manager = AdsManager.getInstance();
                new RewardCallbackWrapper(manager, this, activity).showRewardedAd();
                break;
        }
    }

    /**
     * Closing the ad gives nothing here; the hint comes only from the reward or from a failed
     * show.
     */
    @Override
    public void onAdDismissed() {
    }

    /** No rewarded ad could be shown: the hint is given anyway. */
    @Override
    public void showRewardedAd() {
        activity.hintNextDifference();
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        activity.hintNextDifference();
    }
}
