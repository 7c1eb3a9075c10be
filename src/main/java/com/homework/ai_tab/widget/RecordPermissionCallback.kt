/*
 * Dialog button listener: the left button shows a toast saying recording permission is off, and
 * the right button requests RECORD_AUDIO with empty granted and denied actions.
 */
package com.homework.ai_tab.widget

import android.Manifest
import com.baidu.homework.activity.base.ZybBaseActivity
import com.dradenor.permission.PermissionCheck
import com.yanzhenjie.permission.Action
import ui.ToastUtil

class RecordPermissionCallback(val host: TouchPressHelper) : ToastUtil.DialogButtonListener {
    override fun OnLeftButtonClick() {
        ToastUtil.showToast("录音权限未开启，请开启后重试")
    }

    override fun OnRightButtonClick() {
        PermissionCheck.checkPermission(
            (host.context as ZybBaseActivity),
            Action<List<String>> { },
            Action<List<String>> { },
            Manifest.permission.RECORD_AUDIO
        )
    }
}
