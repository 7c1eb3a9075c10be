/*
 * Reads homeAdImpState from a KnowledgeUiState through a property-reference object whose one
 * shared instance is INSTANCE. The getter lets PatchProxy answer first through
 * changeQuickRedirect. When the proxy result is not supported, it falls back to the plain property
 * read.
 */
package com.baidu.homework.feature.home.pages.knowledge

import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeUiState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.PropertyReference1Impl

class HomeAdImpStateProperty : PropertyReference1Impl(
    KnowledgeUiState::class.java, "homeAdImpState",
    "getHomeAdImpState()Lcom/baidu/homework/feature/home/pages/knowledge/viewmodel/HomeIMPStatus;", 0
) {

    override fun get(receiver: Any?): Any? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(receiver), this, changeQuickRedirect, false, 23724,
            arrayOf<Class<*>>(Any::class.java), Any::class.java
        )
        if (result.isSupported) {
            return result.result
        }
        // Any receiver that is null or not a KnowledgeUiState fails at this cast.
        return (receiver as KnowledgeUiState).homeAdImpState
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = HomeAdImpStateProperty()
    }
}
