/*
 * Load callback for ChallengeActivity's rewarded ad: on success it stores the ad on the activity
 * and makes the reward button visible.
 */
package listeners;

import android.view.View;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.zalvovel.spotthedifferences.activities.ChallengeActivity;

/** Keeps ChallengeActivity's loaded rewarded ad and shows the reward button; with no ad it stays hidden. */
public class RewardLoadCallback extends RewardedAdLoadCallback {

    public final ChallengeActivity activity;

    public RewardLoadCallback(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        // Stored before the button appears, so by the time the button can be tapped the ad field
        // is already set.
        activity.rewardedAd = rewardedAd;
        activity.rewardButton.setVisibility(View.VISIBLE);
    }
}
