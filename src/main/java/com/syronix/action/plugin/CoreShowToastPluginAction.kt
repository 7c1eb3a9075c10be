/*
 * Shows a long toast with text from the hybrid page, then reports success. A position code chooses
 * the gravity. Before calling ToastUtil.showToast, the action repeats ToastUtil's own PatchProxy
 * check with the same method id, so a patch on that method can take over the display. Either way
 * the callback reports success, unless the application or the content is missing.
 */
package com.syronix.action.plugin

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.baidu.homework.base.AppContext
import com.baidu.homework.base.ResultCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.action.model.HYCore_showToastModel
import com.syronix.hybrid.plugin.call.PluginCall
import app.display2.DisplayUtils
import ui.ToastUtil

/**
 * Description : 展示toast
 *
 */
class CoreShowToastPluginAction {
    fun onPluginAction(
        call: PluginCall,
        params: HYCore_showToastModel.Param,
        callback: ResultCallback<HYCore_showToastModel.Result>
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(call, params, callback), this,
                changeQuickRedirect, false, 33580,
                arrayOf<Class<*>>(PluginCall::class.java, HYCore_showToastModel.Param::class.java, ResultCallback::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // 60 dp in pixels, passed as the last showToast argument. It is computed even when a check
        // below returns early.
        val px60 = DisplayUtils.dpToPx(60f)
        val app = AppContext.application ?: return
        // Null content ends the call with no toast and no callback.
        val content = params.content ?: return
        val position = params.position
        var gravity = Gravity.CENTER
        // Codes 0, 1 and 2 map to TOP, CENTER and BOTTOM. Any other value, such as 5, keeps the
        // CENTER default.
        if (position == 0L) {
            gravity = Gravity.TOP
        } else if (position == 1L) {
            gravity = Gravity.CENTER
        } else if (position == 2L) {
            gravity = Gravity.BOTTOM
        }
        // ToastUtil 有补丁时交由补丁处理，否则直接展示 toast
        if (!PatchProxy.proxy(
                arrayOf<Any>(app, content, gravity, Toast.LENGTH_LONG, px60), ToastUtil.INSTANCE,
                ToastUtil.changeQuickRedirect, false, 19626,
                arrayOf<Class<*>?>(
                    Context::class.java, CharSequence::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                ), Void.TYPE
            ).isSupported
        ) {
            // Runs only when no patch handled the ToastUtil check. The long duration, the chosen
            // gravity and the 60 dp value are passed, with 0 in the second and sixth positions.
            ToastUtil.showToast(app, 0, content, Toast.LENGTH_LONG, gravity, 0, px60)
        }

        // Success is reported whether the patch or showToast displayed the toast.
        callback.callback(HYCore_showToastModel.Result().apply {
            isSuc = true
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
