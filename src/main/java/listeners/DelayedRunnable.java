/*
 * Runnable for the end of a multi challenge: run calls the activity's onBackPressed, so leaving
 * after a win takes the same path as the back button.
 */
package listeners;

import com.zalvovel.spotthedifferences.activities.MultiChallengeActivity;

/** The step after a completed multi challenge: leaves the screen as back does (to Home after a notification). */
public class DelayedRunnable implements Runnable {

    public final MultiChallengeActivity activity;

    public DelayedRunnable(MultiChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onBackPressed();
    }
}
