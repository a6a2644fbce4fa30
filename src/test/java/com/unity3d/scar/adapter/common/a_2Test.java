/*
 * Checks the error objects built for a placement: each factory sets a fixed code and the domain
 * GMA, the description puts the placement's first value into a message, and the error arguments
 * hold both placement values followed by that description.
 */
package com.unity3d.scar.adapter.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ads.PlacementInfo;

import org.junit.Test;

public class a_2Test {

    @Test
    public void errorsCarryCodeDomainAndFormattedDescription() {
        PlacementInfo placement = new PlacementInfo("video", "meta");

        a_2 notLoaded = a_2.a(placement);
        assertEquals(b_2.AD_NOT_LOADED_ERROR, notLoaded.getCode());
        assertEquals("GMA", notLoaded.getDomain());
        assertEquals("Cannot show ad that is not loaded for placement video", notLoaded.getDescription());
        // Three elements, in the order the placement was constructed, then the formatted
        // description.
        assertArrayEquals(new Object[] {"video", "meta", notLoaded.getDescription()}, notLoaded.getErrorArguments());

        a_2 noQuery = a_2.b(placement);
        assertEquals(b_2.QUERY_NOT_FOUND_ERROR, noQuery.getCode());
        assertEquals("Missing queryInfoMetadata for ad video", noQuery.getDescription());

        // The one-string constructor sets a code but no description, so getDescription returns
        // null.
        a_2 notPresent = new a_2("x");
        assertEquals(b_2.SCAR_NOT_PRESENT, notPresent.getCode());
        assertNull(notPresent.getDescription());
    }
}
