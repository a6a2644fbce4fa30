/*
 * Builds error objects whose domain is always "GMA", each holding an error code, an optional
 * description and extra arguments passed to the superclass. The two static factories build these
 * from a placement: one for an ad shown before it was loaded, one for missing query metadata.
 */
package com.unity3d.scar.adapter.common;

import ads.PlacementInfo;

public final class a_2 extends i_2 {
    public a_2(Object... args) {
        // This form sets the code to SCAR_NOT_PRESENT and leaves the description null.
        super(b_2.SCAR_NOT_PRESENT, null, args);
    }

    /**
     * @param scarErrorCode SCAR Error Code.
     * @param description   Error description.
     * @param args          Arguments to be passed along the error.
     */
    public a_2(b_2 scarErrorCode, String description, Object... args) {
        super(scarErrorCode, description, args);
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }

    public static a_2 a(PlacementInfo placement) {
        String description = String.format("Cannot show ad that is not loaded for placement %s", placement.placementId);
        // The argument array repeats the placement id, its metadata and the same formatted message
        // given as description.
        return new a_2(b_2.AD_NOT_LOADED_ERROR,description, new Object[]{placement.placementId, placement.queryInfoMetadata,description});
    }

    public static a_2 b(PlacementInfo placement) {
        String description = String.format("Missing queryInfoMetadata for ad %s", placement.placementId);
        return new a_2(b_2.QUERY_NOT_FOUND_ERROR,description, new Object[]{placement.placementId, placement.queryInfoMetadata,description});
    }
}
