// Stand-in for the Unity Ads SDK's ScarInterstitialAdHandler: the handler of an interstitial loaded through SCAR
// (Unity's bridge to Google ads). Only named as a parameter type.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
}
