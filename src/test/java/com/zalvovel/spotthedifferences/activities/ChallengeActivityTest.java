/*
 * Drives both single-image challenge screens with a built level of two hotspots. Each test sets
 * the activity's static level field before start, which builds the activity with a notification
 * extra and idles the looper. tap turns image pixels into a down/up pair on the zoom container,
 * missTenTimesAndRestart uses up the ten tries and presses restart in the fail dialog, and
 * assertCompletionGoesHome checks the move to HomeActivity.
 */
package com.zalvovel.spotthedifferences.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalvovel.spotthedifferences.R;
import com.zalvovel.spotthedifferences.Utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

import models.Hotspot;
import q5.Level;

/** Taps on the one image of ChallengeActivity and MultiChallengeActivity. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeActivityTest {

    /**
     * Hotspots sit at image pixels (200,300) and (400,600), radius 80, on a 600 by 800 image; both
     * images are packaged assets, so no network is involved.
     */
    private static Level level() {
        Level level = new Level();
        level.imageUrl1 = "file:///android_asset/levels/first.png";
        level.imageOverlay = "file:///android_asset/levels/second.png";
        level.imageDimen = new Hotspot();
        level.imageDimen.width = 600;
        level.imageDimen.height = 800;
        level.hotspots = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Hotspot spot = new Hotspot();
            spot.x = 200 * i;
            spot.y = 300 * i;
            spot.radius = 80;
            level.hotspots.add(spot);
        }
        return level;
    }

    private static <T extends Activity> T start(Class<T> type) {
        // Every data source reports a 1000 ms duration, which Robolectric's media player needs
        // before prepare can succeed.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MyApplication.instance.prepareMusic();   // again, now that the host can play the asset
        // setup runs create, start and resume; the idle afterwards runs what those steps posted to
        // the main looper.
        T activity = Robolectric.buildActivity(type, new Intent().putExtra("is_from", "notification")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tap as ZoomLayout gets it, at image pixel (x, y). */
    private static void tap(Activity activity, Level level, int x, int y) {
        View image = activity.findViewById(R.id.img1);
        // Image pixels scale linearly to view pixels: on a 300-pixel-wide view, image x 200 of 600
        // becomes 100. The point is computed relative to the image but sent to the container, so
        // the two are taken to share an origin.
        float viewX = (float) x * image.getWidth() / level.imageDimen.width;
        float viewY = (float) y * image.getHeight() / level.imageDimen.height;
        View zoom = activity.findViewById(R.id.container);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart make a tap, not a drag or long press.
        zoom.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
        zoom.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, viewX, viewY, 0));
    }

    private static void missTenTimesAndRestart(Activity activity, Level level) {
        for (int i = 0; i < 10; i++) {
            // (580,20) lies far outside both hotspots, well over 80 pixels from (200,300).
            tap(activity, level, 580, 20);
        }
        // Ten misses bring the counter to 0 and show the fail dialog, held in dialog by
        // ChallengeActivity and in failDialog by MultiChallengeActivity.
        assertEquals("0", ((TextView) activity.findViewById(R.id.retry_count)).getText().toString());
        (activity instanceof ChallengeActivity ? ((ChallengeActivity) activity).dialog
                : ((MultiChallengeActivity) activity).failDialog).findViewById(R.id.text_restart).performClick();
        // Restart refills the counter to 10.
        assertEquals("10", ((TextView) activity.findViewById(R.id.retry_count)).getText().toString());
    }

    private static void assertCompletionGoesHome(Activity activity) {
        // One second of looper time lets the delayed completion step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void challengeHitsMissesRestartAndCompletion() {
        Level level = level();
        ChallengeActivity.currentLevel = level;
        ChallengeActivity challenge = start(ChallengeActivity.class);

        tap(challenge, level, 200, 300);
        assertEquals(1, challenge.scaleImageView.spots.size());
        assertEquals(true, challenge.completionAdapter.completed.get(0));
        tap(challenge, level, 200, 300);   // already found: neither a find nor a miss
        assertEquals(1, challenge.scaleImageView.spots.size());
        assertEquals(0, challenge.retryCount);

        missTenTimesAndRestart(challenge, level);
        assertFalse(challenge.dialog.isShowing());
        // Restart also clears the found marks and the completion row.
        assertEquals(0, challenge.scaleImageView.spots.size());
        assertEquals(false, challenge.completionAdapter.completed.get(0));

        tap(challenge, level, 200, 300);
        tap(challenge, level, 400, 600);
        // Two finds equal the number of hotspots, which completes the level.
        assertEquals(2, challenge.foundCount);
        assertCompletionGoesHome(challenge);
    }

    @Test
    public void multiChallengeMarksFoundHotspotsAndRestartClearsThem() {
        Level level = level();
        MultiChallengeActivity.challenge = level;
        MultiChallengeActivity multi = start(MultiChallengeActivity.class);

        tap(multi, level, 400, 600);
        // Index 1 is the second hotspot, the one at (400,600).
        assertTrue(multi.differenceAdapter.items.get(1).found);
        missTenTimesAndRestart(multi, level);
        // Restart clears the found flag on the level's Hotspot objects themselves, not only on the
        // screen.
        assertFalse(level.hotspots.get(1).found);
        assertEquals(0, multi.imageView.spots.size());

        tap(multi, level, 200, 300);
        tap(multi, level, 400, 600);
        assertCompletionGoesHome(multi);
    }

    @Test
    public void multiChallengeRewardButtonMarksTheNextDifference() {
        Level level = level();
        MultiChallengeActivity.challenge = level;
        MultiChallengeActivity multi = start(MultiChallengeActivity.class);
        View reward = multi.findViewById(R.id.btn_reward);

        reward.performClick();
        // The reward marks hotspots in list order, the first one not yet found.
        assertTrue(level.hotspots.get(0).found);
        assertFalse(level.hotspots.get(1).found);
        assertEquals(1, multi.imageView.spots.size());
        reward.performClick();
        assertEquals(2, multi.foundCount);
        reward.performClick();   // all found: nothing more to mark
        assertEquals(2, multi.imageView.spots.size());
        // Reward marks are neither taps nor misses, so missCount stays 0.
        assertEquals(0, multi.missCount);
        assertCompletionGoesHome(multi);
    }
}
