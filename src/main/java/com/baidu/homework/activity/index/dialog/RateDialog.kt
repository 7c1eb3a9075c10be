/*
 * Shows the rating prompt with type code CP at priority 10016 when a shared EvaluateDialogUtils
 * flag is set and two further checks pass, and reports the task finished when the dialog is
 * dismissed.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.content.DialogInterface

import com.baidu.homework.activity.evaluate.EvaluateDialogUtils

/**
 * 内容：应用评分弹窗
 */
class RateDialog : PriorityDialogTask(10016), DialogInterface.OnDismissListener {

    override fun canDismiss(): Boolean {
        return EvaluateDialogUtils.evaluateDialogShown && EvaluateDialogUtils.isEvaluateTimeUp()
                && EvaluateDialogUtils.isNewAppCommentSmallFlowOn()
    }

    override fun onPrepare(activity: Activity) {
        // Clearing the shared flag first makes canDismiss return false until other code sets it
        // again.
        EvaluateDialogUtils.evaluateDialogShown = false
        EvaluateDialogUtils.showEvaluateDialog(
            activity,
            dialogUtil,
            "CP",
            "赏个好评吧",
            "一路陪伴，喜欢学习宝吗？给小宝一个鼓励，赏个五星好评吧！",
            this@RateDialog
        )
    }

    override fun onDismiss(dialog: DialogInterface?) {
        listener?.onTaskFinished(this, true)
    }

    /** 是否能展示弹窗*/
    override fun canShow(): Boolean {
        return false
    }


}
