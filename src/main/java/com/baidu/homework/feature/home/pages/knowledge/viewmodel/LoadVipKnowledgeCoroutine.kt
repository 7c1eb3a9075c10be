/*
 * Fetches VIP knowledge for a grade and applies one state update: list2 if non-empty, else list
 * cut to three entries if it has at least three, else the fallback reset; a failed fetch changes
 * nothing.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import com.baidu.homework.activity.search.newsearchv3.utils.FunctionAdapter
import com.meituan.robust.ChangeQuickRedirect
import app.ad.CallbackFunction1

object LoadVipKnowledgeCoroutine {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // 按年级拉取 VIP 知识点并更新界面状态
    suspend fun load(model: KnowledgeViewModel, gradeId: Int) {
        val result = model.repository.fetchVipKnowledge(gradeId)
        if (result.isFailure) return
        val data = result.getOrNull()
        if (data != null && !data.list2.isNullOrEmpty()) {
            KnowledgeViewModel.updateState(model, CallbackFunction1(data, 3))
            return
        }
        if (data != null && !data.list.isNullOrEmpty() && data.list.size >= 3) {
            // 只保留前三条
            for (i in data.list.lastIndex downTo 3) data.list.removeAt(i)
            KnowledgeViewModel.updateState(model, FunctionAdapter(data, 1))
            return
        }
        KnowledgeViewModel.updateState(model, FallbackStateLambda())
    }
}
