/*
 * Exposes KnowledgeUiState.floatButtonStatus as a property reference whose get reads that field
 * from the receiver, unless an installed patch redirect handles the call first.
 */
package com.baidu.homework.feature.home.pages.knowledge

import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeUiState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.PropertyReference1Impl

object FloatButtonStatusProperty :
    PropertyReference1Impl(
        KnowledgeUiState::class.java,
        "floatButtonStatus",
        "getFloatButtonStatus()Lcom/baidu/homework/feature/home/pages/knowledge/viewmodel/HomeFloatButtonStatus;",
        0
    ) {
    /**
     * This is the patch hook that get reads; while it is null or does not handle the call, the
     * plain field read runs.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    public override operator fun get(receiver: Any?): Any? {
        val patchRedirect: ChangeQuickRedirect? = FloatButtonStatusProperty.changeQuickRedirect
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(receiver),
            this,
            patchRedirect,
            false,
            23732,
            arrayOf(Any::class.java),
            Any::class.java
        )
        // A null receiver or one that is not a KnowledgeUiState makes the cast below throw.
        return if (result.isSupported) {
            result.result
        } else (receiver as KnowledgeUiState).floatButtonStatus
    }
}
