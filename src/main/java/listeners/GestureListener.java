/*
 * Touch-down recorder shared by the two challenge screens. Each constructor fills just one of the
 * two activity fields, and onDown picks its target by checking which one is non-null. It then
 * writes the event's view coordinates and a wall-clock timestamp in milliseconds into that
 * screen's own fields.
 */
package listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zalvovel.spotthedifferences.activities.ChallengeActivity;
import com.zalvovel.spotthedifferences.activities.MultiChallengeActivity;

/**
 * Records a touch-down on a challenge's image into the screen's own fields (x, y, time in
 * ChallengeActivity; touchX, touchY, touchDownTime in MultiChallengeActivity), in view pixels.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Exactly one of these two is set, by whichever constructor ran; the other stays null.
     */
    public ChallengeActivity challengeActivity;
    public MultiChallengeActivity multiChallengeActivity;

    public GestureListener(ChallengeActivity activity) {
        this.challengeActivity = activity;
    }

    public GestureListener(MultiChallengeActivity activity) {
        this.multiChallengeActivity = activity;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        if (challengeActivity != null) {
            challengeActivity.x = event.getX();
            challengeActivity.y = event.getY();
            challengeActivity.time = System.currentTimeMillis();
        } else {
            multiChallengeActivity.touchX = event.getX();
            multiChallengeActivity.touchY = event.getY();
            multiChallengeActivity.touchDownTime = System.currentTimeMillis();
        }
        return true;
    }
}
