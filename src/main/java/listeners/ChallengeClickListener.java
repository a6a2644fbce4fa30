package listeners;

import android.content.Intent;
import android.view.View;

import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.activities.HomeActivity;
import com.zalvovel.spotthedifferences.activities.MultiChallengeActivity;

import models.Hotspot;

/**
 * MultiChallengeActivity's buttons: 0 sound, 1 reward, 2 restart and 3 home (the last two in the
 * fail dialog). This screen loads no rewarded ad, so the reward button has nothing to show.
 */
public class ChallengeClickListener implements View.OnClickListener {

    public final MultiChallengeActivity activity;
    public final int action;

    public ChallengeClickListener(MultiChallengeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Sound effects and music follow the stored "music" choice.
                activity.soundEnabled = !activity.soundEnabled;
                MyApplication.instance.setBooleanPreference("music", activity.soundEnabled);
                activity.soundButton.setImageResource(activity.soundEnabled ? R.drawable.ic_sound_enabled : R.drawable.ic_sound_off);
                MyApplication.instance.updateMusic();
                break;
            case 2:
                // Restart: no marks, no finds, ten tries again.
                activity.failDialog.dismiss();
                activity.imageView.clearSpots();
                activity.foundCount = 0;
                activity.missCount = 0;
                activity.retryCountText.setText("10");
                for (Hotspot spot : activity.differenceAdapter.items) {
                    spot.found = false;
                }
                activity.differenceAdapter.notifyDataSetChanged();
                break;
            case 3:
                activity.failDialog.dismiss();
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                break;
        }
    }
}
