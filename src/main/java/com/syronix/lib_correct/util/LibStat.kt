/*
 * Holds a set of string event-key constants and two providers looked up by route path through
 * ARouter. Each provider is resolved lazily on the first read of its getter and then reused.
 */
package com.syronix.lib_correct.util

import com.alibaba.android.arouter.launcher.ARouter
import com.syronix.lib_correct.export.IApmVLogProvider
import com.syronix.lib_correct.export.IEssayWritingProvider

object LibStat {

    @JvmField
    val GGJ_026 = "GGJ_026"
    @JvmField
    val GGJ_031 = "GGJ_031"
    @JvmField
    val H4L_002 = "H4L_002"
    @JvmField
    val H4L_003 = "H4L_003"
    @JvmField
    val GGJ_055 = "GGJ_055"
    @JvmField
    val GGJ_056 = "GGJ_056"
    @JvmField
    val GGJ_070 = "GGJ_070"

    /**
     * Resolved once by the lazy delegate; a null navigation result stays null through the nullable
     * cast, so callers must null-check.
     */
    private val essayWritingProvider by lazy {
        ARouter.getInstance().build("/correct_sdk/essay_writing").navigation() as IEssayWritingProvider?
    }

    private val apmVLogProvider by lazy {
        ARouter.getInstance().build("/correct_sdk/apmvlog").navigation() as IApmVLogProvider?
    }

    val mEssayWriting
        get() = essayWritingProvider


    val vLogService
        get() = apmVLogProvider

}
