/*
 * Base for dialogs ordered by an integer priority. Each task receives its activity, finish
 * callback and dialog builder through bind calls, and overrides hooks to prepare, gate showing and
 * dismissing, and clean up.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import com.syronix.design.dialog.DialogBuilder

open class PriorityDialogTask(private val priority: Int) : Comparable<PriorityDialogTask> {
    var activity: Activity? = null
        private set
    var keepAlive = false
    var listener: ZybDialogTaskManager.TaskCallback<PriorityDialogTask>? = null
        private set
    var dialogUtil: DialogBuilder? = null
        private set

    override fun compareTo(other: PriorityDialogTask): Int {
        return comparePriority(other)
    }

    fun bindListener(listener: ZybDialogTaskManager.TaskCallback<PriorityDialogTask>) {
        this.listener = listener
    }

    fun bindActivity(context: Activity) {
        activity = context
    }

    fun bindDialogUtil(dialogUtil: DialogBuilder) {
        this.dialogUtil = dialogUtil
    }

    open fun comparePriority(other: PriorityDialogTask): Int {
        // Subtraction gives ascending order, so a smaller priority sorts first; for example, 10009
        // against 10010 yields -1.
        return priority - other.priority
    }

    open fun onPrepare(activity: Activity) {

    }

    open fun canShow(): Boolean {
        return true
    }

    open fun canDismiss(): Boolean {
        return true
    }

    /**
     * Clears the callback before any dismissal, so a released task can no longer report finishing
     * to the manager.
     */
    open fun release() {
        listener = null
        dismissIfKeepAlive()
    }

    fun dismissIfKeepAlive() {
        // Only tasks with keepAlive set close their dialog on release; others leave it as it is.
        if(keepAlive) {
            dialogUtil?.dismissDialog()
        }
    }
}
