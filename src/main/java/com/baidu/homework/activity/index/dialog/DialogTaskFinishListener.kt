/*
 * Receives the end of each dialog task and hands control back to ZybDialogTaskManager.
 * onTaskFinished marks the task inactive. When the task was actually shown, it counts it in the
 * manager's shared activeDialogCount. It then asks the manager to show the next task, unless the
 * manager is in the background. Each of these steps can be taken over by PatchProxy first.
 */
package com.baidu.homework.activity.index.dialog

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 每个弹窗展示结束后都会回调这个接口
 */
class DialogTaskFinishListener(@JvmField val manager: ZybDialogTaskManager) :
    ZybDialogTaskManager.TaskCallback<DialogTask> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    override fun onTaskFinished(task: DialogTask, shown: Boolean) {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(task, (if (shown) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                3867,
                arrayOf<Class<*>>(DialogTask::class.java, java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // active is cleared first, so a later release on this task no longer dismisses its dialog.
        task.active = false
        if (shown) {
            //记录这段时间内弹了几个弹窗
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(),
                    ZybDialogTaskManager.Companion,
                    ZybDialogTaskManager.Companion.changeQuickRedirect,
                    false,
                    3865,
                    arrayOf<Class<*>>(),
                    Void.TYPE
                ).isSupported
            ) {
                // activeDialogCount lives on the manager's companion and is shared by all tasks;
                // incrementAndGet bumps it atomically.
                ZybDialogTaskManager.activeDialogCount.incrementAndGet()
            }
        }
        // While the manager reports isInBackground, the queue is not advanced here. The PatchProxy
        // check with the manager as its argument lets a patch replace the showNextTask step.
        if (!manager.isInBackground && !PatchProxy.proxy(
                arrayOf<Any?>(manager),
                null,
                ZybDialogTaskManager.changeQuickRedirect,
                true,
                3862,
                arrayOf<Class<*>>(ZybDialogTaskManager::class.java),
                Void.TYPE
            ).isSupported
        ) {
            manager.showNextTask()
        }
    }
}
