package com.baidu.homework.activity.index.tasks

import com.baidu.homework.activity.index.GradeHintDialogManager
import com.homework.launchmanager.task.DelayTask

class DelayUpdateGradeHintDialogTask : DelayTask(5_000, "UpdateGradeHintDialogManager") {
    override fun run() {
        // All grade hint dialog state handling lives in GradeHintDialogManager.
        GradeHintDialogManager.update()
    }

}
