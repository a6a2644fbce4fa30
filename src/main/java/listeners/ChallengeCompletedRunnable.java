/*
 * Runnable for the end of a challenge: run calls the activity's onBackPressed, so leaving after a
 * win takes exactly the path the back button takes.
 */
package listeners;

import com.zalvovel.spotthedifferences.activities.ChallengeActivity;

/** The step after a completed challenge: leaves the screen as back does (to Home after a notification). */
public class ChallengeCompletedRunnable implements Runnable {

    public final ChallengeActivity activity;

    public ChallengeCompletedRunnable(ChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onBackPressed();
    }
}
