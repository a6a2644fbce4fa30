/*
 * Handles MultiChallengeActivity's buttons by the action number fixed at construction, and also
 * serves as the rewarded-ad callback for action 1. A reward tap hands this object to AdsManager.
 * Whether the reward is earned or no ad is ready, showRewardedAd replays a tap on the first
 * unfound hotspot through the activity's own click path, so it is scored like a real tap.
 * Dismissing the ad does nothing.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.activities.HomeActivity;
import com.zalvovel.spotthedifferences.activities.MultiChallengeActivity;

import adcallbacks.RewardCallback;
import app.ads.AdsManager;
import models.Hotspot;

/**
 * MultiChallengeActivity's buttons: 0 sound, 1 reward, 2 restart and 3 home (the last two in the
 * fail dialog). The reward button asks the ad layer for a rewarded ad; the reward, or no ad to show,
 * marks the first difference not yet found.
 */
public class ChallengeClickListener implements View.OnClickListener, RewardCallback {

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
            case 1:
                // Passing this makes the listener the callback, so its reward methods act on the
                // same activity.
                AdsManager.getInstance().showRewardedAd(activity, this);
                break;
            case 2:
                // Restart: no marks, no finds, ten tries again.
                activity.failDialog.dismiss();
                activity.imageView.clearSpots();
                activity.foundCount = 0;
                activity.missCount = 0;
                activity.retryCountText.setText("10");
                // The found flags live on the shared Hotspot objects, so clearing them here also
                // resets the adapter's items.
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

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        showRewardedAd();
    }

    /** No rewarded ad, or its reward: a tap on the first difference not yet found, through the hit test. */
    @Override
    public void showRewardedAd() {
        for (Hotspot spot : activity.differenceAdapter.items) {
            if (!spot.found) {
                // Scales image pixels to view pixels: x 300 on a 600-wide image shown in a
                // 900-wide view gives a touchX of 450. The float cast keeps the fraction.
                activity.touchX = (float) spot.x * activity.imageView.getWidth() / MultiChallengeActivity.challenge.imageDimen.width;
                activity.touchY = (float) spot.y * activity.imageView.getHeight() / MultiChallengeActivity.challenge.imageDimen.height;
                // onCustomClick takes no parameters, so the touch fields and the down time set
                // here are its only input.
                activity.touchDownTime = System.currentTimeMillis();
                activity.onCustomClick();
                // Only one difference is revealed per call.
                break;
            }
        }
    }
}
