// Stand-in for the AppLovin MAX SDK's MaxReward: the reward a rewarded ad grants. None is ever granted here.
package com.applovin.mediation;

/**
 * Declares no methods, unlike the SDK's MaxReward, which gives getLabel and getAmount.
 */
public interface MaxReward {
}
