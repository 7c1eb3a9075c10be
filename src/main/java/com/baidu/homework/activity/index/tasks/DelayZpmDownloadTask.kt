/*
 * Starts the ZpmDownloader download and catches and ignores any Throwable it throws.
 */
package com.baidu.homework.activity.index.tasks

import com.baidu.homework.base.ZpmDownloader
import com.homework.launchmanager.task.DelayTask

class DelayZpmDownloadTask : DelayTask(3000, "zpmDownload") {

    override fun run() {
        try {
            ZpmDownloader.startDownload()
        } catch (e: Throwable) {
        }
    }
}
