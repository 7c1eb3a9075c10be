/*
 * Requests the knowledge user-center data for the current grade and turns the outcome into
 * TabUserViewModel state. invoke builds the request input, then passes it to the repository's data
 * source together with a success listener and an error listener. Each listener holds the same view
 * model and calls applyState: the success listener with the response, the error listener with the
 * NetException.
 */
package com.baidu.homework.activity.user.user_tab

import com.meituan.robust.ChangeQuickRedirect
import com.baidu.homework.activity.newhomepage.d_home.publish.PublishClickListener
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.model.v1.KsnapiKnowledgeUcenter

import app.print.support.FeatureFlags

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

/**
 * 知识用户中心数据拉取
 */
class KnowledgeUcenterFetch(
    private val viewModel: TabUserViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository: TabUserRepository = this.viewModel.repository
        val successCallback = KnowledgeUcenterSuccessCallback(this.viewModel)
        val errorCallback = KnowledgeUcenterErrorCallback(this.viewModel)
        val grade = GradeHelper.getCurrentGrade()
        // The flag is 1 while FeatureFlags reports enabled and 0 otherwise, and it goes into the
        // input beside the grade.
        val flag = if (FeatureFlags.isEnabled()) 1 else 0
        val params = JSONObject()
        // Both extra parameters carry the string "1" and are sent as one JSON object text.
        params.put("jzb_family_account", "1")
        params.put("JZB_my_books_optimization", "1")
        val input = KsnapiKnowledgeUcenter.Input.buildInput(grade, flag, params.toString())
        // buildInput can yield null, and then !! throws NullPointerException out of invoke before
        // anything is posted.
        repository.dataSource.post(input!!, successCallback, errorCallback)
    }

    /**
     * 知识看板 成功
     */
    class KnowledgeUcenterSuccessCallback(private val model: TabUserViewModel) :
        NetRequest.ResponseListener<KsnapiKnowledgeUcenter>() {

        override fun onResponse(knowledgeUcenter: KsnapiKnowledgeUcenter) {
            TabUserViewModel.applyState(model, androidx.room.KnowledgeCenterStateFunction(knowledgeUcenter, 2))
        }
    }

    /**
     * 知识看板 失败
     */
    class KnowledgeUcenterErrorCallback(private val model: TabUserViewModel) :
        NetRequest.ErrorListener() {

        override fun onErrorResponse(netError: NetException) {
            TabUserViewModel.applyState(model, PublishClickListener(netError, 1))
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
