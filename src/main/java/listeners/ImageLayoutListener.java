/*
 * Converts MultiChallengeActivity's laid-out image size into the scaleX and scaleY factors on the
 * activity, recomputed on every layout pass.
 */
package listeners;

import android.view.ViewTreeObserver;

import com.zalvovel.spotthedifferences.activities.MultiChallengeActivity;

/** Once MultiChallengeActivity's image is laid out, works out its image pixels per view pixel. */
public class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MultiChallengeActivity activity;

    public ImageLayoutListener(MultiChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Passes before measuring report a zero size and are skipped, which avoids a division by
        // zero; e.g. a 1080-wide image in a 540-pixel view gives scaleX 2.0.
        if (activity.imageView.getWidth() > 0 && activity.imageView.getHeight() > 0) {
            activity.scaleX = (double) MultiChallengeActivity.challenge.imageDimen.width / activity.imageView.getWidth();
            activity.scaleY = (double) MultiChallengeActivity.challenge.imageDimen.height / activity.imageView.getHeight();
        }
    }
}
