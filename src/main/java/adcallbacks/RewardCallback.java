/*
 * ChallengeClickListener implements this, and its earned-reward handler calls showRewardedAd, so
 * both paths mark the next difference.
 */
package adcallbacks;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The rewarded-ad callback. showRewardedAd() doubles as "no ad is ready, go on without one".
 */
public interface RewardCallback {
    void onAdDismissed();

    void showRewardedAd();

    void onUserEarnedReward(RewardItem rewardItem);
}
