/*
 * Queues home-screen dialog tasks for the index activity and shows them one at a time, only while
 * the home tab is selected. A task is queued only if it passes its own canShow check; it then gets
 * the shared listener, the activity and the dialog host attached. Queued tasks wait until start is
 * called. A counter in the companion caps shows at 6. After the activity is stopped, removable
 * tasks are skipped, while non-removable ones still show.
 */
package com.baidu.homework.activity.index.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.homework.activity.index.IndexActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.dialog.DialogBuilder
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class ZybDialogTaskManager(val activity: IndexActivity) : DefaultLifecycleObserver {

    var currentTask: DialogTask? = null
    val taskQueue = ArrayList<DialogTask>()
    var isAllowedToShow: Boolean
    var isInBackground: Boolean = false
    var isReady: Boolean = false

    val taskListener =
        DialogTaskFinishListener(this)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var activeDialogCount: AtomicInteger = AtomicInteger(0)
        // When set, the next onStop is ignored once and the flag clears itself.
        var skipNextStop: Boolean = false

        /** Counts one more dialog shown in this session (the count the manager stops at 6). */
        @JvmStatic
        fun recordDialogShown() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3865, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                return
            }
            activeDialogCount.incrementAndGet()
        }
    }

    init {
        activity.lifecycle.addObserver(this)
        isAllowedToShow = true
    }

    private fun isOnHomeFragment(): Boolean {
        return activity.currentTab == 0
    }

    private fun canTaskShowImmediately(): Boolean {
        return currentTask?.active == true
    }

    fun setupTaskListener(task: DialogTask) {
        task.listener = taskListener
        task.activity = activity
        task.dialogHost = activity.dialogUtil2
    }

    fun showTask(task: DialogTask) {
        task.active = true
        task.show2(activity)
    }

    fun showNextTask() {
        // An empty queue, a finishing activity or 6 recorded shows clear the current task and
        // stop. A tab other than home returns without clearing it.
        if (taskQueue.isEmpty() || activity.isFinishing || activeDialogCount.get() >= 6) {
            currentTask = null
            return
        }
        if (!isOnHomeFragment()) {
            return
        }

        if (!canTaskShowImmediately()) {
            currentTask = null
            // Sorting by a Boolean puts false first. Tasks that can show and are either
            // non-removable or allowed therefore move ahead, and the stable sort keeps the earlier
            // order within each group.
            taskQueue.sortBy { !(it.canShow() && (!it.isRemovable() || isAllowedToShow)) }
            taskQueue.firstOrNull { it.canShow() }
                ?.let {
                    currentTask = it
                    taskQueue.remove(it)
                }
            currentTask?.run {
                // A removable task picked while showing is disallowed has already left the queue,
                // so it is dropped and the search moves on.
                if (isRemovable()) {
                    if (isAllowedToShow) {
                        showTask(this)
                    } else {
                        showNextTask()
                    }
                } else {
                    showTask(this)
                }
            }
        }
    }

    fun enqueueTask(task: DialogTask) {
        if (task.canShow()) {
            setupTaskListener(task)
            taskQueue.add(task)
            taskQueue.sort()

            // Before start, this only queues the task. After start, a task that arrives while
            // nothing is shown is displayed at once.
            if (isReady && currentTask == null) {
                showNextTask()
            }
        }
    }

    fun addTasks(tasks: List<DialogTask>) {
        tasks.forEach { enqueueTask(it) }
    }

    /** From here on, enqueued tasks are shown one after another. */
    fun start() {
        isReady = true
        if (currentTask == null) {
            showNextTask()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        isInBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        if (skipNextStop) {
            skipNextStop = false
            return
        }
        isInBackground = true
        // Nothing in this class sets this back to true, so after the first counted stop, removable
        // tasks no longer show.
        isAllowedToShow = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The counter is shared through the companion, so it is replaced with a fresh zero.
        activeDialogCount = AtomicInteger(0)
        taskQueue.forEach { it.release() }
        taskQueue.clear()
    }

    /** Implemented by the activity whose dialogs this manager queues. */
    interface DialogHost {
        fun isShowAllowed(): Boolean
        fun getDialogBuilder(): DialogBuilder
        fun onTaskShown(task: PriorityDialogTask)
        fun onTaskCompleted(task: PriorityDialogTask)
        fun getActivity(): ComponentActivity
        fun getMaxShowCount(): Int
    }

    /** Told by a [ZybDialogTask] whether it showed its dialog. */
    fun interface OnTaskExecuteListener {
        fun executed(task: ZybDialogTask, executed: Boolean)
    }

    fun interface TaskCallback<T> {
        fun onTaskFinished(task: T, fromButton: Boolean)
    }
}
