/*
 * A dialog bound to IndexActivity that cannot be cancelled by the back key or by an outside touch.
 * Its show and dismiss catch and drop any Exception from the base Dialog, so neither call throws
 * to its caller.
 */
package com.baidu.homework.feature.home.components.popup.imp

import android.app.Dialog
import com.baidu.homework.activity.index.IndexActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ImpHomeAnimDialog(activity: IndexActivity, themeResId: Int) :
    Dialog(activity, themeResId) {
    init {
        requestWindowFeature(1)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        // If a Robust patch takes this call, PatchProxy reports isSupported and the method returns
        // without running its own body.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 22539, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
            return
        }
        try {
            super.show()
        } catch (ignored: Exception) {

        }
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 22540, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) {
            return
        }
        try {
            super.dismiss()
        } catch (e: Exception) {

        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
