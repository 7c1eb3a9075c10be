/*
 * Wraps reading homeLogicTrainStatus from a KnowledgeUiState as a property-reference object, with
 * INSTANCE as the shared copy. Each get asks PatchProxy first using changeQuickRedirect. When that
 * reports no support, the receiver is cast and the status is read directly.
 */
package com.baidu.homework.feature.home.pages.knowledge

import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeUiState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.PropertyReference1Impl

class HomeLogicTrainStatusProperty : PropertyReference1Impl(
    KnowledgeUiState::class.java, "homeLogicTrainStatus",
    "getHomeLogicTrainStatus()Lcom/baidu/homework/feature/home/pages/knowledge/viewmodel/HomeLogicTrainStatus;",
    0
) {

    override fun get(receiver: Any?): Any? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(receiver), this, changeQuickRedirect, false, 23728,
            arrayOf<Class<*>>(Any::class.java), Any::class.java
        )
        if (result.isSupported) {
            return result.result
        }
        // Passing null or anything other than a KnowledgeUiState throws at this cast.
        return (receiver as KnowledgeUiState).homeLogicTrainStatus
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = HomeLogicTrainStatusProperty()
    }
}
