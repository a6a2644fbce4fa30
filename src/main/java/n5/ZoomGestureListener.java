/*
 * Supplies the detector's callbacks for one image, with only onDown overridden.
 */
package n5;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zalvovel.spotthedifferences.activities.PlayerActivity;

/** Gesture listener of PlayerActivity's second image; the touch is recorded by ImageTouchListener. */
public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final PlayerActivity activity;

    public ZoomGestureListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Tells the detector the down was handled, although ImageTouchListener ignores what
        // onTouchEvent returns.
        return true;
    }
}
