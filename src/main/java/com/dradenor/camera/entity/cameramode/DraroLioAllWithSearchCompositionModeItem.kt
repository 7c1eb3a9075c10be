/*
 * Configures the mode that combines multi-question search with composition search as three
 * sub-tabs, writing the inherited ModeItem fields in its init block. Top-example flags, sub-tab
 * titles and toasts are each copied from a single entity fetched from the CameraDelegateManager
 * config delegate, and drawables and tips are fixed resources. Values are copied during
 * construction, so later config changes only show up in a new instance.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable

import com.baidu.homework.base.AppContext
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.strategy.cameramode.DraroLioAllWithSearchCompositionCameraStrategy

/**
 * 多题型搜题 和 搜作文组合模式  相关配置
 */
open class DraroLioAllWithSearchCompositionModeItem(modeName: String =  AppContext.context.resources.getString(R.string.camera_drarolio_and_multitopic)):
    ModeItem(modeName),
    Parcelable {

    init {
        strategyClass = DraroLioAllWithSearchCompositionCameraStrategy::class.java.name
        // Unlike the essay-correct combination, id and statistic share the same value, 20.
        id = 20
        statistic = "20"
        // Set to 0 because each sub-tab supplies its own icon through middleDrawableMode1 to
        // middleDrawableMode3.
        middleDrawable = 0
        val topExampleEntity = CameraDelegateManager.getInstance().configDelegate.getDraroLioAllWithSearchCompositionTopExampleEntity()
        haveTopExample = topExampleEntity.haveTopExample
        haveTopExampleLeft = topExampleEntity.haveTopExampleLeft
        haveTopExampleRight = topExampleEntity.haveTopExampleRight
        haveTopExampleThird = topExampleEntity.haveTopExampleThird
        isSupportSubTab = true
        middleDrawableMode1 = R.drawable.camera_action_multitopic_and_search_composition_left_new
        middleDrawableMode2 = R.drawable.camera_action_multitopic_and_search_composition_right_new
        middleDrawableMode3 = R.drawable.camera_action_multitopic_and_search_composition_third_new
        val titleEntity = CameraDelegateManager.getInstance().configDelegate.getDraroLioAllWithSearchCompositionTitleEntity()
        subTabLeftText = titleEntity.mLeftTitle
        subTabRightText = titleEntity.mRightTitle
        subTabThirdText = titleEntity.mThirdTitle
        subTabLeftToastText = titleEntity.mLeftToast
        subTabRightToastText = titleEntity.mRightToast
        subTabThirdToastText = titleEntity.mThirdToast
        // The general tip and the right tab share one string, the left tab reuses the
        // multi-picture item search tip, and the third tab has its own. No per-tab gallery limits
        // or switch dialog are set, so those fields keep ModeItem's values.
        bottomTip = AppContext.context.getString(R.string.camera_bottom_tip_multitopic_and_search_composition)
        bottomTipLeft = AppContext.context.getString(R.string.camera_bottom_tip_multi_pic_item_search)
        bottomTipRight = AppContext.context.getString(R.string.camera_bottom_tip_multitopic_and_search_composition)
        bottomTipThird = AppContext.context.getString(R.string.camera_bottom_tip_multitopic_and_search_composition_third)
        supportIconRote = true
        needReLocationMode = true
    }
}
