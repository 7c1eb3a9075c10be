/*
 * Calls EssayCorrectUtils.tryInitEssayCorrect when the launch manager runs this task.
 */
package com.baidu.homework.activity.index.tasks

import com.baidu.homework.activity.search.EssayCorrectUtils
import com.homework.launchmanager.task.DelayTask

class InitEssayCorrectTask : DelayTask(100, "InitEssayCorrectTask") {
    override fun run() {
        EssayCorrectUtils.tryInitEssayCorrect()
    }
}
