/*
 * Preloads two layouts through AsyncViewLoader, the tab host and the knowledge home fragment,
 * unless isSdk25RomDevice is true. Both run and isSdk25RomDevice give a Robust patch the first
 * chance to handle the call.
 */
package com.baidu.homework.launch.init

import android.os.Build
import com.baidu.homework.base.AsyncViewLoader
import com.baidu.homework.common.utils.DisplayUtils
import com.homework.launchmanager.core.Core
import com.homework.launchmanager.task.BaseLaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.knowledge.R

class PreLoadLayoutTask : BaseLaunchTask("PreLoadLayoutTask") {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19875, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Skip preloading the layouts on matching devices running API 25
        if (!isSdk25RomDevice()) {
            // Both calls pass Core.getContext() and false. The tabs layout is queued before the
            // fragment layout.
            AsyncViewLoader.preload(Core.getContext(), false, R.layout.index_activity_fragments_tabs)
            AsyncViewLoader.preload(Core.getContext(), false, R.layout.homepage_knowledge2_fragment)
        }
    }

    /**
     * This is true only when both hold: DisplayUtils.isSpecialRom() and an SDK_INT equal to N_MR1
     * (25). For example, a special ROM on API 24 or 26 still preloads.
     */
    private fun isSdk25RomDevice(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19876, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType!!)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return DisplayUtils.isSpecialRom() && Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1
    }
}
