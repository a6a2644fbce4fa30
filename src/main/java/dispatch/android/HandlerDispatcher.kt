/*
 * Abstract base for Handler-backed main dispatchers that also implements Delay, so work can be
 * posted and scheduled after a delay.
 */
package dispatch.android

import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Base class used to dispatch work to [android.os.Handler].
 */
@OptIn(InternalCoroutinesApi::class)
abstract class HandlerDispatcher : MainCoroutineDispatcher(), Delay {
    /**
     * Timeouts forward unchanged to Delay's default implementation.
     */
    override fun invokeOnTimeout(
        timeMillis: Long,
        runnable: Runnable,
        context: CoroutineContext,
    ): DisposableHandle = super<Delay>.invokeOnTimeout(timeMillis, runnable, context)
}
