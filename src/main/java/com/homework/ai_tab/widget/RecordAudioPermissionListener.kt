/*
 * Reacts to the record-audio dialog for a TouchState host: the left button only shows a message,
 * the right one asks for RECORD_AUDIO.
 */
package com.homework.ai_tab.widget

import android.Manifest
import com.yanzhenjie.permission.Action
import com.baidu.homework.activity.base.ZybBaseActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.permission.PermissionCheck
import ui.ToastUtil

/**
 * Handles the buttons of the record-audio permission dialog.
 */
class RecordAudioPermissionListener(val host: TouchState) : ToastUtil.DialogButtonListener {

    override fun OnLeftButtonClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 27590, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Nothing but the toast happens; the dialog result is not stored.
        ToastUtil.showToast("录音权限未开启，请开启后重试")
    }

    override fun OnRightButtonClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 27591, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // A null host context raises NullPointerException and a context that is not a
        // ZybBaseActivity fails the cast; both permission callbacks do nothing.
        val context = host.context
                ?: throw NullPointerException("null cannot be cast to non-null type com.baidu.homework.activity.base.ZybBaseActivity")
        PermissionCheck.checkPermission(context as ZybBaseActivity, Action<List<String>> { }, Action<List<String>> { }, Manifest.permission.RECORD_AUDIO)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
