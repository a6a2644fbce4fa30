// Stand-in for the AppLovin MAX SDK's MaxRewardedAdListener: a MaxAdListener also told of the reward earned.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
