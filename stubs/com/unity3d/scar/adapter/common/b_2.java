// Stand-in for the Unity Ads SDK's SCAR adapter (not served): the SCAR error codes the app names.
package com.unity3d.scar.adapter.common;

public enum b_2 {
    SCAR_NOT_PRESENT,
    AD_NOT_LOADED_ERROR,
    QUERY_NOT_FOUND_ERROR
}
