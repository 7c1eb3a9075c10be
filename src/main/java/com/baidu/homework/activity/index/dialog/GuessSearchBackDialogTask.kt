/*
 * Shows the app-rating dialog when the user comes back from a page, and reports completion once it
 * closes. isEnable requires EvaluateUtil.canShow plus its config and show-allowed checks. execute
 * clears canShow before showing, so the task does not qualify again while the flag stays false. It
 * also passes the task itself as the dismiss listener, so onDismiss reports executed(true).
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.content.DialogInterface
import com.baidu.homework.activity.util.EvaluateUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 页面返回弹窗
 */
class GuessSearchBackDialogTask : ZybDialogTask(10016), DialogInterface.OnDismissListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun execute(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf(activity),
                this,
                changeQuickRedirect,
                false,
                4037,
                arrayOf(Activity::class.java),
                Void.TYPE
        ).isSupported
        ) {
            return
        }
        // 防止重复展示
        EvaluateUtil.canShow = false
        // The task is handed over as the OnDismissListener, so completion is reported only from
        // onDismiss and not when showing starts.
        EvaluateUtil.showEvaluateDialog(
            activity,
            mDialogUtil,
            "CP",
            "赏个好评吧",
            "一路陪伴，喜欢学伴家长版吗？给小伴一个鼓励，赏个五星好评吧！",
            this
        )
    }

    override fun isEnable(): Boolean {
        val enableTask = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            4036,
            arrayOf(),
            Boolean::class.javaPrimitiveType
        )
        if (enableTask.isSupported) {
            return enableTask.result as Boolean
        }
        // All three conditions must hold, and canShow is checked first.
        return EvaluateUtil.canShow && EvaluateUtil.isConfigEnabled()
                && EvaluateUtil.isShowAllowed()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        if (!PatchProxy.proxy(
                arrayOf(dialog),
                this,
                changeQuickRedirect,
                false,
                4038,
                arrayOf(DialogInterface::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // Runs only when no PatchProxy replacement handled the call.
            mExecuteListener?.executed(this, true)
        }
    }

    override fun isOnlyStart() = false
}
