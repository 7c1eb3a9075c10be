/*
 * Error callback for a grade update request: unless a patch handles the call, it closes the
 * helper's waiting dialog and, for one grade id only, shows an edit-error toast.
 */
package com.baidu.homework.activity.user.util

import com.baidu.homework.R
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.ToastUtil

class GradeUpdateErrorListener(
    private val helper: SelectGradeHelper,
    private val gradeId: Int
) : NetRequest.ErrorListener() {
    override fun onErrorResponse(e: NetException) {
        if (PatchProxy.proxy(
                arrayOf<Any>(e),
                this,
                changeQuickRedirect,
                false,
                13239,
                arrayOf<Class<*>>(
                    NetException::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The waiting dialog is closed on every unpatched error, whatever the grade id.
        helper.dialogUtil.dismissWaitingDialog()
        // Only grade id 1 gets the toast; for example, grade id 2 just closes the dialog silently.
        if (gradeId == 1) {
            ToastUtil.showToast(helper.activity.getString(R.string.grade_edit_error))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
