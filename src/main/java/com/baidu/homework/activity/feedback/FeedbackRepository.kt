/*
 * Posts two requests through one network data source: fetching a scene's feedback configuration,
 * and submitting a score with tags and free text. Both are suspend calls. Callers read the
 * returned results through getOrNull and isSuccess. onCleared passes cleanup on to the data
 * source.
 */
package com.baidu.homework.activity.feedback

import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.dradenor.base.data.datasource.CommonNetDataSource
import com.dradenor.base.data.ext.postSync
import com.dradenor.base.data.repository.IRepository
import com.dradenor.gson.GsonUtils
import com.dradenor.parent.common.net.model.v1.KsnapiNpsSubmit
import com.dradenor.parent.common.net.model.v1.KsnpaiNpsSceneConf

class FeedbackRepository : IRepository {
    val dataSource: CommonNetDataSource = CommonNetDataSource()

    /**
     * The !! throws NullPointerException if buildInput returns null, before any request is posted.
     */
    suspend fun fetchSceneConf(sceneName: String) =
        dataSource
            .postSync<KsnpaiNpsSceneConf>(KsnpaiNpsSceneConf.Input.buildInput(sceneName)!!)


    /**
     * The grade is read at call time, and the tag list is sent as a single JSON string rather than
     * as separate fields.
     */
    suspend fun submitNps(sceneName: String, score: Int, tagList: List<String>, customizeFeedback: String) =
        dataSource
            .postSync<KsnapiNpsSubmit>(
                KsnapiNpsSubmit.Input.buildInput(
                    GradeHelper.getCurrentGrade(),
                    0,
                    sceneName,
                    score,
                    GsonUtils.toJson(tagList),
                    customizeFeedback
                )!!
            )

    override fun onCleared() {
        dataSource.onCleared()
    }
}
