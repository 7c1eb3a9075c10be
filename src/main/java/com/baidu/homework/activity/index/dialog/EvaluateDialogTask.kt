/*
 * Offers a rating prompt whenever EvaluateDialogUtils reports a positive popup type. isEnable
 * stores that type in state, and execute depends on that earlier call: it maps state to a flag,
 * records that the prompt was shown and when, and shows the dialog with this task as its dismiss
 * listener. On a successful show, completion is reported from onDismiss rather than from execute.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.content.DialogInterface
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.evaluate.EvaluateDialogUtils
import com.baidu.homework.common.utils.PreferenceUtil

class EvaluateDialogTask : ZybDialogTask(10013), DialogInterface.OnDismissListener {

    /**
     * Holds the popup type from the last isEnable call, where 0 means nothing to show.
     */
    private var state = 0

    private fun checkShowEvaluateDialog(): Int {
        val count = EvaluateDialogUtils.getPopupType()
        // A zero or negative type collapses to 0, so only positive values enable the task.
        if (count > 0) {
            return count
        }
        return 0
    }

    override fun execute(activity: Activity) {
        var flag = ""
        // Only types 2, 3 and 4 have flags, and any other positive type such as 1 keeps the empty
        // flag but still shows the dialog.
        when (state) {
            2 -> {
                flag = "SY"
            }
            3 -> {
                flag = "SYZY"
            }
            4 -> {
                flag = "SYPG"
            }
        }
        if (state > 0) {
            PreferenceUtil.setBoolean(IndexPreference.KEY_IS_SHOW_EVALUATE_FIRST, false)
            PreferenceUtil.setLong(IndexPreference.KEY_SHOW_EVALUATE_INTERVAL_TIME, System.currentTimeMillis())
            val result = runCatching {
                EvaluateDialogUtils.showEvaluateDialog(activity, mDialogUtil, flag, "赏个好评吧", "一路陪伴，喜欢小书童吗？给我们一个鼓励，赏个五星好评吧！", this)
            }
            // When showing throws, the listener is told right away with false, because no
            // dismissal will follow to report completion.
            if (result.isFailure) {
                mExecuteListener?.executed(this, false)
            }
        } else {
            mExecuteListener?.executed(this, false)
        }
    }

    override fun isEnable(): Boolean {
        state = checkShowEvaluateDialog()
        return if (state > 0) true else false
    }

    override fun isOnlyStart(): Boolean {
        return false
    }

    override fun onDismiss(dialog: DialogInterface?) {
        mExecuteListener?.executed(this, true)
    }
}
