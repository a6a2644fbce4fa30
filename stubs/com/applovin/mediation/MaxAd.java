// Stand-in for the AppLovin MAX SDK's MaxAd: a served ad. None is ever served here, so nothing implements it.
package com.applovin.mediation;

/**
 * Declares no methods, unlike the SDK's MaxAd, which exposes values such as the ad unit id and
 * format.
 */
public interface MaxAd {
}
