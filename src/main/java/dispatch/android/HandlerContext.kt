/*
 * A coroutine dispatcher backed by an Android Handler. Normal dispatch always posts the block. The
 * immediate twin skips dispatch when the caller is already on the handler's looper. Delays post a
 * DispatchTask with postDelayed, and cancellation unposts that task through
 * RemoveCallbackOnCancel.
 */
package dispatch.android

import android.os.Handler
import android.os.Looper

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.CoroutineContext

/**
 * Dispatches coroutines by posting them to [handler]. The [immediate] variant runs a block at once
 * when it is already on the handler's thread.
 */
class HandlerContext private constructor(
    @JvmField val handler: Handler,
    private val invokeImmediately: Boolean,
) : HandlerDispatcher() {
    constructor(handler: Handler) : this(handler, false)

    /**
     * Built eagerly: a non-immediate context makes one immediate twin, and that twin returns
     * itself, so there is only ever one extra instance.
     */
    override val immediate: HandlerContext =
        if (invokeImmediately) this else HandlerContext(handler, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    /**
     * Posts a [DispatchTask] after the delay, capped so the handler's uptime sum cannot overflow,
     * and unposts it if the continuation is cancelled first.
     */
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val task = DispatchTask(continuation, this)
        // When postDelayed returns false nothing was queued, so no cancellation hook is
        // registered.
        if (handler.postDelayed(task, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))) {
            continuation.invokeOnCancellation(RemoveCallbackOnCancel(this, task))
        }
    }
}
