/*
 * A cancellation callback that removes the pending task from its owner's handler so that it never
 * runs.
 */
package dispatch.android

class RemoveCallbackOnCancel(
    @JvmField val owner: HandlerContext,
    task: DispatchTask,
) : Function1<Throwable?, Unit> {
    @JvmField
    val task: Runnable = task

    override fun invoke(cause: Throwable?) {
        owner.handler.removeCallbacks(task)
    }
}
