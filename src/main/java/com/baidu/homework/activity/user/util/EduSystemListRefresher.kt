/*
 * Runs the helper's default-model build on the IO dispatcher via its nested fetcher, then returns
 * to the calling coroutine's context to give the result, which may be null, to the helper's grade
 * data setter.
 */
package com.baidu.homework.activity.user.util

import com.baidu.homework.common.net.model.v1.Napiv2_user_getedusystemlist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EduSystemListRefresher(private val helper: SelectGradeHelper) {
    suspend fun load() {
        val model = withContext(Dispatchers.IO) {
            EduSystemListRefresherFetcher(helper).fetch()
        }
        helper.setGradeData(model)
    }
    class EduSystemListRefresherFetcher(private val helper: SelectGradeHelper) {
        fun fetch(): Napiv2_user_getedusystemlist? {
            return helper.buildDefaultModel(helper.activity)
        }
    }
}
