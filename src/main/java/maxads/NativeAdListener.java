/*
 * Subclass of NativeFeedListener that also keeps the activity; placing the loaded ad is inherited.
 */
package maxads;

import android.view.ViewGroup;

import app.ads.BaseActivity;

/** Puts a loaded MAX native banner into the container of the activity's banner holder. */
public final class NativeAdListener extends NativeFeedListener {
    public final BaseActivity activity;

    public NativeAdListener(ViewGroup container, BaseActivity activity) {
        super(container);
        this.activity = activity;
    }
}
