package dispatch.android

/**
 * This same instance is what RemoveCallbackOnCancel removes, and Handler.removeCallbacks matches
 * by identity.
 */
class DispatchTask(
    dispatcher: c7.h_2,
    @JvmField val context: HandlerContext,
) : Runnable {
    @JvmField
    val dispatcher: c7.g_2 = dispatcher

    override fun run() {
        dispatcher.d(context, Unit)
    }
}
