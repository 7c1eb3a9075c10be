/*
 * Configures a two-sub-tab mode for WrongRetrainingAllCameraStrategy that pairs the wrong-question
 * and paper-retraining icons. Most of its behaviour comes from the config delegate. The
 * top-example and wrong-entrance flags each arrive as a general value plus left and right
 * variants, and the tab titles and the sub-tab gallery limit are read from config too. All of
 * these are captured once, when the constructor runs.
 */
package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.baidu.homework.base.AppContextHolder
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.strategy.cameramode.WrongRetrainingAllCameraStrategy

open class WrongRetrainingAllModeItem(
    modeName: String = "错题重练"
) : ModeItem(modeName), Parcelable {
    init {
        strategyClass = WrongRetrainingAllCameraStrategy::class.java.name
        this.id = 11
        statistic = "11"
        middleDrawable = 0

        // Each of the three flags calls the getter separately, so every read goes through
        // getInstance() and the delegate again rather than reusing one entity.
        haveTopExample = CameraDelegateManager.getInstance().configDelegate.getWrongRetrainingAllTopExampleEntity().haveTopExample
        haveTopExampleLeft = CameraDelegateManager.getInstance().configDelegate.getWrongRetrainingAllTopExampleEntity().haveTopExampleLeft
        haveTopExampleRight = CameraDelegateManager.getInstance().configDelegate.getWrongRetrainingAllTopExampleEntity().haveTopExampleRight

        isSupportSubTab = true

        // The wrong-entrance flags follow the same pattern as the top-example flags above: a
        // general value plus left and right variants, each fetched by its own call.
        showWrongEntrance = CameraDelegateManager.getInstance().configDelegate.getWrongRetrainingAllWrongEntrance().showWrongEntrance
        showWrongEntranceLeft = CameraDelegateManager.getInstance().configDelegate.getWrongRetrainingAllWrongEntrance().showWrongEntranceLeft
        showWrongEntranceRight = CameraDelegateManager.getInstance().configDelegate.getWrongRetrainingAllWrongEntrance().showWrongEntranceRight

        middleDrawableMode1 = R.drawable.sdk_camera_middle_new_icon_wrong
        middleDrawableMode2 = R.drawable.sdk_camera_middle_new_icon_paper_retraining

        subTabLeftText =
            CameraDelegateManager.getInstance().configDelegate.getWrongAndPaperAllTitleEntity().mLeftTitle
        subTabRightText =
            CameraDelegateManager.getInstance().configDelegate.getWrongAndPaperAllTitleEntity().mRightTitle

        // The sub-tab photo limit comes from config, whereas TakePaperModeItem hard-codes 20 in
        // galleryMaxPhotoCount.
        galleryMaxPhotoCountWithSubTab = CameraDelegateManager.getInstance().configDelegate.paperRetainingPicMaxCount

        modeChangeShowDialogWithSubTab = true

        // Reuses the whole-mode toast text that WholeModeItem and DraroLioAllModeItem also show.
        bottomTip = AppContextHolder.getApplication().getString(R.string.camera_base_whole_middle_toast_text)
        supportIconRote = true
        needReLocationMode = true
    }
}
