package com.dradenor.camera.entity.cameramode

import android.os.Parcelable
import com.baidu.homework.base.AppContextHolder
import com.dradenor.camera.R
import com.dradenor.camera.enter.CameraDelegateManager
import com.dradenor.camera.strategy.cameramode.CorrectAllCameraStrategy

open class CorrectAllModeItem @JvmOverloads constructor(
        modeName: String = AppContextHolder.getApplication().getResources().getString(R.string.camera_base_fuse_tab_name)) : ModeItem(modeName), Parcelable {

    init {
        setStrategyClass(CorrectAllCameraStrategy::class.java.name)
        setId(9)
        setStatistic("9")
        // The plain middle drawable is 0 because the two per-mode drawables below are set instead.
        setMiddleDrawable(0)
        setMiddleDrawableMode1(R.drawable.sdk_camera_middle_new_icon_fuse)
        setMiddleDrawableMode2(R.drawable.sdk_camera_middle_new_icon_multiple)
        // Sub-tab titles and top-example flags are read from the config delegate once, at
        // construction.
        setSubTabLeftText(CameraDelegateManager.getInstance().getConfigDelegate().correctAllTitleEntity.mLeftTitle)
        setSubTabRightText(CameraDelegateManager.getInstance().getConfigDelegate().correctAllTitleEntity.mRightTitle)
        // The sub-tab variants of the gallery-limit and dialog setters are used here.
        setGalleryMaxPhotoCountWithSubTab(20)
        setModeChangeShowDialogWithSubTab(true)
        setSupportSubTab(true)
        setHaveTopExample(CameraDelegateManager.getInstance().getConfigDelegate().correctAllTopExampleEntity.haveTopExample)
        setHaveTopExampleLeft(CameraDelegateManager.getInstance().getConfigDelegate().correctAllTopExampleEntity.haveTopExampleLeft)
        setHaveTopExampleRight(CameraDelegateManager.getInstance().getConfigDelegate().correctAllTopExampleEntity.haveTopExampleRight)
        setBottomTip(AppContextHolder.getApplication().getString(R.string.camera_base_fuse_middle_toast_text))
        setSupportIconRote(true)
        setNeedReLocationMode(true)

    }
}
