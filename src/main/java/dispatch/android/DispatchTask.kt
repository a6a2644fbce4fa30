package dispatch.android

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * This same instance is what RemoveCallbackOnCancel removes, and Handler.removeCallbacks matches
 * by identity.
 */
class DispatchTask(
    dispatcher: CancellableContinuation<Unit>,
    @JvmField val context: HandlerContext,
) : Runnable {
    @JvmField
    val dispatcher: CancellableContinuation<Unit> = dispatcher

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun run() {
        with(dispatcher) { this@DispatchTask.context.resumeUndispatched(Unit) }
    }
}
