/*
 * Touch listener shared by both challenge screens' images. Every event of a touch, not only the
 * down, sets the view's Boolean tag and is forwarded to the detector of whichever screen this
 * listener was built for.
 */
package listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zalvovel.spotthedifferences.activities.ChallengeActivity;
import com.zalvovel.spotthedifferences.activities.MultiChallengeActivity;

/**
 * Touch listener of a challenge's tappable image: marks the image as the touched one (its Boolean
 * tag, read before a miss mark is drawn) and hands the touch to the screen's GestureListener, which
 * records where and when it began. The tap itself is reported by ZoomLayout.
 */
public class TouchListener implements View.OnTouchListener {

    /**
     * Only one is set, by the constructor used; onTouch picks the detector by testing the first
     * for null.
     */
    public ChallengeActivity challengeActivity;
    public MultiChallengeActivity multiChallengeActivity;

    public TouchListener(ChallengeActivity activity) {
        this.challengeActivity = activity;
    }

    public TouchListener(MultiChallengeActivity activity) {
        this.multiChallengeActivity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Set on each event, so the tag stays true from the first touch on; nothing here resets
        // it.
        view.setTag(true);
        GestureDetector detector = challengeActivity != null
                ? challengeActivity.gestureDetector : multiChallengeActivity.gestureDetector;
        detector.onTouchEvent(event);
        // Not consumed, so the enclosing ZoomLayout still gets the gesture and reports the tap.
        return false;
    }
}
