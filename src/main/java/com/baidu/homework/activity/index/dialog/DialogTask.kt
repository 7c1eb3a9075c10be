/*
 * Provides the base type for home-page dialog tasks. Each task carries a priority, a finish
 * listener, an active flag and the dialog factory it shows through. Subclasses override canShow
 * and show2. release drops the listener and dismisses the dialog, but only while the task is
 * active. Tasks compare by the difference of their priorities, and isRemovable is false only for
 * PersistentDialogTask instances.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import com.baidu.homework.activity.index.IndexActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.dialog2.DialogFactory

open class DialogTask(@JvmField val priority: Int) : Comparable<DialogTask> {
    @JvmField
    var listener: DialogTaskFinishListener? = null
    @JvmField
    var active: Boolean = false//是否活跃在首页上

    @JvmField
    var dialogHost: DialogFactory? = null
    @JvmField
    var activity: IndexActivity? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    open fun release() {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                3843,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Clearing listener before dismissing means a callback that arrives later finds null and
        // reports nothing, such as a request error listener calling task.listener?.onTaskFinished.
        listener = null
        releaseDialog()
    }

    private fun releaseDialog() {
        val changeQuickRedirect = changeQuickRedirect
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                3842,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // When the task is not active, the dismiss is skipped, so release leaves dialogHost alone.
        if (active) {
            dialogHost?.dismissDialog()
        }
    }

    /**
     * 展示弹窗
     */
    open fun show2(activity: IndexActivity) {
        // Without a patch, the base show2 shows nothing; subclasses supply the real dialog.
        PatchProxy.proxy(
            arrayOf<Any?>(activity),
            this,
            changeQuickRedirect,
            false,
            3841,
            arrayOf<Class<*>>(Activity::class.java),
            Void.TYPE
        )
    }

    /**
     * 是否满足展示条件
     */
    open fun canShow() = true

    final override fun compareTo(other: DialogTask): Int {
        val changeQuickRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            3844,
            arrayOf<Class<*>>(DialogTask::class.java),
            java.lang.Integer.TYPE
        )
        // Example: a task with priority 10013 compared against one with 10020 gives -7, so the
        // first one sorts ahead in ascending order.
        return if (result.isSupported) {
            result.result as Int
        } else priority - other.priority
    }

    open fun isRemovable() = this !is PersistentDialogTask
}
