/*
 * Robolectric tests for the coroutine dispatcher HandlerFactory.handlerContext, driven from Java
 * through the Kotlin builder functions while the main looper is paused. launchDelay starts a
 * coroutine that records whether its body ran on the main looper and then suspends in delay(1000).
 * The tests step looper time by hand to show three things: the body is posted rather than run in
 * the caller, the coroutine resumes after exactly one second, and cancelling leaves no callback
 * queued on the dispatcher's Handler.
 */
package dispatch.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandlerContextTest {

    /** Starts a coroutine on the main-thread dispatcher that notes its looper, then delays 1 s. */
    private static Job launchDelay(List<Boolean> onMainLooper) {
        // CoroutineStart.DEFAULT sends the first run through the dispatcher, which is why the body
        // has not run when launch returns. The lambda fills the Kotlin suspend-function shape,
        // with its continuation passed in last.
        return BuildersKt.launch(GlobalScope.INSTANCE, HandlerFactory.handlerContext, CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    onMainLooper.add(Looper.myLooper() == getMainLooper());
                    // delay hands back the suspension marker, so the body ends here and the
                    // coroutine resumes only when the dispatcher's delayed resume runs.
                    return DelayKt.delay(1000, continuation);
                });
    }

    @Test
    public void dispatchesOnMainLooperAndResumesAfterDelay() {
        List<Boolean> onMainLooper = new ArrayList<>();
        Job job = launchDelay(onMainLooper);
        assertTrue(onMainLooper.isEmpty()); // posted, not run in place

        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList(true), onMainLooper);
        // 999 ms falls one short of the 1000 ms delay, so the job must still be running; the next
        // millisecond completes it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(job.isCompleted());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(job.isCompleted());
    }

    @Test
    public void cancelRemovesTheDelayedCallback() {
        Job job = launchDelay(new ArrayList<>());
        shadowOf(getMainLooper()).idle();
        Handler handler = ((HandlerContext) HandlerFactory.handlerContext).handler;
        // Runnables posted to a Handler travel as messages with what 0, so this checks that the
        // delay's resume is queued.
        assertTrue(handler.hasMessages(0));

        // The cast picks the cancel overload that takes a CancellationException, since a bare null
        // would be ambiguous among Job's cancel methods.
        job.cancel((CancellationException) null);
        // Idling lets the cancellation finish on the main looper before its effects are checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(job.isCancelled());
        assertFalse(handler.hasMessages(0));
    }
}
