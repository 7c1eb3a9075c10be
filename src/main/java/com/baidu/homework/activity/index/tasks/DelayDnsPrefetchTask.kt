/*
 * Asks DnsPrefetch to resolve one fixed search host ahead of use.
 */
package com.baidu.homework.activity.index.tasks

import com.baidu.homework.common.utils.DnsPrefetch
import com.homework.launchmanager.task.DelayTask

class DelayDnsPrefetchTask : DelayTask(3000, "dnsPrefetch"){
    override fun run() {
        DnsPrefetch.prefetch("search.app.example")
    }
}
