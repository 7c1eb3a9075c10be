/*
 * Receives Robust patch callbacks and writes each one to HotFixManager.log. Errors and apply
 * results also go out as stat events through the String log extension. Apply results are
 * additionally sent to RlogCrashReporter. Fetch callbacks only write the local log.
 */
package com.baidu.homework.hotfix

import com.baidu.homework.common.utils.RlogCrashReporter
import com.meituan.robust.Patch
import com.meituan.robust.RobustCallBack
import com.dradenor.parent.stat.log

class HotFixCallback : RobustCallBack {
    override fun exceptionNotify(throwable: Throwable, where: String) {
        HotFixManager.log("exceptionNotify where: $where , $throwable")
        "HOTFIX_APPLY_ERROR".log("where", where, "exception", throwable.message.orEmpty())
    }

    override fun logNotify(logStr: String, where: String) {
        HotFixManager.log("logNotify log: $logStr, where$where")
    }

    override fun onPatchApplied(result: Boolean, patch: Patch) {
        HotFixManager.log("onPatchApplied result: $result,patch: ${patch.name}")
        "HOTFIX_UPDATE".log("result", result.toString(), "patch", patch.name)
        // Sends event code 0 with the result as text, plus the patch name and its temp path, so a
        // failed apply can be matched to its file.
        RlogCrashReporter.reportHotfixEvent(0, result.toString(), patch.name, patch.tempPath)
    }

    override fun onPatchFetched(result: Boolean, isNet: Boolean, patch: Patch) {
        HotFixManager.log("onPatchFetched result: $result, isNet: $isNet,patch: ${patch.name}")
    }

    override fun onPatchListFetched(result: Boolean, isNet: Boolean, patches: List<Patch>) {
        HotFixManager.log("onPatchListFetched result: $result,isNet: $isNet")
        // An empty list logs only the summary line above.
        for (patch: Patch in patches) {
            HotFixManager.log("onPatchListFetched patch: ${patch.name}")
        }
    }
}
