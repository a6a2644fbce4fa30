package dispatch.android

import c7.b1
import c7.c0_2
import c7.h0_2

/**
 * Base class used to dispatch work to [android.os.Handler].
 */
abstract class HandlerDispatcher : b1(), c0_2 {
    /**
     * This only forwards; the arguments pass through unchanged.
     */
    override fun g(
        timeMillis: Long,
        runnable: Runnable,
        context: o6.f_2,
    ): h0_2 = c0_2.a_2.a(timeMillis, runnable, context)
}
