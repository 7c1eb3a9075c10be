/*
 * Debounces dismissal on a Handler: each scheduled request cancels the pending task and reposts it
 * 200 ms later, while the immediate paths cancel it and call onDismiss directly, skipping the
 * guards.
 */
package app.splash2

import android.app.Activity
import android.os.Handler
import android.os.Looper

class DelayedDismisser(
    private val activity: Activity,
    private val handler: Handler = Handler(Looper.getMainLooper()),
    private val shouldDismiss: () -> Boolean,
    private val onShow: () -> Unit,
    private val onDismiss: () -> Unit,
    private val listener: (() -> Boolean)? = null
) {
    private val dismissTask = Runnable {
        // A null listener passes, since null != false.
        if (!activity.isFinishing && listener?.invoke() != false && shouldDismiss()) onDismiss()
    }

    fun requestDismiss() = scheduleDismiss()

    fun dismissOrSchedule(immediate: Boolean) {
        if (immediate) (cancelPending().also { onDismiss() }) else scheduleDismiss()
    }

    fun cancel() = cancelPending()

    fun dismissNow() = (cancelPending().also { onDismiss() })

    fun scheduleDismiss() {
        // Cancelling first keeps at most one queued task.
        cancelPending()
        handler.postDelayed(dismissTask, 200L)
    }

    fun cancelPending() = handler.removeCallbacks(dismissTask)
}
