/*
 * Forwards dismissal and reward events to the wrapped listener, and its showRewardedAd asks
 * AdsManager for a rewarded ad on the stored activity.
 */
package app.ads;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.zalvovel.spotthedifferences.activities.PlayerActivity;

import adcallbacks.RewardCallback;
import listeners.RewardListener;

public final class RewardCallbackWrapper implements RewardCallback {
    public final AdsManager manager;
    public final RewardCallback listener;
    public final BaseActivity activity;

    public RewardCallbackWrapper(AdsManager manager, RewardListener listener, PlayerActivity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        listener.onAdDismissed();
    }

    @Override
    public final void showRewardedAd() {
        // The listener, not this wrapper, is the callback for the new request, so a "no ad" result
        // calls listener.showRewardedAd instead of looping back here.
        manager.showRewardedAd(activity, listener);
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        listener.onUserEarnedReward(rewardItem);
    }
}
