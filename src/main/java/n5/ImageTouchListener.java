/*
 * Runs first on every touch of one of PlayerActivity's images: on the first finger down it stores
 * the touch point, the time and the active image in the activity's shared fields, then passes
 * every event of the gesture to the detector of the same image.
 */
package n5;

import android.view.MotionEvent;
import android.view.View;

import com.zalvovel.spotthedifferences.activities.PlayerActivity;

/**
 * Touch listener of PlayerActivity's images (which: 1 = img1, 0 = img2): records where and when a
 * touch began on which image, and hands it to that image's gesture detector. The tap itself is
 * reported by the enclosing ZoomLayout.
 */
public class ImageTouchListener implements View.OnTouchListener {

    public final PlayerActivity activity;
    public final int which;

    public ImageTouchListener(PlayerActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the first finger down records, so the stored point and time stay those of the
        // gesture's start while later moves pass through unchanged.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activity.touchX = event.getX();
            activity.touchY = event.getY();
            activity.last_tap_time = System.currentTimeMillis();
            // A which of 1 sets only zoomed1 and 0 sets only zoomed2; any other value clears both.
            activity.zoomed1 = which == 1;
            activity.zoomed2 = which == 0;
        }
        (which == 1 ? activity.firstImageDetector : activity.secondImageDetector).onTouchEvent(event);
        // Not consumed, so the ZoomLayout still gets the gesture to zoom, pan and report the tap.
        return false;
    }
}
