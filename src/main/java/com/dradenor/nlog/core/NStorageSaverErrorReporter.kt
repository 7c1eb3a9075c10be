/*
 * Sends log-save failures to RLogReporter as errors tagged NLog_Save_Error, with
 * reportSaveException passing code 2 into reportSaveError.
 */
package com.dradenor.nlog.core

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.nlog.utils.RLogReporter

open class NStorageSaverErrorReporter {

    companion object {
        const val ERROR_CODE_SAVE_ERROR = 2

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Overridable, so a subclass can change where reports go, and its override also receives every
     * call made through reportSaveException.
     */
    open fun reportSaveError(errorCode: Int, errorReason: String) {
        // When the PatchProxy result is supported, the method returns before reporting, so no RLog
        // entry is written.
        if (PatchProxy.proxy(arrayOf(errorCode, errorReason), this, changeQuickRedirect, false, 46596, arrayOf(Integer.TYPE, String::class.java), Void.TYPE).isSupported) {
            return
        }
        RLogReporter.getInstance().doRLogError("NLog_Save_Error", errorCode, "", "", errorReason, "")
    }

    fun reportSaveException(errorReason: String) {
        if (PatchProxy.proxy(arrayOf(errorReason), this, changeQuickRedirect, false, 46597, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        reportSaveError(ERROR_CODE_SAVE_ERROR, errorReason)
    }
}
