/*
 * Runs a pending delayed deeplink as a dialog task: isEnable asks DelayDeeplinkUtil whether a link
 * is available, and execute starts the link, then reports to mExecuteListener with false after 100
 * ms.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import com.baidu.homework.activity.index.DelayDeeplinkUtil
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.common.task.Task2

class DeeplinkJumpTask : ZybDialogTask(10009) {


    override fun execute(activity: Activity) {
        DelayDeeplinkUtil.checkAndStartLink(activity)
        TaskExecutor.postDelayed(object : Task2() {
            override fun work() {
                // The this@DeeplinkJumpTask label is needed because a plain this inside the
                // anonymous Task2 would refer to that object.
                mExecuteListener?.executed(this@DeeplinkJumpTask, false)
            }
        }, 100)
    }

    override fun isEnable(): Boolean {
        return DelayDeeplinkUtil.checkLinkAvailable()
    }
}
