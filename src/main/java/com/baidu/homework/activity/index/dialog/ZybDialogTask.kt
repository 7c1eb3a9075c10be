/*
 * Base class for prioritised home-page dialog tasks. Before execute runs, a caller injects the
 * activity, dialog controller and listener through the setters. Subclasses override isEnable and
 * execute, and report completion through mExecuteListener. cancel() drops the listener before
 * dismissing, so later callbacks report nothing.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import ui.ToastUtil as DialogController

open class ZybDialogTask(val priority: Int): Comparable<ZybDialogTask> {

    var mDialogUtil: DialogController? = null
    var mContext: Activity? = null
    /**
     * dissmiss dismisses only while this is true.
     */
    var isExecuting = false

    var mExecuteListener: ZybDialogTaskManager.OnTaskExecuteListener? = null

    open fun isEnable(): Boolean {
        return true
    }

    open fun execute(activity: Activity) {
    }

    open fun cancel() {
        // Cleared before dismissal so that callbacks firing afterwards find no listener.
        mExecuteListener = null
        dissmiss()
    }

    open fun isOnlyStart(): Boolean {
        return true
    }

    fun dissmiss() {
        if (isExecuting) {
            mDialogUtil?.dismissDialog()
        }
    }

    fun setContext(context: Activity) {
        mContext = context
    }

    fun setDialogUtil(dialogUtil: DialogController) {
        mDialogUtil = dialogUtil
    }

    fun setExecuteListener(executeListener: ZybDialogTaskManager.OnTaskExecuteListener) {
        this.mExecuteListener = executeListener
    }

    override fun compareTo(other: ZybDialogTask): Int {
        // Lower numbers sort first, so 10008 against 10011 gives -3 and UpdateDialogTask orders
        // before VipDialogTask.
        return this.priority - other.priority
    }

}
