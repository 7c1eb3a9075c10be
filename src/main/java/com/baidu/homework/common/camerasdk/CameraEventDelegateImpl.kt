/*
 * Implements the camera SDK's event delegate, which the camera activity calls at lifecycle points
 * (create, resume, destroy), on mode switches, on gallery and crop steps, and when a capture must
 * be routed to a result screen. Most getters build a new handler object for one camera mode on
 * each call. The lifecycle hooks share app-wide state: preference values for the first camera open
 * and LAST_IS_SHOW_WHOLE, ReportConfig's photoSource, a WebView pool that is prewarmed on resume
 * and released on destroy, and the multi-photo correction manager, which is cancelled on destroy.
 * The jump methods turn a TransferEntity into an intent for the handwriting, composition,
 * translate or history screens, and many other overrides only defer to the interface defaults.
 */
package com.baidu.homework.common.camerasdk

import stats.LoginManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.core.SearchPreference
import com.baidu.homework.activity.web.WebViewPool
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.camera.ZybSearchCameraActivity
import com.baidu.homework.common.photo.simplecrop.SimpleImageCropActivity
import com.baidu.homework.common.utils.ActivityFinisher
import com.baidu.homework.common.utils.PreferenceUtils
import com.homework.composition.CompositionSearchActivity
import com.homework.translate.TranslateLoadActivity
import com.dradenor.camera.demo.DemoOpCallback
import com.dradenor.camera.enter.CameraEnterUtil
import com.dradenor.camera.enter.ICameraEventDelegate
import com.dradenor.camera.enter.event.IAIDiagnoseEvent
import com.dradenor.camera.enter.event.ICaptureEvent
import com.dradenor.camera.enter.event.ICorrectEvent
import com.dradenor.camera.enter.event.IEssayCorrectEvent
import com.dradenor.camera.enter.event.IDraroLioEvent
import com.dradenor.camera.enter.event.IScanCodeEvent
import com.dradenor.camera.enter.event.ITakePaperEvent
import com.dradenor.camera.enter.event.IWrongBookEvent
import com.dradenor.camera.entity.CameraBackEnum
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import com.dradenor.camera.strategy.cameramode.DraroLioAllCameraStrategy
import com.dradenor.camera.strategy.cameramode.DraroLioAllWithSearchCompositionCameraStrategy
import com.dradenor.camera.strategy.cameramode.SearchBaseCameraStrategy
import com.dradenor.camera.subtab.SubTabLastTypeUtil
import com.dradenor.camera.util.CameraStatisticUtil
import com.dradenor.parent.stat.log
import com.dradenor.permission.CallBack
import app.search.share.MultiPhotoCorrectManager
import handwriting.HandwritingSearchLauncher
import app.callback4.AskRecordIntents
import app.report.ReportConfig
import app.feedback2.SearchTimeUtil
import app.search.cache2.SearchViewHelper
import app.stats.StatReporter
import app.search.config.PageLoadTimings
import translate.page.EntryPage
import translate.page.TakePictureMode
import translate.page.TranslateDirection

/**
 * Description: 相机 SDK 事件代理实现
 */
class CameraEventDelegateImpl : ICameraEventDelegate {

    /**
     * 关闭残留的相机页面
     */
    override fun clearStaleCameraInstances(activity: Activity) {
        // Pages are picked by their class, ZybSearchCameraActivity, through ActivityFinisher, not
        // by the activity instance passed in.
        ActivityFinisher.finishActivities(ZybSearchCameraActivity::class.java)
    }

    /**
     * Overrides that only call super keep the interface's default behavior, so they change nothing
     * until a body is written here.
     */
    override fun demoShow(context: Context, pageResult: View?) {
        super.demoShow(context, pageResult)
    }

    override fun demoHide(context: Context, pageResult: View, callback: DemoOpCallback): Boolean {
        return super.demoHide(context, pageResult, callback)
    }

    /**
     * Only stamps the crop-finish wall-clock time into the shared PageLoadTimings; the bitmap,
     * file path and entity are not read in this method.
     */
    override fun doCropFinish(
        activity: Activity,
        transferEntity: TransferEntity,
        mCurrentFilePath: String,
        cropBitmap: Bitmap
    ) {
        // 记录裁剪完成时间
        PageLoadTimings.cropFinishTime = System.currentTimeMillis()
    }

    /**
     * A new handler is constructed on every call, so a caller that needs the same handler across
     * several events must keep the returned instance.
     */
    override fun getWelneRixModeEvent(): IAIDiagnoseEvent {
        return WelneRixEventHandler()
    }

    /**
     * Unlike the other mode getters, this one keeps the default and may return null, as its return
     * type allows.
     */
    override fun getCaptureEvent(): ICaptureEvent? {
        return super.getCaptureEvent()
    }

    override fun getCorrectModeEvent(): ICorrectEvent {
        return CorrectEventDispatcher()
    }

    override fun getEssayCorrectEvent(): IEssayCorrectEvent {
        return EssayCorrectEventImpl()
    }

    override fun getDraroLioModeEvent(): IDraroLioEvent {
        return CameraSearchEvents()
    }

    override fun getScanCodeModeEvent(): IScanCodeEvent {
        return CameraScanCodeEvent()
    }

    override fun getTakePaperEvent(): ITakePaperEvent {
        return TakePaperEventHandler()
    }

    override fun getWrongBookModeEvent(): IWrongBookEvent {
        return WrongBookEventImpl()
    }

    /**
     * The one-argument variant keeps the default, while the overload below builds the web intent
     * itself.
     */
    override fun goToWebActivity(context: Context, url: String?) {
        super.goToWebActivity(context, url)
    }

    /**
     * 跳转 web 页面，url 为空时打开 defaultUrl
     */
    override fun goToWebActivity(
        context: Context,
        url: String?,
        defaultUrl: String
    ) {
        // A null or empty url falls back to defaultUrl. Either value goes through
        // AppEnvironment.toFullUrl before the intent is built.
        context.startActivity(
            ZybWebActivity.createIntent(
                context,
                AppEnvironment.toFullUrl(
                    if (TextUtils.isEmpty(url)) defaultUrl else url
                )
            )
        )
    }

    override fun imageToWord(activity: Activity, transferEntity: TransferEntity) {
        super.imageToWord(activity, transferEntity)
    }

    /**
     * PhotoCropActivity OnCreate 回调
     */
    override fun photoCropActivityCreate(activity: Activity, isAvatarCrop: Boolean) {
        // Tags later reports with where the photo came from: "avatar_photo" for avatar crops and
        // "reply_photo" otherwise. onCameraActivityCreate also writes this field with "ask_photo",
        // so whichever callback runs last decides the value.
        if (isAvatarCrop) {
            ReportConfig.instance.photoSource = "avatar_photo"
        } else {
            ReportConfig.instance.photoSource = "reply_photo"
        }
    }

    override fun recordBehavior(
        businessId: String,
        type: Int,
        step_time: String
    ) {
        // Forwards the three values unchanged to the StatReporter singleton.
        StatReporter.getInstance().reportStat(businessId, type, step_time)
    }

    /**
     * 裁剪启动
     */
    override fun startSimpleCropActivity(activity: Activity, inputFilePath: String?) {
        // The target width comes from the PHOTO_WIDTH preference, and a null inputFilePath is
        // passed through as it is.
        val startUCropIntent = SimpleImageCropActivity.createCropIntent(
            activity,
            inputFilePath,
            PreferenceUtils.getInt(CommonPreference.PHOTO_WIDTH)
        )
        // The crop result comes back to this activity's onActivityResult under request code 1002,
        // so that handler must match this number to read it.
        activity.startActivityForResult(startUCropIntent, 1002)
    }

    /**
     * 拍摄 Activity OnCreate 回调
     */
    override fun onCameraActivityCreate(activity: Activity, strategy: BaseCameraStrategy, unvarnishedJson: String) {
        // The preference holds a timestamp, not a flag, and a stored 0 means the camera has never
        // been opened. The ?.let ... ?: false form treats a null read as not first. Example: a
        // stored 0 sets IS_FIRST_OPEN_CAMERA to true and writes the current time, so the next
        // create reads a nonzero time and stores false.
        var isFirstTime = PreferenceUtils.getLong(SearchPreference.FIRST_OPEN_CAMERA_TIME)
        PreferenceUtils.setBoolean(
            SearchPreference.IS_FIRST_OPEN_CAMERA,
            isFirstTime?.let { it == 0L } ?: false)
        // This step must come after the flag is written, because the flag is computed from the old
        // timestamp; writing first would make it false on the very first open.
        if (isFirstTime?.let { it == 0L } ?: false) {
            PreferenceUtils.setLong(
                SearchPreference.FIRST_OPEN_CAMERA_TIME,
                System.currentTimeMillis()
            )
        }

        // Overwrites any earlier photo source each time the camera page is created.
        ReportConfig.instance.photoSource = "ask_photo"
        SearchTimeUtil.updateSearchTime(strategy.modeItem.id)
        // If there is no login manager or no uid, an empty string is logged as the uid.
        val userId = LoginManager.getInstance()?.uid?.toString() ?: ""
        log(
            "PS_N30_0_1",
            "uid", userId,
            "grade", GradeHelper.getCurrentGrade().toString(),
            "flashPosition", "1"
        )
    }

    /**
     * 拍摄 Activity OnDestroy 回调
     */
    override fun onCameraActivityDestroy(
        activity: Activity,
        strategy: BaseCameraStrategy, unvarnishedJson: String
    ) {
        // Destroy works on the search type derived from the location id, while resume switches on
        // the raw mode id, so the numbers in the two methods are not the same scale.
        val cameraModeType = CameraEnterUtil.getSearchTypeFromLocationId(strategy.modeItem.id)
        // Only search types 1 and 2 change LAST_IS_SHOW_WHOLE: type 1 stores true and type 2
        // stores false. Every other type leaves the preference as it was.
        if (cameraModeType == 1 || cameraModeType == 2) {
            SearchPreference.LAST_IS_SHOW_WHOLE.set(cameraModeType == 1)
        }

        // 非搜题类相机模式释放 WebView 缓存池
        if (strategy !is SearchBaseCameraStrategy && strategy !is DraroLioAllCameraStrategy && strategy !is DraroLioAllWithSearchCompositionCameraStrategy) {
            // The check uses is, so subclasses of the three search strategies also keep the pool;
            // every other strategy releases all pooled WebViews.
            WebViewPool.releaseAll()
        }
        if (cameraModeType == 4 || cameraModeType == 5 || cameraModeType == 9 || cameraModeType == 19) {
            // For search types 4, 5, 9 and 19, pending multi-photo correction work is cancelled
            // when the camera page goes away.
            MultiPhotoCorrectManager.instance.cancelAll()
        }
    }

    /**
     * 拍摄 Activity OnResume 回调
     */
    override fun onCameraActivityResume(activity: Activity, strategy: BaseCameraStrategy, unvarnishedJson: String) {
        // The pool is prewarmed again on every resume for mode ids 1, 2, 5, 10 and 20; other ids
        // do nothing here.
        when (strategy.modeItem.id) {
            // 以下模式预热 WebView
            1, 2, 10, 20, 5 -> {
                WebViewPool.prewarm(activity)
            }

            else -> {}
        }
    }

    override fun onCameraActivityTakeButtonClick(
        activity: Activity,
        transferEntity: TransferEntity,
        strategy: BaseCameraStrategy
    ) {
        super.onCameraActivityTakeButtonClick(activity, transferEntity, strategy)
    }

    override fun onCameraActivityPause(activity: Activity, strategy: BaseCameraStrategy, unvarnishedJson: String) {
        super.onCameraActivityPause(activity, strategy, unvarnishedJson)
    }

    /**
     * 拍摄 Activity 搜题模式变更的响应逻辑
     */
    override fun onSearchModeChange(
        activity: Activity,
        strategy: BaseCameraStrategy
    ) {
        // Logs one event for each mode id. Ids 1 and 2 also record the take-picture state, id 5
        // also fires the PS_N16_4_1 nlog stat, and other ids log nothing.
        when (strategy.modeItem.id) {
            1 -> {
                log(
                    "CAMERA_SINGLE_SEARCH_MOVE", "uid", "${LoginManager.getInstance().uid}", "grade",
                    GradeHelper.getCurrentGrade().toString(),
                    "newuserfirstopencamera", SearchViewHelper.getTakePictureState()
                )
            }

            2 -> {
                log(
                    "CAMERA_WHOLE_SEARCH_MOVE", "uid", "${LoginManager.getInstance().uid}", "grade",
                    GradeHelper.getCurrentGrade().toString(),
                    "newuserfirstopencamera", SearchViewHelper.getTakePictureState()
                )
            }

            5 -> {
                log(
                    "CAMERA_CORRECT_SEARCH_MOVE", "uid", "${LoginManager.getInstance().uid}", "grade",
                    GradeHelper.getCurrentGrade().toString()
                )
                CameraStatisticUtil.onCameraNlogStatEvent("PS_N16_4_1")
            }

            else -> {}
        }
    }

    override fun onPictureTaken(isTP: Boolean) {
    }

    override fun onTextSearchClick(activity: Activity) {
        super.onTextSearchClick(activity)
    }

    override fun onRecitingWordsClick(activity: Activity) {
        super.onRecitingWordsClick(activity)
    }

    override fun onLeftGalleryClick(
        activity: Activity,
        transferEntity: TransferEntity, strategy: BaseCameraStrategy
    ) {
        super.onLeftGalleryClick(activity, transferEntity, strategy)
    }

    /**
     * 相册下一步按钮点击
     */
    override fun onRightGalleryNextClick(
        activity: Activity,
        transferEntity: TransferEntity,
        strategy: BaseCameraStrategy,
        index: Int
    ) {
        // The count is read once before branching, so both branches report the same value.
        val modelCount = MultiPhotoCorrectManager.instance.modelCount.toString()
        // Id 9 always logs F1P_034. Id 19 logs the same event only when the last correct/essay
        // sub-tab type equals 1, and all other ids log nothing.
        if (strategy.modeItem.id == 9) {
            log(
                "F1P_034",
                "mode", strategy.modeItem.statistic,
                "count", modelCount
            )

        } else if (strategy.modeItem.id == 19 && SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 1) {
            log(
                "F1P_034",
                "mode", strategy.modeItem.statistic,
                "count", modelCount
            )
        }
    }

    override fun onGallerySelectComplete(
        activity: Activity,
        transferEntity: TransferEntity, strategy: BaseCameraStrategy,
        position: Int
    ) {
        super.onGallerySelectComplete(activity, transferEntity, strategy, position)
    }

    /**
     * 跳手写搜题页
     */
    override fun jumpToCheckWritingActivity(
        activity: Activity,
        imgData: ByteArray?,
        transferEntity: TransferEntity
    ) {
        // isCamera false is sent as cropped flag 1 and true as 0. The referer is parsed from the
        // entity's unvarnishedJson.
        val hasCropped = !transferEntity.isCamera
        val appLinkReferer = HandwritingSearchLauncher.parseReferer(transferEntity.unvarnishedJson)
        val searchModes = transferEntity.searchModes
        HandwritingSearchLauncher.startHandwritingSearch(
            activity,
            imgData,
            if (hasCropped) 1 else 0,
            false,
            searchModes,
            appLinkReferer
        )
    }

    override fun jumpToEnglishAIWebActivity(
        activity: Activity,
        imgData: ByteArray?,
        transferEntity: TransferEntity
    ) {
        super.jumpToEnglishAIWebActivity(activity, imgData, transferEntity)
    }

    /**
     * 跳搜题综合结果页
     */
    override fun jumpToSearchCompositionActivity(
        activity: Activity,
        imgData: ByteArray?,
        transferEntity: TransferEntity
    ) {
        // The upload bytes come from the entity's imgData field, and the cropped flag is derived
        // from isCamera as in the handwriting jump.
        val uploadData = transferEntity.imgData
        val hasCropped = !transferEntity.isCamera
        val searchModes = transferEntity.searchModes
        val composeSearchImageVo = ""
        val intent: Intent = CompositionSearchActivity.createIntent(
            activity,
            uploadData,
            if (hasCropped) 1 else 0,
            false,
            composeSearchImageVo,
            searchModes
        )
        // Unlike the translate jump, the camera activity is left running after this start.
        activity.startActivity(intent)
    }

    override fun jumpToReturnCameraMultiResult(activity: Activity, cameraMode: Int) {
        super.jumpToReturnCameraMultiResult(activity, cameraMode)
    }

    /**
     * 跳翻译结果页
     */
    override fun jumpToTranslateActivity(activity: Activity, imgData: ByteArray?, transferEntity: TransferEntity) {
        val hasCropped = !transferEntity.isCamera
        // Only a translateTypeStr of exactly "0" selects whole-picture translation; any other
        // value selects word mode.
        val takePictureMode = if (transferEntity.translateTypeStr == "0") {
            TakePictureMode.TAKE_PICTURE_TRANSLATE
        } else {
            TakePictureMode.TAKE_PICTURE_WORD
        }
        // A translateModeStr of "0" selects English to Chinese; any other value selects Chinese to
        // English.
        val translateDirection = if (transferEntity.translateModeStr == "0") {
            TranslateDirection.ENGLISH_TO_CHINESE
        } else {
            TranslateDirection.CHINESE_TO_ENGLISH
        }
        val searchModes = transferEntity.searchModes
        val composeSearchImageVo = ""
        val translatePage = EntryPage.CAMERA_PAGE
        // The entity's camera orientation is passed along with the fixed camera entry page.
        activity.startActivity(
            TranslateLoadActivity.IntentFactory().createIntent(
                activity,
                imgData,
                if (hasCropped) 1 else 0,
                searchModes,
                takePictureMode,
                translateDirection,
                composeSearchImageVo,
                translatePage,
                transferEntity.cameraOrientation,
                true
            )
        )
        // Finishing right after the start removes the camera from the back stack, so back from
        // translation does not return to it.
        activity.finish()
    }

    /**
     * 跳转到历史记录界面
     */
    override fun jumpToHistoryRecordActivity(activity: Activity, selectIndex: Int) {
        // The history screen gets the fixed source tag "FROM_CAMERA_HISTORY" and the caller's
        // selectIndex unchanged.
        activity.startActivity(AskRecordIntents.createHistoryActivityIntent(
            activity,
            "FROM_CAMERA_HISTORY",
            selectIndex
        ))
    }

    /**
     * 点击返回逻辑
     */
    override fun onCameraActivityBackPressed(
        activity: Activity,
        transferEntity: TransferEntity,
        strategy: BaseCameraStrategy,
        callBack: CallBack<CameraBackEnum>
    ) {
        // Answers CAMERA_BACK_CONFIRM at once for every mode and entity, with no prompt.
        callBack.call(CameraBackEnum.CAMERA_BACK_CONFIRM)
    }
}
