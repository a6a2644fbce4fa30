/*
 * Minimal gesture listener whose only override accepts every touch-down.
 */
package n5;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zalvovel.spotthedifferences.activities.PlayerActivity;

/** Gesture listener of PlayerActivity's first image; the touch is recorded by ImageTouchListener. */
public class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final PlayerActivity activity;

    public ImageGestureListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true marks the down as handled; SimpleOnGestureListener's default returns
        // false.
        return true;
    }
}
