/*
 * Ends the save-image wait that CorrectResultActivity.saveImage started. On a JSON result, it
 * dismisses the waiting dialog, then shows a success toast when "success" is 1 and a network error
 * toast otherwise.
 */
package com.syronix.lib_correct.activity

import com.baidu.homework.common.ui.dialog.DialogUtils
import com.syronix.hybrid.plugin.IReturnCallback
import com.syronix.lib_correct.R
import org.json.JSONObject

class SaveImageCallback(private val dialog: DialogUtils, private val activity: CorrectResultActivity) : IReturnCallback {

    override fun call(json: String?) {
    }

    override fun call(params: JSONObject?) {
        dialog.dismissWaitingDialog()
        params?.let {
            if (it.getInt("success") == 1) {
                DialogUtils.showToast(activity.getString(R.string.correct_save_picture_success))
            } else {
                DialogUtils.showToast(activity.getString(R.string.correct_network_error))
            }
        }
    }
}
