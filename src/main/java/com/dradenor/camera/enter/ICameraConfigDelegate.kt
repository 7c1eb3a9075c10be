/*
 * Declares the camera configuration contract: user and grade ids, experiment flags, image width
 * and quality limits per mode, sub-tab title and example entities, and per-strategy guide texts,
 * images and bubble settings. Every member has a default body made of one function call, with its
 * arguments passed through unchanged. An implementation therefore only overrides the members whose
 * defaults it wants to replace. The interface has no backing fields, so it holds no state of its
 * own.
 */
package com.dradenor.camera.enter

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import com.dradenor.camera.demo.DemoOpCallback
import com.dradenor.camera.enter.config.ISubTabClickConfig
import com.dradenor.camera.entity.CameraModeTextStyleConfigEntity
import com.dradenor.camera.entity.CameraStatisticType
import com.dradenor.camera.entity.GlobalConfigEntity
import com.dradenor.camera.entity.ModeBubbleConfig
import com.dradenor.camera.entity.SubTabTitleAndToastEntity
import com.dradenor.camera.entity.SubTabTopExampleEntity
import com.dradenor.camera.entity.SubTabWrongEntranceEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy

/**
 * Instances come from ICameraDelegate.getConfigDelegate(), whose default returns null, so a caller
 * can receive no config delegate at all.
 */
interface ICameraConfigDelegate {
    /**
     * 获取当前用户id
     */
    fun getUid(): Long {
        // The default takes its value from getCodeGuidanceTipAutoHideDelay(); an implementation
        // that knows the user id overrides this member.
        return getCodeGuidanceTipAutoHideDelay()
    }

    /**
     * SDK相机页的Activity类
     */
    fun jumpSDKCameraActivity(): Class<Activity> {
        // Generic arguments are erased, so this cast checks only that the value is a Class, not
        // that it names an Activity subclass.
        return getCameraActivityClass() as Class<Activity>
    }

    /**
     *  获取全局配置
     */
    fun getGlobalConfigEntity(): GlobalConfigEntity {
        return getGlobalConfig()
    }

    /**
     *  获取当前的年级id
     */
    fun getGradeId(): Int {
        // The grade id comes from showIndividualSearchEntrance(), which must therefore yield an
        // Int.
        return showIndividualSearchEntrance()
    }

    /**
     * 是否命中新用户引导实验
     */
    fun isNewUserGuideExp(): Boolean {
        return isMaskTipGuideEnabled()
    }

    /**
     * 是否开启多tab相机页的小红点
     */
    val isMultiRedDotOpen: Boolean
        get() = isAsyncPageInfoEnabled()

    /**
     * 相机处理配置
     */
    fun getCameraProcessingConfig(): String {
        // The String result is passed on as is, with no parsing here.
        return getPagePhotoTabCount()
    }

    /**
     * 是否支持JPEG图片格式
     */
    fun getSupportJPEG(): Boolean {
        return isLongImageCameraCheckEnabled()
    }

    /**
     * 是否直接释放Ai裁切页面
     */
    fun canReleaseAiCrop(): Boolean {
        return isAlwaysOnFlashEnabled()
    }

    /**
     * 单框裁切是否使用AI裁切
     */
    fun useAICropInSingleMode(): Boolean {
        return isWholePageDetectionEnabled()
    }

    /**
     * 纸质留存最大拍照张数
     */
    val paperRetainingPicMaxCount: Int
        get() = getMinImageCount()

    fun getCameraModeTextStyleConfigEntity(): CameraModeTextStyleConfigEntity {
        return getTextStyleConfig()
    }

    /**
     * Fuse, single, multiple, translate, whole and wrong each have a max-width getter paired with
     * a quality getter, and each getter returns its call's Int unchanged, with no clamping or
     * range check.
     */
    fun getFuseMaxWidth(): Int {
        return getMinImageResolution()
    }

    fun getFuseQuality(): Int {
        return getCameraDisplayRotate()
    }

    fun getSingleMaxWidth(): Int {
        return getQualityCheckMaxImageSize()
    }

    fun getSingleQuality(): Int {
        return getQualityCheckAngleThreshold()
    }

    fun getMultipleMaxWidth(): Int {
        return getWidthThreshold()
    }

    fun getMultipleQuality(): Int {
        return getQualityMaxRotationDegree()
    }

    fun getPictureSize(): Int {
        return getQualityCheckMaxFileSizeKb()
    }

    fun getTranslateMaxWidth(): Int {
        return getMinImageDimension()
    }

    fun getTranslateQuality(): Int {
        return getLongImageCameraAngleThreshold()
    }

    fun getWholeMaxWidth(): Int {
        return getTmpFileMaxSizeKb()
    }

    fun getWholeQuality(): Int {
        return getLongImageRotateDegree()
    }

    fun getWrongMaxWidth(): Int {
        return getAsyncPageInfoTimeoutMillis()
    }

    fun getWrongQuality(): Int {
        return getLongImageDoubleAngleThreshold()
    }

    /**
     * Returns an Int that is handed back unchanged; nothing here checks that it is a valid
     * drawable id.
     */
    fun getWrongDemoImage(): Int {
        return getCodeGuidanceTipMaxShowCount()
    }

    fun getNewUserNLog(): String {
        return getSubTabWrongEntranceToast()
    }

    /**
     * 拍照图片的日志id
     */
    fun getPicLogId(): String {
        // The log id is the String returned by getStarUrl(), passed through without formatting.
        return getStarUrl()
    }

    fun getKdPiGaiResizeAbHit(): Boolean {
        return isQualityCheckEnabled()
    }

    /**
     * 相机首次引导是否可用
     */
    fun cameraFirstGuideEnable(): Boolean {
        return isCodeGuidanceFirstShowEnabled()
    }

    /**
     * 检查按钮提示的图片资源
     */
    @DrawableRes
    fun cameraCheckGoBtnTips(): Int {
        return getPhotoEntranceLeftIcon()
    }

    /**
     * The sub-tab getters from here down each return one title, toast, top-example or
     * wrong-entrance entity. The wrong, paper, translate and correct variants each forward to a
     * different function.
     */
    fun getWrongRetrainingAllWrongEntrance(): SubTabWrongEntranceEntity {
        return getSubTabWrongEntranceEntity()
    }

    fun getWrongAndPaperAllTitleEntity(): SubTabTitleAndToastEntity {
        return getCollectWrongQuestionModeTabTitleAndToast()
    }

    fun getWrongRetrainingAllTopExampleEntity(): SubTabTopExampleEntity {
        return getSubTabTopExampleEntity()
    }

    fun getDraroLioAllTitleEntity(): SubTabTitleAndToastEntity {
        return getPagePhotoTabConfig()
    }

    fun getDraroLioAllTopExampleEntity(): SubTabTopExampleEntity {
        return getSubTabTopExampleEntityWithImage()
    }

    fun getDraroLioAllWithSearchCompositionTitleEntity(): SubTabTitleAndToastEntity {
        return getPhotoSearchModeTabTitleAndToast()
    }

    fun getDraroLioAllWithSearchCompositionTopExampleEntity(): SubTabTopExampleEntity {
        return getSubTabFingerTopExampleEntity()
    }

    fun getTranslateAllTitleEntity(): SubTabTitleAndToastEntity {
        return getTranslateModePhotoTabConfig()
    }

    fun getTranslateAndReadTitleEntity(): SubTabTitleAndToastEntity {
        return getPhotoTranslationModeTabTitleAndToast()
    }

    fun getCorrectAllTitleEntity(): SubTabTitleAndToastEntity {
        return getWholePageModeTabTitleAndToast()
    }

    fun getCorrectAllWithEssayCorrectTitleEntity(): SubTabTitleAndToastEntity {
        return getMultiPageModeTabTitleAndToast()
    }

    fun getCorrectAllTopExampleEntity(): SubTabTopExampleEntity {
        return getSubTabLongImageExampleEntity()
    }

    fun getCorrectAllWithEssayCorrectTopExampleEntity(): SubTabTopExampleEntity {
        return getProbablyLongImageExampleEntity()
    }

    /**
     * 相册应用按钮文案
     */
    fun galleryApplyButtonText(modelId: Int): String {
        // The same modelId is passed on, so the button text can differ per mode.
        return getConfirmText(modelId)
    }

    /**
     * 相机统计回调
     * @param type 统计类型
     */
    fun cameraStatistics(type: CameraStatisticType) {
        // Returns nothing; the statistic type goes straight to onCameraStatistic().
        onCameraStatistic(type)
    }

    /**
     * 支持自定义案例的样式
     */
    fun customDemoView(
        context: Context,
        strategy: BaseCameraStrategy,
        opCallback: DemoOpCallback
    ): View? {
        // The result is nullable, so callers must handle a null View.
        return createDemoOpView(context, strategy, opCallback)
    }

    /**
     * 替换页面顶部引导拍照内容
     * @param strategy
     * @return 替换后的内容
     */
    fun getGuideNormalTipText(strategy: BaseCameraStrategy): String {
        // The non-null String for the top guide tip comes from getStrategyTitle() for the same
        // strategy.
        return getStrategyTitle(strategy)
    }

    /**
     * 替换页面顶部案例提示内容
     * @param strategy
     * @return 替换后的内容
     */
    fun getDemoTopText(strategy: BaseCameraStrategy): String? {
        // Unlike getGuideNormalTipText, this result may be null, and the null is returned as is.
        return getStrategyLabel(strategy)
    }

    /**
     * 替换页面顶部案例点击显示图片
     * @param strategy
     * @return 替换后的图片
     */
    fun getGuideClickImage(strategy: BaseCameraStrategy): Int {
        return getStrategyIconResId(strategy)
    }

    /**
     * 替换页面顶部案例图片
     * @param strategy
     * @return 替换后的图片list
     */
    open fun getDemoImagesList(strategy: BaseCameraStrategy): ArrayList<Int> {
        // The return type is a mutable ArrayList<Int>, so the caller receives a list it can
        // change. The open modifier adds nothing here, since interface members can already be
        // overridden.
        return getCameraModeList(strategy)
    }

    /**
     * 替换页面顶部网络案例图片
     * @param strategy
     * @return 替换后的图片list
     */
    fun getDemoImageUrlList(strategy: BaseCameraStrategy): List<String> {
        // Network example images are URL strings, kept apart from the resource-id list above.
        return getStrategyExtraList(strategy)
    }

    /**
     * 替换页面顶部案例点击显示内容
     * @param strategy
     * @return 替换后的内容
     */
    fun getGuideClickText(strategy: BaseCameraStrategy): String {
        return getStrategyDescription(strategy)
    }

    /**
     * 项目自定义子tab点击配置
     * @return ISubTabClickConfig
     */
    fun getSubTabClickConfig(): ISubTabClickConfig? {
        // Returns null unless getClickConfig() supplies a sub-tab click config.
        return getClickConfig()
    }

    /**
     * 拍照顶部案例是否需要显示
     */
    open fun showExampleGuide(strategy: BaseCameraStrategy): Boolean {
        return shouldShowStrategyTip(strategy)
    }

    /**
     * 拍照顶部案例收回
     */
    open fun exampleGuideDismiss(strategy: BaseCameraStrategy) {
        // Dismissal is reported by passing the same strategy to onCameraStrategyChanged().
        onCameraStrategyChanged(strategy)
    }

    /**
     * 切换tab时是否显示顶部案例提示
     */
    open fun showExampleGuideTipOnTabSwitch(strategy: BaseCameraStrategy): Boolean {
        // Decides the tip on tab switch separately from showExampleGuide, through
        // isExampleGuideEnabled().
        return isExampleGuideEnabled(strategy)
    }

    /**
     * 是否禁用Android Q下Hw使用Uri路径
     */
    open fun disableAndroidQHwUseUriPath(): Boolean {
        return isPhotoTranslationEnabled()
    }

    /**
     * 历史记录入口是否支持该searchType
     * @param searchType
     */
    fun isHistoryEntrySupportedSearchType(searchType: Int): Boolean {
        // The searchType Int goes to isModeHidden() unchanged, and its Boolean is returned as the
        // support answer.
        return isModeHidden(searchType)
    }

    /**
     * 获取相机需要展示引导气泡的配置
     */
    open fun getShowBubbleGuideConfigs(): List<ModeBubbleConfig?>? {
        // Both the list and its entries are nullable, so callers must check for a null list and
        // for null elements.
        return getModeBubbleConfigList()
    }

    /**
     * 是否已展示过申请相机权限引导词
     */
    open fun getCameraPermissionTipped(): Boolean {
        // Paired with setCameraPermissionTipped: this one reads the "already shown" flag, and that
        // one records it.
        return isCameraPositionCheckEnabled()
    }

    /**
     * 设置已展示过申请相机权限引导词
     */
    open fun setCameraPermissionTipped() {
        // Takes no argument, so the flag can only be set, never cleared, through this member.
        onCameraEnter()
    }

    /**
     * 获取气泡已展示状态的key值
     */
    open fun getBubbleModeSpKey(modelId: Int): String {
        // Builds one key per modelId, so bubble state is tracked separately for each mode.
        return getModeBubbleConfigKey(modelId)
    }

    /**
     * 获取AskStatusHolder的状态
     */
    open fun getAskStatusHolderStatus(): String {
        return getPhotoLeftIconText()
    }

    /**
     * 相机页是否显示历史记录入口
     */
    fun showHistoryEntryOnCameraPage(): Boolean {
        // A Boolean that callers use to decide whether the history entry appears on the camera
        // page.
        return isMultiPageModeEnabled()
    }

    /**
     * UBA性能统计的附加信息
     */
    fun ubaPerformanceTail(): String {
        // The String returned by getVersionPrefix() is passed on unchanged as the extra UBA
        // performance info.
        return getVersionPrefix()
    }
}
