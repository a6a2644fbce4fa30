package resources;

import com.zalvovel.spotthedifferences.R;

/** The ad layer's R.dimen values. */
public final class Dimens {
    public static final int banner_height = R.dimen.banner_height;
}
