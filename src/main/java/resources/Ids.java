package resources;

import com.zalvovel.spotthedifferences.R;

/** The ad layer's R.id values. */
public final class Ids {
    public static final int ad_container = R.id.ad_container;
}
