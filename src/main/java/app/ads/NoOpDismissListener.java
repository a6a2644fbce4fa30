/*
 * Dismiss listener whose onComplete does nothing.
 */
package app.ads;

import com.zalvovel.smhubads.BaseApplication;

public final class NoOpDismissListener implements BaseApplication.AdDismissListener {
    @Override public final void onComplete() {}
}
