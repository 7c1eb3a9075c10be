package com.baidu.homework.activity.index.dialog

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Queues the home page's [PriorityDialogTask]s and shows one at a time, smallest priority first.
 * A task is offered when its canShow() and canDismiss() both hold; the host decides when showing
 * is allowed, and the session's shown dialogs count against its getMaxShowCount().
 */
class PriorityDialogQueue(private val host: ZybDialogTaskManager.DialogHost) :
    ZybDialogTaskManager.TaskCallback<PriorityDialogTask>, DefaultLifecycleObserver {

    private val queue = ArrayList<PriorityDialogTask>()
    private var current: PriorityDialogTask? = null

    init {
        host.getActivity().lifecycle.addObserver(this)
    }

    fun add(task: PriorityDialogTask) {
        queue.add(task)
        queue.sort()
        showNext()
    }

    fun showNext() {
        val activity = host.getActivity()
        if (current != null || activity.isFinishing || !host.isShowAllowed()
            || ZybDialogTaskManager.activeDialogCount.get() >= host.getMaxShowCount()) {
            return
        }
        // Each task is taken out of the queue when it is looked at, so it is offered once.
        while (queue.isNotEmpty()) {
            val task = queue.removeAt(0)
            if (task.canShow() && task.canDismiss()) {
                current = task
                task.keepAlive = true
                task.bindActivity(activity)
                task.bindDialogUtil(host.getDialogBuilder())
                task.bindListener(this)
                host.onTaskShown(task)
                task.onPrepare(activity)
                return
            }
        }
    }

    override fun onTaskFinished(task: PriorityDialogTask, fromButton: Boolean) {
        task.keepAlive = false
        if (fromButton) {
            ZybDialogTaskManager.recordDialogShown()
        }
        if (current === task) {
            current = null
        }
        host.onTaskCompleted(task)
        showNext()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        current?.release()
        current = null
        queue.forEach { it.release() }
        queue.clear()
    }
}
