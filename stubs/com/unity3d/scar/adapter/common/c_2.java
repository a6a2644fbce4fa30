// Stand-in for the Unity Ads SDK's SCAR adapter (not served): the handler a SCAR adapter reports
// errors of type T to. The app calls none of its members.
package com.unity3d.scar.adapter.common;

public interface c_2<T> {
}
