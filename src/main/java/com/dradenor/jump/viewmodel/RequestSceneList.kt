/*
 * Fetches props for a type, publishes them as a new scene state, then publishes the state of the
 * prop matching sceneId.
 */
package com.dradenor.jump.viewmodel

import android.app.Activity
import com.dradenor.jump.models.SportsSportProplist
import com.dradenor.jump.utils.SPUtil

/**
 * 请求场景列表
 */
suspend fun SportViewModel.requestSceneList(
    type: Int,
    context: Activity,
    sceneId: Int
) {
    mRepo.executeRequest<SportsSportProplist>(
        context,
        SportsSportProplist.Input.buildInput(type)
    )?.let {
        if (it.propList.size <= 0) {
            return@let
        }
        sendUiState(SceneNewState(this, it))
        it.propList.forEach { item ->
            if (sceneId == item.id) {
                sendUiState(PreStatusFromPropItem(item))
                // This non-local return ends requestSceneList at the first matching id.
                return
            }
        }
    } ?: apply {
        SPUtil.updateSceneId(0)
        return
    }
}
