package com.syronix.lib_correct.export

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter service interface, resolved at runtime from whichever module implements it.
 */
interface IApmVLogProvider : IProvider {

    fun openVLog()

    /** Shows one log line under key at the given level in the log view. */
    fun showApmVLog(key: String, msg: String?, msgLevel: Int)
}
