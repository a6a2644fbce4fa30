/*
 * Moves play on from a finished level: it looks up the level numbered one higher, then either
 * restarts PlayerActivity on it or backs out when there is none.
 */
package n5;

import android.content.Intent;

import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.activities.PlayerActivity;

import q5.Level;

/**
 * The step after a completed level in PlayerActivity: opens the next level when there is one, else
 * leaves the screen as back does.
 */
public final class LevelCompletedRunnable implements Runnable {
    public final PlayerActivity activity;

    public LevelCompletedRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Level next = MyApplication.instance.findLevel(PlayerActivity.currentLevel.number + 1);
        // A null result is the end of the levels: the screen backs out and currentLevel keeps the
        // finished level.
        if (next == null) {
            activity.onBackPressed();
            return;
        }
        // The new intent has no extras, so the level reaches the new screen only through the
        // static currentLevel, which must be set before the start.
        PlayerActivity.currentLevel = next;
        PlayerActivity.startActivitySafely(activity, new Intent(activity, PlayerActivity.class));
        activity.finish();
    }
}
