/*
 * Builds a grade model on the IO dispatcher through the nested fetcher, which asks the helper for
 * its default model, then passes the result, possibly null, to the helper back on the caller's
 * context.
 */
package com.baidu.homework.activity.user.util

import com.baidu.homework.common.net.model.v1.Napiv2_user_getedusystemlist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EduSystemListLoader(private val helper: SelectGradeHelper) {
    suspend fun load() {
        val model = withContext(Dispatchers.IO) {
            EduSystemListFetcher(helper).fetch()
        }
        helper.setGradeData(model)
    }


    class EduSystemListFetcher(private val helper: SelectGradeHelper) {
        fun fetch(): Napiv2_user_getedusystemlist? {
            return helper.buildDefaultModel(helper.activity)
        }
    }
}
