/*
 * Asks Glide to preload four PAG files from the CDN, one request per URL.
 */
package com.baidu.homework.activity.index.tasks

import com.baidu.homework.base.BaseApplication
import com.bumptech.glide.Glide
import com.homework.launchmanager.task.DelayTask

class GlidePagPreloadTask : DelayTask(3000, "GlidePagPreloadTask") {
    override fun run() {
        val pagList = listOf(
            "https://cdn.example/appClient/wrong_book_operation_guide.pag",
            "https://cdn.example/appClient/paper_load_v2.pag",
            "https://cdn.example/appClient/loading.pag",
            "https://cdn.example/appClient/many_search_result_guide_v2.pag"
        )
        pagList.forEach {
            // The application context is used, so these requests are not tied to any activity's
            // lifecycle.
            Glide.with(BaseApplication.getApplication()).load(it).preload()
        }
    }
}
