/*
 * Shows the grade tips at startup by synchronously running a GradeTipsTask created under the same
 * name this launch task registers.
 */
package com.baidu.homework.activity.index.startup

import com.baidu.homework.activity.index.tasks.GradeTipsTask
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 年级提示
 */
class GradeHintDialogTask : LaunchTask(5000, "UpdateGradeHintDialogManager"){
    override fun execute() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4176, arrayOf(), Void.TYPE).isSupported) return
        // run is called directly, so the grade-tips work executes inside execute on the same
        // thread.
        GradeTipsTask("UpdateGradeHintDialogManager").run()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
