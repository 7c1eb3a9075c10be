/*
 * Runs as a Task that hides the activity's loading dialog: work() first hands itself to
 * PatchProxy.proxy, stops if that result isSupported, and otherwise dismisses the popup.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.baidu.homework.common.task.Task

class DismissDialogTask(private val activity: NewV2PicManySearchActivity) : Task() {

    override fun work() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                8938,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A finishing activity is left alone, and ?. skips a null loadingDialog.
        if (!activity.isFinishing) {
            activity.loadingDialog?.dismissPopup()
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
