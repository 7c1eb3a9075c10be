/*
 * Supplies the camera module, through ICameraConfigDelegate, with this app's settings: image width
 * and quality limits, user and grade ids, per-mode demo images and guide bubbles, sub-tab titles
 * and statistic event names. Most methods return fixed values or forward to app singletons, so the
 * camera module reads fresh values on every call. showExampleGuide reads preference flags that
 * exampleGuideDismiss writes, so a mode's guide keeps showing until it has been dismissed once.
 * showExampleGuide also clears SearchAdsHelper's essay-mode flag, so a call to it changes what the
 * next call returns.
 */
package com.baidu.homework.common.camera2

import android.app.Activity
import android.content.Context
import android.view.View
import com.baidu.homework.activity.homework.HomeworkSettings
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.activity.search.SearchAdsHelper
import com.baidu.homework.base.PermissionPreference
import com.baidu.homework.common.camera.CameraPreference
import com.baidu.homework.common.camera.timing.CameraStatHelper
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.photo.core.PhotoConstants
import com.baidu.homework.common.utils.PreferenceUtils2
import com.syronix.knowledge.R
import com.dradenor.camera.demo.DemoOpCallback
import com.dradenor.camera.enter.ICameraConfigDelegate
import com.dradenor.camera.enter.config.ISubTabClickConfig
import com.dradenor.camera.entity.CameraModeTextStyleConfigEntity
import com.dradenor.camera.entity.CameraStatisticType
import com.dradenor.camera.entity.GlobalConfigEntity
import com.dradenor.camera.entity.ModeBubbleConfig
import com.dradenor.camera.entity.SubTabTitleEntity
import com.dradenor.camera.entity.SubTabTopExampleEntity
import com.dradenor.camera.entity.SubTabWrongEntranceEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import com.dradenor.parent.stat.log

/**
 * 相机配置实现类
 *
 */
class CameraConfigDelegateImpl : ICameraConfigDelegate {

    /**
     * Each width and quality pair is read from PhotoConstants on every call, so any change there
     * takes effect on the next request.
     */
    override fun getWholeMaxWidth(): Int = PhotoConstants.wholeMaxWidth
    override fun getWholeQuality(): Int = PhotoConstants.wholeQuality
    override fun getSingleMaxWidth(): Int = PhotoConstants.singleMaxWidth
    override fun getSingleQuality(): Int = PhotoConstants.singleQuality
    override fun getFuseMaxWidth(): Int = PhotoConstants.fuseMaxWidth
    override fun getFuseQuality(): Int = PhotoConstants.fuseQuality


    /**
     * The result is nullable by signature; whatever CameraLauncher returns is passed on unchanged.
     */
    override fun jumpSDKCameraActivity(): Class<Activity>? = CameraLauncher.getManyQuestionsActivityClass()

    /**
     * Unlike the other width and quality pairs, the values for multiple mode are fixed here and do
     * not come from PhotoConstants.
     */
    override fun getMultipleMaxWidth(): Int = 1440

    override fun getMultipleQuality(): Int = 90

    /**
     * 是否支持jpeg格式
     */
    override fun getSupportJPEG(): Boolean = true

    /**
     * Only mode id 16 gets "去批改"; every other id, unknown ones included, gets "确定".
     */
    override fun galleryApplyButtonText(modelId: Int): String {
        return if (modelId == 16) "去批改" else "确定"
    }


    override fun getGradeId(): Int = GradeUtils.resolveGrade()

    override fun getUid(): Long = LoginManager.getInstance().uid

    /**
     * Whatever NewV2DraroLioActivity.requestLogId holds when this is called, turned into text with
     * toString.
     */
    override fun getPicLogId(): String = NewV2DraroLioActivity.requestLogId.toString()

    /**
     * Works with setCameraPermissionTipped below, which only ever writes true; nothing here sets
     * the flag back to false.
     */
    override fun getCameraPermissionTipped(): Boolean {
        return PreferenceUtils2.getBoolean(PermissionPreference.CAMERA_PERMISSION_TIPPED)
    }

    override fun setCameraPermissionTipped() {
        PreferenceUtils2.setBoolean(PermissionPreference.CAMERA_PERMISSION_TIPPED, true)
    }

    override fun getAskStatusHolderStatus() = HomeworkSettings.getInstance().status

    /**
     * Each listed type maps to one event name; any other CameraStatisticType falls into the empty
     * else branch and is not logged.
     */
    override fun cameraStatistics(type: CameraStatisticType) {
        when (type) {
            CameraStatisticType.LIVE_CAMERA_GALLERY -> log("PARENT_CAMERA_GALLERY")
            CameraStatisticType.LIVE_CAMERA_TAKE_DATA_NULL -> log("PARENT_CAMERA_TAKE_DATA_NULL")
            CameraStatisticType.LIVE_CAMERA_GO_CROP -> log("PARENT_CAMERA_GO_CROP")
            CameraStatisticType.LIVE_CAMERA_PORTRAIT -> log("PARENT_CAMERA_PORTRAIT")
            CameraStatisticType.LIVE_SYSTEM_GO_CROP -> log("PARENT_SYSTEM_GO_CROP")
            CameraStatisticType.LIVE_GALLERY_GO_CROP -> log("PARENT_GALLERY_GO_CROP")
            else -> { }
        }
    }

    override fun cameraCheckGoBtnTips() = com.dradenor.camera.R.drawable.sdk_camera_gallery_go_tips

    override fun getNewUserNLog() = ""

    override fun ubaPerformanceTail() = "_camera_crop"

    override fun takePicInNewWay() = false

    /**
     * Builds a new list on each call. For example, mode 11 gets the three example backgrounds
     * shared with modes 9 and 14, while mode 7 gets an empty list.
     */
    override fun getDemoImagesList(strategy: BaseCameraStrategy): ArrayList<Int> {
        val modeId = strategy.modeItem.id
        return when (modeId) {
            5 -> arrayListOf(com.dradenor.camera.R.drawable.fuse_correct_guide_example)
            6 -> arrayListOf(R.drawable.fuse_handwriting_guide_example)
            9, 11, 14 -> arrayListOf(
                com.dradenor.camera.R.drawable.fuse_search_camera_math_example_bg,
                com.dradenor.camera.R.drawable.fuse_search_camera_chinese_example_bg,
                com.dradenor.camera.R.drawable.fuse_search_camera_english_example_bg
            )
            16 -> arrayListOf(R.drawable.fuse_essay_correct_guide_example)
            else -> arrayListOf()
        }
    }

    override fun getWrongDemoImage() = R.drawable.ic_wrong_book_demo

    /**
     * The checks run in order and the first match wins. With mode 16 and its tip flag still false,
     * the method returns true before the SearchAdsHelper check, so the essay-mode flag is left
     * untouched. With the tip flag already true and isEssayMode true, the flag is cleared and the
     * method returns true, so the next call returns false.
     */
    override fun showExampleGuide(strategy: BaseCameraStrategy): Boolean {
        // All four preference flags are read on every call, whatever the mode.
        val showCorrectTips = PreferenceUtils2.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_TIP)
        if (strategy.modeItem.id == 5 && !showCorrectTips) {
            return true
        }
        val showWirintTips = PreferenceUtils2.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_WIRING_TIP)
        if (strategy.modeItem.id == 6 && !showWirintTips) {
            return true
        }
        val showEssayCorrectTips = PreferenceUtils2.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_ESSAY_CORRECT_TIP)
        if (strategy.modeItem.id == 16 && !showEssayCorrectTips) {
            return true
        }
        val correctAllTips = PreferenceUtils2.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_ALL_TIP)
        if (strategy.modeItem.id == 9 && !correctAllTips) {
            return true
        }
        // This is the only branch with a side effect: it consumes the one-time essay-mode request.
        if (16 == strategy.modeItem.id && SearchAdsHelper.isEssayMode()) {
            SearchAdsHelper.setEssayMode(false)
            return true
        }
        return false
    }

    /**
     * Sets the flag that showExampleGuide checks for the same mode, so that mode's guide stops
     * showing. Modes 5 and 6 also log a statistic event. Any other id, such as 11 or 14, does
     * nothing.
     */
    override fun exampleGuideDismiss(strategy: BaseCameraStrategy) {
        when (strategy.modeItem.id) {
            5 -> {
                CameraStatHelper.log("PS_N16_1_1", "newUser", CameraStatHelper.getNewUserFlag())
                PreferenceUtils2.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_TIP, true)
            }
            6 -> {
                CameraStatHelper.log("PS_N16_1_1", "newUser", CameraStatHelper.getNewUserFlag())
                PreferenceUtils2.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_WIRING_TIP, true)
            }
            9 -> PreferenceUtils2.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_ALL_TIP, true)

            16 -> PreferenceUtils2.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_ESSAY_CORRECT_TIP, true)
        }
    }

    /**
     * Only mode 9 gets a top text; every other mode gets an empty one.
     */
    override fun getDemoTopText(strategy: BaseCameraStrategy): String {
        return if (strategy.modeItem.id == 9) "支持1-6年级语数英检查" else ""
    }

    /**
     * Adds nothing here and returns the interface's default view.
     */
    override fun customDemoView(
        context: Context,
        strategy: BaseCameraStrategy,
        onOpCallback: DemoOpCallback
    ): View? {
        return super.customDemoView(context, strategy, onOpCallback)
    }

    /**
     * Bubble guides are configured only for modes 5 and 6, with opposite sides and different
     * arrowType values.
     */
    override fun getShowBubbleGuideConfigs(): List<ModeBubbleConfig> {
        return listOf(
            ModeBubbleConfig(
                5,
                R.drawable.fuse_correct_guide_bubble_middle,
                isLeft = false,
                arrowType = 1
            ),
            ModeBubbleConfig(
                6,
                R.drawable.ic_camera_hand_writing_guide_bubble,
                isLeft = true,
                arrowType = 2
            )
        )
    }

    /**
     * Modes not listed here, such as 5 or 11, fall back to the generic example click image.
     */
    override fun getGuideClickImage(strategy: BaseCameraStrategy): Int {
        return when (strategy.modeItem.id) {
            6 -> R.drawable.fuse_handwriting_guide_bubble_middle
            9 -> R.drawable.fuse_correct_all_guide_bubble_middle
            16 -> R.drawable.fuse_essay_correct_guide_bubble_middle
            14 -> R.drawable.fuse_take_paper_guide_bubble_middle
            else -> R.drawable.fuse_search_camera_example_guide_click
        }
    }

    /**
     * Returns a new entity on each call: gallery, flash and mode tab are shown, and the demo is
     * hidden.
     */
    override fun getGlobalConfigEntity(): GlobalConfigEntity {
        // only the third, fourth, seventh and eighth options are set, the rest keep their defaults
        return GlobalConfigEntity(
            showGallery = true,
            showFlash = true,
            showModeTab = true,
            showDemo = false
        )
    }

    /**
     * Returns a new CameraSubTabConfig on each call, so no click state is kept between calls.
     */
    override fun getSubTabClickConfig(): ISubTabClickConfig {
        return CameraSubTabConfig()
    }

    /**
     * Each title entity holds two sub-tab labels in constructor order; the one for
     * translate-and-read keeps the interface default.
     */
    override fun getCorrectAllTitleEntity(): SubTabTitleEntity {
        return SubTabTitleEntity("整页", "多张")
    }

    override fun getDraroLioAllTitleEntity(): SubTabTitleEntity {
        return SubTabTitleEntity("整页", "单题")
    }

    override fun getTranslateAndReadTitleEntity(): SubTabTitleEntity {
        return super.getTranslateAndReadTitleEntity()
    }

    override fun getTranslateAllTitleEntity(): SubTabTitleEntity {
        return SubTabTitleEntity("拍照翻译", "拍照取词")
    }

    override fun getWrongAndPaperAllTitleEntity(): SubTabTitleEntity {
        return SubTabTitleEntity("错题收集", "试卷还原")
    }

    /**
     * Both top-example entities use the same flags: the bubble text is hidden, and the top button
     * and guide are shown.
     */
    override fun getCorrectAllTopExampleEntity(): SubTabTopExampleEntity {
        return SubTabTopExampleEntity(isShowTopBubbleTv = false, isShowTopBtn = true, isShowTopGuide = true)
    }

    override fun getWrongRetrainingAllTopExampleEntity(): SubTabTopExampleEntity {
        return SubTabTopExampleEntity(isShowTopBubbleTv = false, isShowTopBtn = true, isShowTopGuide = true)
    }

    /**
     * All three wrong-entrance views are turned off.
     */
    override fun getWrongRetrainingAllWrongEntrance(): SubTabWrongEntranceEntity {
        return SubTabWrongEntranceEntity(isShowRecommendView = false, isShowWrongListView = false, isShowBottomView = false)
    }

    /**
     * Keeps the interface's default text style.
     */
    override fun getCameraModeTextStyleConfigEntity(): CameraModeTextStyleConfigEntity {
        return super.getCameraModeTextStyleConfigEntity()
    }
}
