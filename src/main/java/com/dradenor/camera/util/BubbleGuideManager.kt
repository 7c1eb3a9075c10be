package com.dradenor.camera.util

import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.entity.ModeBubbleConfig
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy

object BubbleGuideManager {

    @JvmStatic
    fun takeFirstBubble(strategyList: List<BaseCameraStrategy>?): ModeBubbleConfig? {
        // Gives the bubble with the smallest priority value, or null when there are no configs or
        // none match.
        return getBubbleConfigs(strategyList)?.firstOrNull()
    }

    // Keeps bubbles whose mode is in the strategy list and that can be shown, ordered by priority
    private fun getBubbleConfigs(strategyList: List<BaseCameraStrategy>?): List<ModeBubbleConfig>? {
        // A bubble is kept only if some strategy's mode id equals its modelId and canShow() is
        // true. sortedBy is stable, so equal priorities keep config order.
        return CameraDelegateManager.getInstance().configDelegate.getShowBubbleGuideConfigs()?.filterNotNull()?.filter { bubble ->
            strategyList?.firstOrNull { it.modeItem.id == bubble.modelId }?.let { bubble.canShow() } == true
        }?.asSequence()?.sortedBy { it.priority }?.toList()
    }
}
