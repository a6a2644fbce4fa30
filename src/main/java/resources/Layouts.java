package resources;

import com.zalvovel.spotthedifferences.R;

/** The ad layer's R.layout values. */
public final class Layouts {
    public static final int common_banner_layout = R.layout.common_banner_layout;
}
