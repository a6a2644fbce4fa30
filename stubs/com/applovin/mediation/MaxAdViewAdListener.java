// Stand-in for the AppLovin MAX SDK's MaxAdViewAdListener: a banner's MaxAdListener with expand and collapse events.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
