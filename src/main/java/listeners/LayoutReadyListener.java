/*
 * Converts ChallengeActivity's laid-out image size into the scaleX and scaleY factors on the
 * activity, recomputed on every layout pass.
 */
package listeners;

import android.view.ViewTreeObserver;

import com.zalvovel.spotthedifferences.activities.ChallengeActivity;

/** Once ChallengeActivity's image is laid out, works out its image pixels per view pixel. */
public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ChallengeActivity activity;

    public LayoutReadyListener(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Zero-size passes before measuring are skipped to avoid dividing by zero; e.g. a 720-high
        // image in a 360-pixel view gives scaleY 2.0.
        if (activity.scaleImageView.getWidth() > 0 && activity.scaleImageView.getHeight() > 0) {
            activity.scaleX = (double) ChallengeActivity.currentLevel.imageDimen.width / activity.scaleImageView.getWidth();
            activity.scaleY = (double) ChallengeActivity.currentLevel.imageDimen.height / activity.scaleImageView.getHeight();
        }
    }
}
