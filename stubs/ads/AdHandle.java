// Stand-in for the Unity Ads SDK's SCAR ad handle (not served), held by a SCAR adapter. The app
// calls none of its members.
package ads;

public class AdHandle {
}
