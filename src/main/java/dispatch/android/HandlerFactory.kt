/*
 * Builds asynchronous Handlers, whose messages are not held back by sync barriers, and exposes one
 * HandlerContext for the main looper, created at object init. If that construction throws,
 * handlerContext stays null.
 */
package dispatch.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import androidx.annotation.VisibleForTesting

/**
 * Provides a [HandlerDispatcher] to use for the main thread targeting Android.
 */
object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Wrapper around [android.os.Handler.createAsync] with fallback if it is not available.
     */
    @Suppress("PrivateApi")
    @VisibleForTesting
    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // From API 28, the handler comes from createAsync, which is called through reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }
        // Older releases use the hidden (Looper, Callback, boolean) constructor with true for
        // async. Without that constructor, a plain synchronous Handler is returned.
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType,
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }

    @JvmField
    val handlerContext: HandlerDispatcher? =
        kotlin.runCatching { HandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()
}
