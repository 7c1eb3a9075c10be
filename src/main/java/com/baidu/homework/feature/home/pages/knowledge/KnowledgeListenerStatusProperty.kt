/*
 * Reads knowledgeListenerStatus from a KnowledgeUiState as a property-reference object, shared
 * through INSTANCE. Before reading, get hands the receiver to PatchProxy with changeQuickRedirect.
 * A supported result replaces the direct read.
 */
package com.baidu.homework.feature.home.pages.knowledge

import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeUiState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.PropertyReference1Impl

class KnowledgeListenerStatusProperty : PropertyReference1Impl(
    KnowledgeUiState::class.java, "knowledgeListenerStatus",
    "getKnowledgeListenerStatus()Lcom/baidu/homework/feature/home/pages/knowledge/viewmodel/KnowledgeListenerStatus;",
    0
) {

    override fun get(receiver: Any?): Any? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(receiver), this, changeQuickRedirect, false, 23726,
            arrayOf<Class<*>>(Any::class.java), Any::class.java
        )
        // A supported proxy result is returned without any check on its type, so the caller gets
        // whatever the proxy returned.
        if (result.isSupported) {
            return result.result
        }
        return (receiver as KnowledgeUiState).knowledgeListenerStatus
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = KnowledgeListenerStatusProperty()
    }
}
