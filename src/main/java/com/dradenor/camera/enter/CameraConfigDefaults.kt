/*
 * Supplies fixed fallback values for ICameraConfigDelegate as top-level extension functions:
 * feature flags, numeric limits, tab titles and toasts, resource ids and no-op callbacks. All but
 * the last function return a constant or a freshly built object without reading the receiver, so
 * they share no state and can be called in any order. The last one forwards to showExampleGuide on
 * the receiver. Extensions are resolved statically, so if ICameraConfigDelegate declares a member
 * with the same signature, that member is called instead. An implementing class cannot override
 * these bodies.
 */
package com.dradenor.camera.enter

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import com.dradenor.camera.R
import com.dradenor.camera.activity.PhotoCameraSDKActivity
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

// Default values for the ICameraConfigDelegate settings.

fun ICameraConfigDelegate.getClickConfig(): ISubTabClickConfig? = null

/**
 * Both arguments are colour resource ids, passed as selected then unselected. Swapping them swaps
 * the colours of the chosen and unchosen mode text.
 */
fun ICameraConfigDelegate.getTextStyleConfig(): CameraModeTextStyleConfigEntity =
    CameraModeTextStyleConfigEntity(R.color.camera_mode_text_color_select, R.color.camera_mode_text_color_unselect)

fun ICameraConfigDelegate.getSubTabWrongEntranceEntity(): SubTabWrongEntranceEntity =
    SubTabWrongEntranceEntity(false, true, false)

fun ICameraConfigDelegate.getMinImageCount(): Int = 20

fun ICameraConfigDelegate.isAlwaysOnFlashEnabled(): Boolean = true

fun ICameraConfigDelegate.isMaskTipGuideEnabled(): Boolean = false

fun ICameraConfigDelegate.getQualityMaxRotationDegree(): Int = 70

fun ICameraConfigDelegate.getTmpFileMaxSizeKb(): Int = 1024

/**
 * Each four-string title-and-toast entity in this file repeats its first pair of strings as its
 * last pair. The photo-search variant further down follows the same pattern with six strings,
 * three and three.
 */
fun ICameraConfigDelegate.getWholePageModeTabTitleAndToast(): SubTabTitleAndToastEntity =
    SubTabTitleAndToastEntity(
        "整页检查",
        "多张检查",
        "整页检查",
        "多张检查",
    )

fun ICameraConfigDelegate.getMultiPageModeTabTitleAndToast(): SubTabTitleAndToastEntity =
    SubTabTitleAndToastEntity(
        "整页检查",
        "多张检查",
        "整页检查",
        "多张检查",
    )

fun ICameraConfigDelegate.getPagePhotoTabConfig(): SubTabTitleAndToastEntity =
    SubTabTitleAndToastEntity("拍整页", "拍单题", "拍整页", "拍单题")

fun ICameraConfigDelegate.getQualityCheckMaxFileSizeKb(): Int = 1000000

fun ICameraConfigDelegate.getTranslateModePhotoTabConfig(): SubTabTitleAndToastEntity =
    SubTabTitleAndToastEntity(
        "翻译",
        "取词",
        "翻译",
        "取词",
    )

fun ICameraConfigDelegate.getAsyncPageInfoTimeoutMillis(): Int = 3000

fun ICameraConfigDelegate.isMultiPageModeEnabled(): Boolean = false

fun ICameraConfigDelegate.getPhotoTranslationModeTabTitleAndToast(): SubTabTitleAndToastEntity =
    SubTabTitleAndToastEntity(
        "拍照翻译",
        "课本点读",
        "拍照翻译",
        "课本点读",
    )

fun ICameraConfigDelegate.getSubTabTopExampleEntity(): SubTabTopExampleEntity =
    SubTabTopExampleEntity(false, true, false)

fun ICameraConfigDelegate.getMinImageResolution(): Int = 1440

fun ICameraConfigDelegate.getStarUrl(): String = ""

fun ICameraConfigDelegate.isAsyncPageInfoEnabled(): Boolean = false

fun ICameraConfigDelegate.getQualityCheckMaxImageSize(): Int = 1440

fun ICameraConfigDelegate.isLongImageCameraCheckEnabled(): Boolean = false

fun ICameraConfigDelegate.getMinImageDimension(): Int = 1440

fun ICameraConfigDelegate.isQualityCheckEnabled(): Boolean = false

fun ICameraConfigDelegate.isPhotoTranslationEnabled(): Boolean = false

@DrawableRes
fun ICameraConfigDelegate.getPhotoEntranceLeftIcon(): Int = 0

fun ICameraConfigDelegate.isCameraPositionCheckEnabled(): Boolean = false

fun ICameraConfigDelegate.getSubTabWrongEntranceToast(): String = ""

/**
 * SubTabTopExampleEntity is built in this file with two, three or four booleans. Any argument left
 * out takes whatever value the entity's constructor supplies for it.
 */
fun ICameraConfigDelegate.getSubTabLongImageExampleEntity(): SubTabTopExampleEntity =
    SubTabTopExampleEntity(false, true)

fun ICameraConfigDelegate.isWholePageDetectionEnabled(): Boolean = false

/**
 * The count is a String rather than a number, so callers must parse it; this body parses to 0.
 */
fun ICameraConfigDelegate.getPagePhotoTabCount(): String = "0"

fun ICameraConfigDelegate.getLongImageCameraAngleThreshold(): Int = 90

fun ICameraConfigDelegate.getSubTabTopExampleEntityWithImage(): SubTabTopExampleEntity =
    SubTabTopExampleEntity(false, false, false, false)

/**
 * A new empty ArrayList is created on every call, so a caller may add modes without affecting
 * later calls. The strategy argument is not read.
 */
fun ICameraConfigDelegate.getCameraModeList(strategy: BaseCameraStrategy): ArrayList<Int> =
    java.util.ArrayList()

fun ICameraConfigDelegate.getWidthThreshold(): Int = 1440

fun ICameraConfigDelegate.getQualityCheckAngleThreshold(): Int = 90

fun ICameraConfigDelegate.getSubTabFingerTopExampleEntity(): SubTabTopExampleEntity =
    SubTabTopExampleEntity(false, false, false, false)

fun ICameraConfigDelegate.getCollectWrongQuestionModeTabTitleAndToast(): SubTabTitleAndToastEntity =
    SubTabTitleAndToastEntity(
        "收集错题",
        "试卷重练",
        "收集错题",
        "试卷重练",
    )

fun ICameraConfigDelegate.getPhotoLeftIconText(): String = ""

/**
 * Unlike the other tab configs, this one carries three tab titles and three toasts, in the same
 * tab order in each half.
 */
fun ICameraConfigDelegate.getPhotoSearchModeTabTitleAndToast(): SubTabTitleAndToastEntity =
    SubTabTitleAndToastEntity(
        "拍整页",
        "拍单题",
        "搜作文",
        "拍整页",
        "拍单题",
        "搜作文",
    )

fun ICameraConfigDelegate.getLongImageRotateDegree(): Int = 90

fun ICameraConfigDelegate.getLongImageDoubleAngleThreshold(): Int = 90

fun ICameraConfigDelegate.getProbablyLongImageExampleEntity(): SubTabTopExampleEntity =
    SubTabTopExampleEntity(false, true, false)

fun ICameraConfigDelegate.getCameraDisplayRotate(): Int = 90

fun ICameraConfigDelegate.isCodeGuidanceFirstShowEnabled(): Boolean = true

fun ICameraConfigDelegate.getCodeGuidanceTipAutoHideDelay(): Long = 0L

fun ICameraConfigDelegate.getCodeGuidanceTipMaxShowCount(): Int = 0

fun ICameraConfigDelegate.getVersionPrefix(): String = ""

/**
 * The return type allows null, but this body always returns a non-null string. Callers written
 * against the type must still handle null.
 */
fun ICameraConfigDelegate.getStrategyLabel(strategy: BaseCameraStrategy): String? = ""

fun ICameraConfigDelegate.getStrategyIconResId(strategy: BaseCameraStrategy): Int = R.drawable.camera_sdk_check_tips_base

fun ICameraConfigDelegate.getStrategyDescription(strategy: BaseCameraStrategy): String = ""

fun ICameraConfigDelegate.showIndividualSearchEntrance(): Int = 0

/**
 * This hook, like onCameraStrategyChanged and onCameraEnter, has an empty body, so calling it here
 * has no effect and returns Unit.
 */
fun ICameraConfigDelegate.onCameraStatistic(type: CameraStatisticType) {}

/**
 * Always returns null, so no demo view is produced. None of the context, strategy or callback
 * arguments is read.
 */
fun ICameraConfigDelegate.createDemoOpView(
    context: Context,
    strategy: BaseCameraStrategy,
    opCallback: DemoOpCallback,
): View? = null

fun ICameraConfigDelegate.onCameraStrategyChanged(strategy: BaseCameraStrategy) {}

fun ICameraConfigDelegate.getConfirmText(mode: Int): String = "确认"

// Storage key of the bubble config for the given mode.
fun ICameraConfigDelegate.getModeBubbleConfigKey(mode: Int): String = "MODE_BUBBLE_CONFIG_$mode"

fun ICameraConfigDelegate.getStrategyExtraList(strategy: BaseCameraStrategy): List<String> = emptyList()

fun ICameraConfigDelegate.getGlobalConfig(): GlobalConfigEntity = GlobalConfigEntity()

fun ICameraConfigDelegate.getStrategyTitle(strategy: BaseCameraStrategy): String = ""

/**
 * Returns a read-only list with exactly one entry, so callers cannot add to it. Although the type
 * allows null, this body never returns null.
 */
fun ICameraConfigDelegate.getModeBubbleConfigList(): List<ModeBubbleConfig>? =
    listOf(ModeBubbleConfig(5, 2131233670, false))

fun ICameraConfigDelegate.isModeHidden(mode: Int): Boolean = false

fun ICameraConfigDelegate.getCameraActivityClass(): Class<*> = PhotoCameraSDKActivity::class.java

fun ICameraConfigDelegate.onCameraEnter() {}

fun ICameraConfigDelegate.shouldShowStrategyTip(strategy: BaseCameraStrategy): Boolean = false

/**
 * Adds no logic of its own: the result is whatever showExampleGuide returns for the same strategy,
 * so behaviour changes belong there.
 */
fun ICameraConfigDelegate.isExampleGuideEnabled(strategy: BaseCameraStrategy): Boolean =
    showExampleGuide(strategy)
