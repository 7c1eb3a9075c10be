/*
 * Connects the camera screen's events to the host app. Lifecycle hooks record the first camera
 * open in preferences, set the shared HomeworkSettings url tag, log statistics, and warm up or
 * release the WebViewPool. Lifecycle hooks also schedule multi-photo uploads. Branches are chosen
 * by the strategy's mode id, or by the search type mapped from it. The getter methods hand out
 * per-mode event handlers. The jump methods build intents for the translate, handwriting-search
 * and web screens from a TransferEntity. Create runs before destroy, so the url tag set on create
 * stays until a crop screen overwrites it.
 */
package com.baidu.homework.common.camera2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.baidu.homework.activity.homework.HomeworkSettings
import com.baidu.homework.activity.papers.paper_list.GradeUtils
import com.baidu.homework.activity.search.bubble.SearchHelper
import com.baidu.homework.activity.search.camera.SearchLauncher
import com.baidu.homework.activity.search.core.SearchPreference
import com.baidu.homework.activity.search.correctall.MultiPhotoSearchManager
import com.baidu.homework.activity.search.feedback.SearchUsageTracker
import com.baidu.homework.activity.web.WebViewPool
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.ServerConfig
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.camera.CameraStatistics
import com.baidu.homework.common.camera.timing.LoadTimingStats
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.photo.simplecrop.SimpleImageCropActivity
import com.baidu.homework.common.utils.PreferenceUtils2
import com.homework.lib_uba.core.behavior.BubbleStyle
import com.homework.translate.TranslateLoadActivity
import com.homework.translate.model.PageSource
import com.homework.translate.model.TakePictureMode
import com.homework.translate.model.TranslateDirection
import com.dradenor.camera.enter.CameraEnterUtil
import com.dradenor.camera.enter.ICameraEventDelegate
import com.dradenor.camera.enter.event.ICorrectEvent
import com.dradenor.camera.enter.event.IEssayCorrectEvent
import com.dradenor.camera.enter.event.IDraroLioEvent
import com.dradenor.camera.enter.event.ITakePaperEvent
import com.dradenor.camera.enter.event.IWrongBookEvent
import com.dradenor.camera.entity.CameraBackEnum
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import com.dradenor.camera.strategy.cameramode.SearchBaseCameraStrategy
import com.dradenor.camera.util.CameraStatisticUtil
import com.dradenor.parent.stat.log
import com.dradenor.permission.CallBack

/**
 * Holds no fields of its own; all state it touches lives in preference stores and app singletons.
 */
class CameraEventDelegateImpl : ICameraEventDelegate {
    override fun startSimpleCropActivity(activity: Activity, path: String?) {
        // The crop width comes from the stored PHOTO_WIDTH preference.
        val intent = SimpleImageCropActivity.createCropIntent(activity, path, PreferenceUtils2.getInt(CommonPreference.PHOTO_WIDTH))
        // The result comes back to the caller's onActivityResult under request code 1002.
        activity.startActivityForResult(intent, 1002)
    }

    override fun onCameraActivityCreate(activity: Activity, strategy: BaseCameraStrategy, unvarnishedJson: String) {
        // 记录第一次打开摄像头的时间
        val firstOpenCameraTime = PreferenceUtils2.getLong(SearchPreference.FIRST_OPEN_CAMERA_TIME)
        // 第一次
        PreferenceUtils2.setBoolean(SearchPreference.IS_FIRST_OPEN_CAMERA, firstOpenCameraTime != null && firstOpenCameraTime == 0L)
        // The flag above is computed from the value read before this write. On the first open the
        // stored 0 gives true and the current time is stored. On later opens a nonzero time gives
        // false.
        if (firstOpenCameraTime != null && firstOpenCameraTime == 0L) {
            PreferenceUtils2.setLong(SearchPreference.FIRST_OPEN_CAMERA_TIME, System.currentTimeMillis())
        }
        // Tags photo uploads as coming from the question camera; photoCropActivityCreate replaces
        // this tag with its own.
        HomeworkSettings.getInstance().url = "ask_photo"
        SearchUsageTracker.recordUsage(strategy.modeItem.id)

        // An empty uid is logged when there is no login instance or no uid; flashPosition is
        // always "1".
        log("PS_N30_0_1",
                "uid", LoginManager.getInstance()?.getUid()?.toString() ?: "",
                "grade", GradeUtils.resolveGrade().toString(), "flashPosition", "1")
    }

    override fun onCameraActivityResume(activity: Activity, strategy: BaseCameraStrategy, unvarnishedJson: String) {
        val type = strategy.modeItem.id
        // Only the single, whole and correct modes (ids 1, 2, 5) warm up web views, since their
        // results are shown in web pages.
        if (type == 1 || type == 2 || type == 5) {
            WebViewPool.prewarm(activity)
        }
    }

    override fun onSearchModeChange(activity: Activity, strategy: BaseCameraStrategy) {
        // Mode ids other than 1, 2 and 5 log nothing.
        when (strategy.modeItem.id) {
            1 -> {
                log("CAMERA_SINGLE_SEARCH_MOVE",
                     "uid", "${LoginManager.getInstance().getUid()}",
                     "grade", GradeUtils.resolveGrade().toString(),
                     "newuserfirstopencamera", SearchHelper.getFirstCameraState())

            }
            2 -> {
                log("CAMERA_WHOLE_SEARCH_MOVE",
                     "uid", "${LoginManager.getInstance().getUid()}",
                     "grade", GradeUtils.resolveGrade().toString(),
                     "newuserfirstopencamera",
                     SearchHelper.getFirstCameraState())
            }

            5 -> {
                log("CAMERA_CORRECT_SEARCH_MOVE",
                     "uid", "${LoginManager.getInstance().getUid()}",
                     "grade", GradeUtils.resolveGrade().toString())

                // The correct mode also fires a separate nlog stat event besides the log above.
                CameraStatisticUtil.onCameraNlogStatEvent("PS_N16_4_1")
            }
        }
    }

    override fun onCameraActivityDestroy(activity: Activity, strategy: BaseCameraStrategy, unvarnishedJson: String) {
        // Unlike resume, this branches on the search type mapped from the mode id, not on the raw
        // id.
        val type = CameraEnterUtil.getSearchTypeFromLocationId(strategy.modeItem.id)
        if (type == 1 || type == 2) { // 1为全题，2为局部
            // Type 1 stores true and type 2 stores false; any other type leaves the last choice
            // unchanged.
            SearchPreference.LAST_IS_SHOW_WHOLE.set(type == 1)
        }
        // Web views are kept when leaving through a search strategy and released for every other
        // strategy.
        if (strategy !is SearchBaseCameraStrategy) {
            WebViewPool.releaseAll()
        }

        // Search types 4, 5 and 9 batch photos, so their pending uploads are scheduled when the
        // camera closes.
        if (type == 4 || type == 5 || type == 9) {
            MultiPhotoSearchManager.scheduleUploads()
        }
    }

    override fun recordBehavior(businessId: String, number: Int, step_time: String) {
        BubbleStyle.getInstance().recordBehavior(businessId, number, step_time)
    }

    /**
     * Each getter returns a fresh handler on every call; nothing is cached between calls.
     */
    override fun getDraroLioModeEvent(): IDraroLioEvent {
        return DraroLioEventJumper()
    }

    override fun getCorrectModeEvent(): ICorrectEvent {
        return CorrectEventJumper()
    }

    override fun getWrongBookModeEvent(): IWrongBookEvent {
        return WrongBookEventHandler()
    }

    override fun getTakePaperEvent(): ITakePaperEvent {
        return TakePaperHandler()
    }

    override fun getEssayCorrectEvent(): IEssayCorrectEvent {
        return EssayCorrectEventJumper()
    }

    override fun onPictureTaken(success: Boolean) {
    }

    override fun doCropFinish(activity: Activity, transferEntity: TransferEntity, mCurrentFilePath: String, cropBitmap: Bitmap) {
        // Only the crop finish time is stored for load timing; the bitmap and the path are not
        // used here.
        LoadTimingStats.cropFinishTime = System.currentTimeMillis()
    }

    override fun photoCropActivityCreate(activity: Activity, isRatio: Boolean) {
        // Square-ratio crops are tagged as avatar photos, and all other crops as reply photos.
        if (isRatio) {
            HomeworkSettings.getInstance().url = "avatar_photo"
        } else {
            HomeworkSettings.getInstance().url = "reply_photo"
        }
    }

    override fun onCameraActivityBackPressed(
        activity: Activity,
        transferEntity: TransferEntity,
        strategy: BaseCameraStrategy,
        callBack: CallBack<CameraBackEnum>
    ) {
        // Back is confirmed straight away, with no prompt and no check of the entity or the
        // strategy.
        callBack.call(CameraBackEnum.CAMERA_BACK_CONFIRM)
    }

    override fun jumpToTranslateActivity(activity: Activity, imageData: ByteArray?, transferEntity: TransferEntity) {
        // The referer is 0 when the photo came from the camera and 1 otherwise.
        val isSystemReferer = transferEntity.isCamera
        // Only the exact string "0" selects whole-text translation; any other value, null
        // included, selects word mode.
        val targetType =
            if (transferEntity.translateTypeStr == "0") TakePictureMode.TAKE_PICTURE_TRANSLATE else TakePictureMode.TAKE_PICTURE_WORD
        // In the same way, "0" means English to Chinese and anything else means Chinese to
        // English.
        val direction =
            if (transferEntity.translateModeStr == "0") TranslateDirection.ENGLISH_TO_CHINESE else TranslateDirection.CHINESE_TO_ENGLISH
        activity.startActivity(
            TranslateLoadActivity.createIntent(
                activity,
                imageData,
                if (isSystemReferer) 0 else 1,
                transferEntity.searchModes,
                targetType,
                direction,
                "",
                PageSource.CAMERA_PAGE,
                transferEntity.cameraOrientation,
                true
            )
        )
        // The camera activity is closed once the translate screen starts, so Back does not return
        // to it.
        activity.finish()
    }

    override fun jumpToCheckWritingActivity(
        activity: Activity,
        imageData: ByteArray?,
        transferEntity: TransferEntity
    ) {
        val isSystemReferer = transferEntity.isCamera
        // The referer passed on comes from the raw json carried by the entity.
        val referer = SearchLauncher.parseReferer(transferEntity.unvarnishedJson)
        SearchLauncher.startHandwritingSearch(
            activity,
            imageData,
            if (isSystemReferer) 0 else 1,
            false,
            transferEntity.searchModes,
            referer
        )
    }

    override fun onRightGalleryNextClick(
        activity: Activity,
        transferEntity: TransferEntity,
        strategy: BaseCameraStrategy,
        count: Int
    ) {
        // Logged only in mode 9. The count comes from the MultiPhotoSearchManager items, not from
        // the count parameter.
        if (strategy.modeItem.id == 9) {
            log(CameraStatistics.F1P_034,
                    "mode", strategy.modeItem.statistic, "count", "${MultiPhotoSearchManager.getInstance().getItemCount()}")
        }
    }

    override fun goToWebActivity(context: Context, url: String?, defaultUrl: String) {
        // A null or empty url falls back to defaultUrl. Both cases then pass through
        // ServerConfig.resolveUrl.
        val url = if (TextUtils.isEmpty(url)) {
            defaultUrl
        } else {
            url
        }
        // The resolved address, not the raw string, is what the web screen opens.
        context.startActivity(ZybWebActivity.createIntent(context, ServerConfig.resolveUrl(url)))
    }

}
