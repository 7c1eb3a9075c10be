/*
 * Fetches the home index for a grade and writes it into KnowledgeViewModel state. It first sets
 * homeDataStatus through HomeStateMapper kind 0. Then, unless PatchProxy reports either guarded
 * step supported, it applies two more state functions built from the same response.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2

object LoadHomeIndexCoroutine {

    suspend fun load(model: KnowledgeViewModel, gradeId: Int) {
        // A failed fetch yields null, and the method then returns without any state change.
        val homeIndexV2 = model.repository.fetchHomeIndex(gradeId).getOrNull()
        if (homeIndexV2 != null) {
            val cameraIcons = homeIndexV2.cameraIcons
            // Any icon list that is not exactly five long is replaced by the built-in set, so a
            // list of four icons is discarded while a list of five is kept.
            if (cameraIcons == null || cameraIcons.isEmpty() || homeIndexV2.cameraIcons.size != 5) {
                homeIndexV2.cameraIcons = KnowledgeViewModel.buildCameraIcons()
            }

            KnowledgeViewModel.updateState(model, HomeStateMapper(homeIndexV2, 0) as (KnowledgeUiState) -> KnowledgeUiState)
            if (!PatchProxy.proxy(arrayOf<Any?>(model, homeIndexV2), null, KnowledgeViewModel.changeQuickRedirect, true, 24090, arrayOf<Class<*>>(KnowledgeViewModel::class.java, KsnapiHomeIndexV2::class.java), Void.TYPE).isSupported) {
                if (!PatchProxy.proxy(arrayOf<Any?>(homeIndexV2), model, KnowledgeViewModel.changeQuickRedirect, false, 24078, arrayOf<Class<*>>(KsnapiHomeIndexV2::class.java), Void.TYPE).isSupported) {
                    model.setState(androidx.room.VipPoemStateFunction(homeIndexV2, 2) as (KnowledgeUiState) -> KnowledgeUiState)
                    model.setState(androidx.room.VipLogicTrainStateFunction(homeIndexV2, 2) as (KnowledgeUiState) -> KnowledgeUiState)
                }
            }
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
