package com.baidu.homework.activity.index.tasks

import com.baidu.homework.base.BaseApplication
import com.dradenor.parent.activity.web.font.FontManager
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor
import app.ranking.RankedItem

/**
 * 功能子项：字体下载
 * 功能描述：检查字体并下载缺失的字体
 *
 */
class FontDownloadTask(name: String) : RankedItem(name) {

    override fun run() {
        // Font checking and downloading run on TaskExecutor, so run() returns without waiting.
        TaskExecutor.execute(FontCheckWork())
    }

    class FontCheckWork : Task() {
        override fun work() {
            FontManager.checkFontsAndDownload(BaseApplication.getApplication())
        }
    }
}
