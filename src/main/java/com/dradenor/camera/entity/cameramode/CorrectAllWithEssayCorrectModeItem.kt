/*
 * Describes the camera mode that combines whole-page correction with essay correction as three
 * sub-tabs, by filling the inherited ModeItem fields in its init block. Per-tab titles, toasts and
 * top-example flags come from the CameraDelegateManager config delegate, while drawables, tips and
 * photo limits are fixed here. Everything is read once during construction, so a later config
 * change does not reach an item already built, and AppContext.context must be usable when the
 * default name is resolved.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable

import com.baidu.homework.base.AppContext
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.strategy.cameramode.CorrectAllWithEssayCorrectCameraStrategy

/**
 * 全部批改 和 作文批改组合模式  相关配置
 */
open class CorrectAllWithEssayCorrectModeItem(modeName: String =  AppContext.context.resources.getString(R.string.camera_approval_question_correct)):
    ModeItem(modeName),
    Parcelable {

    init {
        strategyClass = CorrectAllWithEssayCorrectCameraStrategy::class.java.name
        // id and statistic are set independently, so they need not match: here they are 19 and
        // "9".
        id = 19
        statistic = "9"
        // There is no single centre icon because each sub-tab has its own drawable below. These
        // are the same drawables that FuseModeItem, MultipleModeItem and EssayCorrectModeItem use
        // on their own.
        middleDrawable = 0
        middleDrawableMode1 = R.drawable.camera_action_correct_all
        middleDrawableMode2 = R.drawable.camera_action_common
        middleDrawableMode3 = R.drawable.camera_action_essay_correct
        val titleEntity = CameraDelegateManager.getInstance().configDelegate.getCorrectAllWithEssayCorrectTitleEntity()
        subTabLeftText = titleEntity.mLeftTitle
        subTabThirdText = titleEntity.mThirdTitle
        subTabRightText = titleEntity.mRightTitle
        subTabLeftToastText = titleEntity.mLeftToast
        subTabThirdToastText = titleEntity.mThirdToast
        subTabRightToastText = titleEntity.mRightToast
        // The left and right tabs allow up to 20 photos and the third (essay) tab allows 3, the
        // same caps as MultipleModeItem and EssayCorrectModeItem.
        galleryMaxPhotoCountWithSubTab = 20
        galleryMaxPhotoCountWithSubTabThird = 3
        modeChangeShowDialogWithSubTab = true //设置 子tab 切换弹框
        isSupportSubTab = true
        haveTopExample = CameraDelegateManager.getInstance().configDelegate.getCorrectAllWithEssayCorrectTopExampleEntity().haveTopExample
        haveTopExampleLeft = CameraDelegateManager.getInstance().configDelegate.getCorrectAllWithEssayCorrectTopExampleEntity().haveTopExampleLeft
        haveTopExampleRight = CameraDelegateManager.getInstance().configDelegate.getCorrectAllWithEssayCorrectTopExampleEntity().haveTopExampleRight
        haveTopExampleThird = CameraDelegateManager.getInstance().configDelegate.getCorrectAllWithEssayCorrectTopExampleEntity().haveTopExampleThird
        bottomTip = AppContext.context.getString(R.string.camera_bottom_tip_approval_question_correct)
        bottomTipLeft = AppContext.context.getString(R.string.camera_bottom_tip_approval_question_correct)
        bottomTipRight = AppContext.context.getString(R.string.camera_bottom_tip_approval_question_correct)
        bottomTipThird = AppContext.context.getString(R.string.camera_bottom_tip_essay_correct)
        supportIconRote = true
        needReLocationMode = true
    }
}
