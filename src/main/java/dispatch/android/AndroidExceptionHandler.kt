/*
 * A coroutine exception handler that acts only on API 26 and 27, passing each exception to the
 * thread pre-handler obtained by reflection from Thread. The looked-up method is cached in a
 * volatile field; on other API levels the handler does nothing.
 */
package dispatch.android

import android.os.Build

import kotlinx.coroutines.CoroutineExceptionHandler

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class AndroidExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
    CoroutineExceptionHandler {
    @Volatile
    private var _preHandler: Any? = this // not this => value

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // Forward the exception to the platform's pre-handler on API 26 and 27
        if (Build.VERSION.SDK_INT in 26..27) {
            var preHandler = _preHandler

            // On the first use, the hidden method is looked up. If it is missing or not public
            // static, null is cached so later calls skip the lookup.
            if (preHandler == this) {
                val getPreHandler = try {
                    Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf {
                        Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
                    }
                } catch (e: Throwable) {
                    null
                }

                _preHandler = getPreHandler

                preHandler = getPreHandler
            }

            // The method is invoked with null because it is static; a null or non-handler result
            // leaves the exception unforwarded.
            val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler? =
                (preHandler as Method?)?.invoke(null)
                    as? Thread.UncaughtExceptionHandler

            uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
