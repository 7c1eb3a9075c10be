/*
 * Decides on and shows an app-rating prompt at priority 10011 from the popup type returned by
 * EvaluateDialogUtils. canDismiss caches that type in evaluateCount, onPrepare turns it into a
 * type code and shows the dialog, and onDismiss reports the task finished.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.content.DialogInterface

import com.baidu.homework.activity.evaluate.EvaluateDialogUtils
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.common.utils.PreferenceUtils2

/**
 * 内容：应用评分弹窗
 */
class RateAppDialog : PriorityDialogTask(10011), DialogInterface.OnDismissListener {

    /**
     * Only canDismiss sets this, so if onPrepare runs first the value stays 0 and the task is
     * skipped.
     */
    private var evaluateCount = 0

    override fun canDismiss(): Boolean {
        evaluateCount = getEvaluateCount()
        if (evaluateCount > 0) {
            return true
        }
        return false
    }

    override fun onPrepare(activity: Activity) {
        var type = ""
        // Type 1 and any other positive type map to an empty code, while 2, 3 and 4 map to SY,
        // SYZY and SYPG.
        when (evaluateCount) {
            1 -> type = ""
            2 -> type = "SY"
            3 -> type = "SYZY"
            4 -> type = "SYPG"
            else -> {}
        }

        if (evaluateCount > 0) {
            PreferenceUtils2.setBoolean(IndexPreference.KEY_IS_SHOW_EVALUATE_FIRST, false)
            PreferenceUtils2.setLong(IndexPreference.KEY_SHOW_EVALUATE_INTERVAL_TIME, System.currentTimeMillis())
            EvaluateDialogUtils.showEvaluateDialog(
                activity,
                dialogUtil,
                type,
                "赏个好评吧",
                "一路陪伴，喜欢学习宝吗？给小宝一个鼓励，赏个五星好评吧！",
                this@RateAppDialog
            )
        } else {
            // 跳过
            listener?.onTaskFinished(this, false)
        }
    }

    private fun getEvaluateCount(): Int {
        val count = EvaluateDialogUtils.getPopupType()
        // Zero and negative types both become 0, which canDismiss treats as nothing to show.
        if (count > 0) {
            return count
        }
        return 0
    }

    override fun onDismiss(dialog: DialogInterface?) {
        listener?.onTaskFinished(this, true)
    }

    /** 是否能展示弹窗*/
    override fun canShow(): Boolean {
        return false
    }


}
