/*
 * Runs after each layout pass of the activity's views and, once img2 has a size, stores the scale
 * from view pixels to image pixels in the activity.
 */
package n5;

import android.view.ViewTreeObserver;

import com.zalvovel.spotthedifferences.activities.PlayerActivity;

/** Once PlayerActivity's images are laid out, works out their image pixels per view pixel. */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PlayerActivity activity;

    public LayoutListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Before img2 is measured its size is 0, and the check skips that pass instead of storing
        // an infinite scale; for example, an image 1200 wide shown in a 600-wide view gives scaleX
        // 2.0.
        if (activity.img2.getWidth() > 0 && activity.img2.getHeight() > 0) {
            activity.scaleX = (double) PlayerActivity.currentLevel.imageDimen.width / activity.img2.getWidth();
            activity.scaleY = (double) PlayerActivity.currentLevel.imageDimen.height / activity.img2.getHeight();
        }
    }
}
