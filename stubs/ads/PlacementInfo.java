// Stand-in for the Unity Ads SDK's SCAR ad-placement metadata (not served): the placement id and
// its query-info metadata.
package ads;

public class PlacementInfo {
    public String placementId;
    public String queryInfoMetadata;

    public PlacementInfo(String placementId, String queryInfoMetadata) {
        this.placementId = placementId;
        this.queryInfoMetadata = queryInfoMetadata;
    }
}
