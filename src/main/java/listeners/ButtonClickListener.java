/*
 * One listener class serves all of ChallengeActivity's buttons, picking its branch by the action
 * number fixed at construction; an action outside 0 to 3 does nothing. The branches work directly
 * on the activity's public fields: the sound flag and button, the loaded rewarded ad, the
 * completion list, the counters and the fail dialog.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.activities.ChallengeActivity;
import com.zalvovel.spotthedifferences.activities.HomeActivity;

import java.util.Collections;

import models.Hotspot;

/**
 * ChallengeActivity's buttons: 0 sound, 1 reward, 2 restart and 3 home (the last two in the fail
 * dialog). The reward button shows only once a rewarded ad has loaded (RewardLoadCallback); the
 * reward marks the first difference not yet found.
 */
public class ButtonClickListener implements View.OnClickListener {

    public final ChallengeActivity activity;
    public final int action;

    public ButtonClickListener(ChallengeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Sound effects and music follow the stored "music" choice.
                activity.musicEnabled = !activity.musicEnabled;
                MyApplication.instance.setBooleanPreference("music", activity.musicEnabled);
                activity.soundButton.setImageResource(activity.musicEnabled ? R.drawable.ic_sound_enabled : R.drawable.ic_sound_off);
                MyApplication.instance.updateMusic();
                break;
            case 1:
                // Without a loaded ad the tap does nothing. A loaded ad is used once: the field is
                // cleared and the button hidden right after show, so a second tap cannot replay
                // it.
                if (activity.rewardedAd != null) {
                    activity.rewardedAd.show(activity, rewardItem -> {
                        // Walks the level's hotspots in order and replays a tap on the first one
                        // whose completed flag is false. Image coordinates are divided by the view
                        // scale to get view coordinates; for example, x 400 with scaleX 2 taps at
                        // 200. If every spot is already found, nothing happens.
                        for (int i = 0; i < ChallengeActivity.currentLevel.hotspots.size(); i++) {
                            if (!activity.completionAdapter.completed.get(i)) {
                                Hotspot spot = ChallengeActivity.currentLevel.hotspots.get(i);
                                activity.matchTap((int) (spot.x / activity.scaleX), (int) (spot.y / activity.scaleY));
                                break;
                            }
                        }
                    });
                    activity.rewardedAd = null;
                    activity.rewardButton.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                // Restart: no marks, no finds, ten tries again.
                activity.dialog.dismiss();
                activity.scaleImageView.clearSpots();
                activity.foundCount = 0;
                activity.retryCount = 0;
                activity.retryCountText.setText("10");
                // Resets the flags in place, so the adapter keeps the same list it holds.
                Collections.fill(activity.completionAdapter.completed, false);
                activity.completionAdapter.notifyDataSetChanged();
                break;
            case 3:
                activity.dialog.dismiss();
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                break;
        }
    }
}
