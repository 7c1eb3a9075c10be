/*
 * Supplies the camera SDK's ICameraConfigDelegate with host-app values: image compression limits,
 * user and grade ids, preference-backed flags, statistics event mapping and per-mode guide
 * content. Most methods return a constant or forward to a host helper, while the mode-dependent
 * ones switch on strategy.modeItem.id. The example-guide flow pairs showExampleGuide, which reads
 * four dismissal preferences, with exampleGuideDismiss, which sets the matching preference so the
 * guide is not offered again. The class holds no fields; what persists lives in PreferenceUtil and
 * EssayCorrectUtils.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import com.baidu.homework.activity.homework.HomeworkUbaTracker
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.EssayCorrectUtils
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.base.PermissionPreference
import com.baidu.homework.common.camera.CameraPreference
import com.baidu.homework.common.camera.util.CameraUtil
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.photo.core.PhotoCoreConstants
import com.baidu.homework.common.utils.AppAbKeyManager
import com.baidu.homework.common.utils.PreferenceUtil
import com.dradenor.camera.enter.ICameraConfigDelegate
import com.dradenor.camera.enter.config.ISubTabClickConfig
import com.dradenor.camera.entity.CameraStatisticType
import com.dradenor.camera.entity.GlobalConfigEntity
import com.dradenor.camera.entity.ModeBubbleConfig
import com.dradenor.camera.entity.SubTabTitleEntity
import com.dradenor.camera.entity.SubTabTopExampleEntity
import com.dradenor.camera.entity.SubTabWrongEntranceEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import com.dradenor.parent.stat.log

class ZybConfigDelegate : ICameraConfigDelegate {
    override fun jumpSDKCameraActivity(): Class<Activity> {
    // The activity class comes from SearchCameraEnterUtil, so the screen the SDK opens follows
    // that helper's choice.
    return SearchCameraEnterUtil.getJumpToCameraActivityClass()
    }

    /**
     * Multiple-capture limits are fixed values here, unlike the single, whole and fuse limits
     * further down, which are read from PhotoCoreConstants.
     */
    override fun getMultipleMaxWidth(): Int {
        return 1440
    }

    override fun getMultipleQuality(): Int {
        return 90
    }

    override fun getGradeId(): Int {
        return GradeHelper.getCurrentGrade()
    }

    override fun getUid(): Long {
        // The login uid is converted with toLong() to match the Long the interface requires.
        return LoginManager.getInstance().uid.toLong()
    }

    override fun cameraStatistics(type: CameraStatisticType) {
        // Six SDK statistic types are mapped to host event names by replacing the LIVE_ prefix
        // with PARENT_. Any other type falls into the empty else branch and is not logged.
        when(type){
            CameraStatisticType.LIVE_GALLERY_GO_CROP -> {
                log("PARENT_GALLERY_GO_CROP")
            }
            CameraStatisticType.LIVE_SYSTEM_GO_CROP -> {
                log("PARENT_SYSTEM_GO_CROP")
            }
            CameraStatisticType.LIVE_CAMERA_PORTRAIT -> {
                log("PARENT_CAMERA_PORTRAIT")
            }
            CameraStatisticType.LIVE_CAMERA_GO_CROP -> {
                log("PARENT_CAMERA_GO_CROP")
            }
            CameraStatisticType.LIVE_CAMERA_TAKE_DATA_NULL -> {
                log("PARENT_CAMERA_TAKE_DATA_NULL")
            }
            CameraStatisticType.LIVE_CAMERA_GALLERY -> {
                log("PARENT_CAMERA_GALLERY")
            }
            else -> {
            }
        }
    }

    override fun getAskStatusHolderStatus(): String {
        return HomeworkUbaTracker.getInstance().status
    }

    override fun galleryApplyButtonText(modelId: Int): String {
        // Mode id 16 gets its own button label, and every other id gets the default label.
        return if (modelId == 16) "去批改" else "确定"
    }

    override fun cameraCheckGoBtnTips(): Int {
        return 2131233277
    }

    override fun getCameraPermissionTipped(): Boolean {
        // Only setCameraPermissionTipped writes this flag, and it only ever writes true. Nothing
        // in this class clears it, so once it is set this getter keeps returning true.
        return PreferenceUtil.getBoolean(PermissionPreference.CAMERA_PERMISSION_TIPPED)
    }

    override fun setCameraPermissionTipped() {
        PreferenceUtil.setBoolean(PermissionPreference.CAMERA_PERMISSION_TIPPED, true)
    }

    override fun getCameraProcessingConfig(): String {
        return AppAbKeyManager.getCameraProcessingConfig()
    }

    override fun getNewUserNLog(): String {
        return ""
    }

    override fun ubaPerformanceTail(): String {
        return "_camera_crop"
    }

    override fun getWrongDemoImage(): Int {
        return 2131231974
    }

    override fun getSingleQuality(): Int{
        return PhotoCoreConstants.singleQuality
    }

    override fun getSingleMaxWidth():Int{
        return PhotoCoreConstants.singleMaxWidth
    }

    override fun getWholeMaxWidth(): Int{
        return PhotoCoreConstants.wholeMaxWidth
    }

    override fun getWholeQuality(): Int{
        return PhotoCoreConstants.wholeQuality
    }

    override fun getPicLogId(): String {
        // requestLogId is turned into a string, so the SDK receives whatever value the search
        // activity last stored.
        return NewV2DraroLioActivity.requestLogId.toString()
    }


    override fun showExampleGuide(strategy: BaseCameraStrategy): Boolean {
        var showCorrectGuide = false
        // Each preference records that the guide was dismissed, so it is negated to mean the guide
        // is still to be shown. For example, with id 6 and CAMERA_PREVIEW_SHOW_WIRING_TIP never
        // set (false), showWiringGuideTip is true and the method returns true.
        val showCorrectGuideTip = !PreferenceUtil.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_TIP)
        val showWiringGuideTip = !PreferenceUtil.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_WIRING_TIP)
        val showEssayCorrectGuideTip = !PreferenceUtil.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_ESSAY_CORRECT_TIP)
        val showCorrectAllGuideTip = !PreferenceUtil.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_ALL_TIP)

        if (strategy.modeItem.id == 5 && showCorrectGuideTip) {
            showCorrectGuide = true
        } else if (strategy.modeItem.id == 6 && showWiringGuideTip) {
            showCorrectGuide = true
        } else if (strategy.modeItem.id == 16 && showEssayCorrectGuideTip) {
            showCorrectGuide = true
        } else if (strategy.modeItem.id == 9 && showCorrectAllGuideTip) {
            showCorrectGuide = true
        } else if (16 == strategy.modeItem.id) {
            if (EssayCorrectUtils.isExampleGuide) {
                EssayCorrectUtils.isExampleGuide = false
                showCorrectGuide = true
            }
        }
        return showCorrectGuide
    }

    override fun exampleGuideDismiss(strategy: BaseCameraStrategy){
        // Sets the same preference that showExampleGuide reads for each mode, which keeps the
        // guide from showing again. Ids 5 and 6 log an event with the new-user parameter before
        // setting it, and other ids do nothing.
        when (strategy.modeItem.id) {
            5 -> {
                CameraUtil.logEvent("PS_N16_1_1", "newUser", CameraUtil.getNewUserParam())
                PreferenceUtil.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_TIP, true)
            }
            6 -> {
                CameraUtil.logEvent("PS_N16_1_1", "newUser", CameraUtil.getNewUserParam())
                PreferenceUtil.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_WIRING_TIP, true)
            }
            16 -> {
                PreferenceUtil.setBoolean(
                    CameraPreference.CAMERA_PREVIEW_SHOW_ESSAY_CORRECT_TIP,
                    true
                )
            }
            9 -> {
                PreferenceUtil.setBoolean(
                    CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_ALL_TIP,
                    true
                )
            }
        }
    }


    override fun getDemoTopText(strategy: BaseCameraStrategy): String {
        // Only mode 9 gets a top text, and every other mode gets an empty string.
        return  if (9 == strategy.modeItem.id) "支持1-6年级语数英检查" else ""
    }

    override fun getShowBubbleGuideConfigs(): List<ModeBubbleConfig> {
        // Bubble guides are configured only for modes 5 and 6, in that order.
        return listOf<ModeBubbleConfig>(ModeBubbleConfig(5, 2131231785,false, 1),
            ModeBubbleConfig(6, 2131231909,true, 2))
    }

    override fun getDemoImagesList(strategy: BaseCameraStrategy): ArrayList<Int> {
        // Modes 5, 9, 11 and 14 share one three-item list, modes 6 and 16 get one item each, and
        // any other id gets an empty list. A new ArrayList is built on each call, so a caller that
        // modifies it does not affect later calls.
        return when (strategy.modeItem.id) {
            5, 9, 11, 14 -> arrayListOf(2131231802, 2131231795, 2131231796)
            6 -> arrayListOf(2131231792)
            16 -> arrayListOf(2131231790)
            else -> ArrayList()
        }
    }

    override fun getFuseMaxWidth(): Int = PhotoCoreConstants.fuseMaxWidth

    override fun getFuseQuality(): Int = PhotoCoreConstants.fuseQuality

    override fun getGuideClickImage(strategy: BaseCameraStrategy): Int{
        // Ids not listed here, including 5 and 11, fall through to the else value.
        return  when(strategy.modeItem.id){
            6 -> 2131231791
            9 -> 2131231784
            14 -> 2131231835
            16 -> 2131231789
            else -> 2131231797
        }
    }

    override fun getSubTabClickConfig(): ISubTabClickConfig {
        // A new SubTabClickConfig is created on each call.
        return SubTabClickConfig()
    }

    /**
     * The flags are positional, so each one's meaning follows GlobalConfigEntity's parameter
     * order. Reordering that constructor would silently change which option each value sets.
     */
    override fun getGlobalConfigEntity() = GlobalConfigEntity(false, false, true, true, false, false, true, false)

    override fun getCorrectAllTitleEntity(): SubTabTitleEntity {
        // Each title entity holds two tab titles, and they are passed in the order they should
        // appear.
        return SubTabTitleEntity("整页", "多张")
    }

    override fun getDraroLioAllTitleEntity(): SubTabTitleEntity {
        return SubTabTitleEntity("整页", "单题")
    }

    override fun getTranslateAllTitleEntity(): SubTabTitleEntity {
        return SubTabTitleEntity("拍照翻译", "拍照取词")
    }

    override fun getWrongAndPaperAllTitleEntity(): SubTabTitleEntity{
        return SubTabTitleEntity("错题收集","拍试卷")
    }

    override fun getCorrectAllTopExampleEntity(): SubTabTopExampleEntity {
        return SubTabTopExampleEntity(false, true, true)
    }

    override fun getWrongRetrainingAllTopExampleEntity(): SubTabTopExampleEntity {
        return SubTabTopExampleEntity(false, true, true)
    }

    override fun getWrongRetrainingAllWrongEntrance(): SubTabWrongEntranceEntity {
        // All three entrance flags are false.
        return SubTabWrongEntranceEntity(false, false, false)
    }

    override fun getSupportJPEG(): Boolean {
        return true
    }

}
