/*
 * Hands FontManager's font check and download, with the application context, to TaskExecutor as a
 * Task2 instead of doing that work inside run.
 */
package com.baidu.homework.activity.index.tasks

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.task.Task2
import com.baidu.homework.common.task.TaskExecutor
import com.homework.launchmanager.task.DelayTask
import com.dradenor.parent.activity.web.font.FontManager

class DelayFontManagerTask : DelayTask(3000, "fontManager"){
    override fun run() {
        TaskExecutor.execute(object : Task2() {
            override fun work() {
                FontManager.checkFontsAndDownload(BaseApplication.getApplication())
            }
        })
    }
}
