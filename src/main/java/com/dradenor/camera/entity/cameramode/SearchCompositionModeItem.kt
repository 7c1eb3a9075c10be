/*
 * Configures the composition search mode with its strategy, id and statistic key, middle icon and
 * bottom tip text. It also sets flags for tips, icon rotation, relocation and the bubble guide.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.baidu.homework.base.AppContextHolder
import com.dradenor.camera.R
import com.dradenor.camera.strategy.cameramode.SearchCompositionCameraStrategy

open class SearchCompositionModeItem(
    modeName: String = AppContextHolder.getApplication().resources.getString(R.string.camera_base_search_composition_tab_name)
) : ModeItem(modeName), Parcelable {
    init {
        strategyClass = SearchCompositionCameraStrategy::class.java.name
        this.id = 12
        statistic = "12"
        needTip = true
        middleDrawable = R.drawable.sdk_camera_middle_new_icon_search_composition

        // The tip string is looked up from the application's resources when the item is
        // constructed, so it follows the locale active at that moment.
        bottomTip = AppContextHolder.getApplication().getString(R.string.camera_base_search_composition_middle_toast_text)
        supportIconRote = true
        needReLocationMode = true
        supportBubbleGuide = true
    }
}
