// Stand-in for the Unity Ads SDK's ScarRewardedAdHandler: the handler of a rewarded ad loaded through SCAR
// (Unity's bridge to Google ads). Only named as a parameter type.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler {
}
