/*
 * When run, shows the jump popup over whichever activity is on top at that moment, using the
 * stored url, flowPond and fallback.
 */
package com.baidu.homework.common

import com.baidu.homework.base.BaseApplication

class DelayedPopupTask(
    private val url: String,
    private val flowPond: String?,
    private val fallback: Runnable?
) : Runnable {
    override fun run() {
        JumpPopupDialog.launcher.showJumpDialog(BaseApplication.getTopActivity(), url, flowPond, fallback)
    }
}
