package com.baidu.homework.activity.index.tasks

import com.homework.launchmanager.task.DelayTask

class DelayUpdateGradeHintDialogTask : DelayTask(5_000, "UpdateGradeHintDialogManager") {
    override fun run() {
        // The grade hint refresh (GradeHintDialogManager.update) is GradeTipsTask's body.
        GradeTipsTask("UpdateGradeHintDialogManager").run()
    }

}
