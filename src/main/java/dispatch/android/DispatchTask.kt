/*
 * A Runnable posted to a Handler that resumes the stored continuation with Unit, undispatched on
 * its HandlerContext, so running it causes no second dispatch.
 */
package dispatch.android

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi

class DispatchTask(
    continuation: CancellableContinuation<Unit>,
    @JvmField val dispatcher: HandlerContext,
) : Runnable {
    @JvmField
    val continuation: CancellableContinuation<Unit> = continuation

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun run() {
        with(continuation) { this@DispatchTask.dispatcher.resumeUndispatched(Unit) }
    }
}
