/*
 * Supplies the camera SDK with the host app's settings through ICameraConfigDelegate: photo widths
 * and qualities, per-mode demo images and guide texts, sub tab titles, statistics events and user
 * data. Each method that calls PatchProxy.proxy first offers the call to the Robust redirect held
 * in changeQuickRedirect, and when that reports isSupported, its result is returned and the body
 * is skipped. Otherwise most answers come from a switch on strategy.modeItem.id. Modes 9, 10, 19
 * and 20 also read the last chosen sub tab from SubTabLastTypeUtil through isCorrectSubTabSelected
 * and isDraroLioSubTabSelected. The guide methods share boolean flags in PreferenceHelper:
 * showExampleGuide and showExampleGuideTipOnTabSwitch read them, and exampleGuideDismiss sets them
 * to true, so a dismissed guide is not offered again.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import android.content.Context
import android.view.View
import abtest.AbTestFacade
import com.baidu.homework.activity.index.utils.CameraConfigGuideUtil
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.EssayCorrectUtils
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.base.PermissionPreference
import com.baidu.homework.common.camera.CameraManyQuestionsActivity
import com.baidu.homework.common.camera.CameraPreference
import com.baidu.homework.common.photo.core.PhotoConstants
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.MidaRioFeedConfig
import app.report.ReportConfig
import app.search.config.ClickTracker
import stats.LoginManager
import com.homework.abtest.model.ABItemBean
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.camera.demo.DemoOpCallback
import com.dradenor.camera.enter.ICameraConfigDelegate
import com.dradenor.camera.enter.config.ISubTabClickConfig
import com.dradenor.camera.entity.CameraModeTextStyleConfigEntity
import com.dradenor.camera.entity.CameraStatisticType
import com.dradenor.camera.entity.GlobalConfigEntity
import com.dradenor.camera.entity.ModeBubbleConfig
import com.dradenor.camera.entity.SubTabTitleAndToastEntity
import com.dradenor.camera.entity.SubTabTopExampleEntity
import com.dradenor.camera.entity.SubTabWrongEntranceEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import com.dradenor.camera.subtab.SubTabLastTypeUtil
import com.dradenor.parent.stat.log

/**
 * Holds no instance fields; every answer is read from PhotoConstants, PreferenceHelper,
 * SubTabLastTypeUtil or other static helpers at call time, so repeated calls can return different
 * values as those sources change.
 */
class CameraConfigDelegateImpl : ICameraConfigDelegate {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun useAICropInSingleMode(): Boolean {
        // This is the pattern used by every proxied method: it passes the arguments, their classes
        // and the primitive or boxed return type. A supported result is cast to the return type;
        // otherwise the interface default from ICameraConfigDelegate applies.
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this, changeQuickRedirect,
                false, 16691, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            return super.useAICropInSingleMode()
        }
    }

    /**
     * Fuse, single and whole capture read their widths and qualities straight from PhotoConstants
     * with no PatchProxy check. Wrong, translate and picture size go through the redirect and then
     * the interface default.
     */
    override fun getFuseMaxWidth() = PhotoConstants.photoWidthFuse

    override fun getFuseQuality() = PhotoConstants.photoQualityFuse

    override fun getWrongMaxWidth(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16679,
                arrayOfNulls<Class<*>>(0),
                Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        } else {
            return super.getWrongMaxWidth()
        }
    }

    override fun getSingleMaxWidth() = PhotoConstants.photoWidth

    override fun getWholeMaxWidth() = PhotoConstants.photoWidthWhole

    override fun getWrongQuality(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16681,
                arrayOfNulls<Class<*>>(0),
                Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        } else {
            return super.getWrongQuality()
        }
    }

    override fun getSingleQuality() = PhotoConstants.photoQuality

    override fun getWholeQuality() = PhotoConstants.photoQualityWhole

    override fun getTranslateMaxWidth(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16680,
                arrayOfNulls<Class<*>>(0),
                Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        } else {
            return super.getTranslateMaxWidth()
        }
    }

    override fun getTranslateQuality(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16682,
                arrayOfNulls<Class<*>>(0),
                Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        } else {
            return super.getTranslateQuality()
        }
    }

    /**
     * Multi-page capture uses fixed values with no PatchProxy check: a max width of 1440 and a
     * quality of 90. Neither the redirect nor PhotoConstants can change them.
     */
    override fun getMultipleMaxWidth(): Int {
        return 1440
    }
    override fun getMultipleQuality(): Int {
        return 90
    }

    /**
     * Redirected or left to the interface default, like the wrong and translate sizes above.
     */
    override fun getPictureSize(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16683,
                arrayOfNulls<Class<*>>(0),
                Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        } else {
            return super.getPictureSize()
        }
    }

    override fun getDemoImagesList(strategy: BaseCameraStrategy): ArrayList<Int> {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(strategy), this,
                changeQuickRedirect, false, 16652,
                arrayOf<Class<*>>(BaseCameraStrategy::class.java), ArrayList::class.java
        )
        if (result.isSupported) {
            return result.result as ArrayList<Int>
        }
        // Ids 5, 8, 9, 11 and 14 share one three-item list, and 6, 16 and 21 get one item each.
        // Any other id, such as 10 or 20, gets a new empty list, so callers must handle size 0.
        return when (strategy.modeItem.id) {
            5, 8, 9, 11, 14 -> {
                arrayListOf(2131232036, 2131232029, 2131232030)
            }

            6 -> {
                arrayListOf(2131232026)
            }

            16 -> {
                arrayListOf(2131232023)
            }

            // Mode 19 takes mode 16's single item when its last sub tab is type 2. For any other
            // type, including 0, it takes the three items shared with mode 9.
            19 -> {
                // sub tab type 2 is the essay correct tab
                if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                    arrayListOf(2131232023)
                } else {
                    arrayListOf(2131232036, 2131232029, 2131232030)
                }
            }

            21 -> {
                arrayListOf(2131230959)
            }
            else -> {
                ArrayList()
            }
        }
    }

    override fun getDemoImageUrlList(strategy: BaseCameraStrategy): List<String> {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(strategy),
                this,
                changeQuickRedirect,
                false,
                16653,
                arrayOf<Class<*>>(BaseCameraStrategy::class.java),
                List::class.java
        )
        if (result.isSupported) {
            return result.result as List<String>
        }
        // Only mode 5 returns a URL without a condition. Modes 9 and 19 return the "pigai" demo
        // only while their sub tab is type 0, and modes 10 and 20 return "fenvivo" only while
        // their search sub tab is type 0. For example, mode 19 on sub tab type 2 gets an empty
        // list here even though getDemoImagesList returns one item for it.
        return when (strategy.modeItem.id) {

            5 -> {
                listOf(CameraConfigGuideUtil.getDemoUrl("pigai"))
            }

            9, 19 -> {
                if (isCorrectSubTabSelected(strategy.modeItem.id)) {
                    listOf(CameraConfigGuideUtil.getDemoUrl("pigai"))
                } else {
                    emptyList()
                }
            }
            10, 20 -> {
                if (isDraroLioSubTabSelected(strategy.modeItem.id)) {
                    listOf(CameraConfigGuideUtil.getDemoUrl("fenvivo"))
                } else {
                    emptyList()
                }
            }
            else -> {
                emptyList()
            }
        }
    }


    override fun getGuideClickImage(strategy: BaseCameraStrategy): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(strategy),
                this,
                changeQuickRedirect,
                false,
                16661,
                arrayOf<Class<*>>(BaseCameraStrategy::class.java),
                Int::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Int
        }

        // Unlike the lists above, every id gets a value: unmatched ids such as 5, 8, 10 or 20 fall
        // to the else value. Mode 19 follows mode 16 when its sub tab type is 2 and follows mode 9
        // for any other type.
        return when (strategy.modeItem.id) {
            9 -> {
                2131232017
            }

            16 -> {
                2131232022
            }
            19 -> {
                if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                    2131232022
                } else {
                    2131232017
                }
            }
            6 -> {
                2131232024
            }
            14 -> {
                2131232069
            }
            21 -> {
                2131232016
            }
            else -> {
                2131232031
            }
        }
    }

    /**
     * Takes a raw mode id instead of a strategy. Mode 16, and mode 19 on sub tab type 2, share one
     * label. Every other id, and mode 19 on any other sub tab, gets the default label.
     */
    override fun galleryApplyButtonText(id: Int): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(id), this,
                changeQuickRedirect, false, 16663,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        return when(id) {
            16 -> {
                 "去批改"
            }

            19 -> {
                if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                    "去批改"
                } else {
                    "确定"
                }
            }
            else -> "确定"
        }
    }

    override fun getGuideClickText(strategy: BaseCameraStrategy): String {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(strategy),
                this,
                changeQuickRedirect,
                false,
                16654,
                arrayOf<Class<*>>(BaseCameraStrategy::class.java),
                String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        // An empty string means there is no click hint for this mode, so callers can test for
        // emptiness. Modes 9, 19, 10 and 20 depend on the last sub tab; the other listed ids
        // return a fixed text.
        return when (strategy.modeItem.id) {
            5 -> {
                "点击体验批改"
            }
            9 -> {
                if (isCorrectSubTabSelected(strategy.modeItem.id)) {
                    "点击体验批改"
                } else {
                    ""
                }
            }
            19 -> {
                // Type 0 is tested before type 2, and isCorrectSubTabSelected(19) is true only for
                // type 0, so the two branches never both match. Any third type ends in the empty
                // string.
                if (isCorrectSubTabSelected(strategy.modeItem.id)) {
                    "点击体验批改"
                } else if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                    "点击体验批作文"
                } else {
                    ""
                }
            }
            16 -> {
                "点击体验批作文"
            }
            14 -> {
                "点击体验清除笔迹"
            }
            8 -> {
                "点击体验收集错题"
            }
            6 -> {
                "点击体验练字检查"
            }
            10, 20 -> {
                if (isDraroLioSubTabSelected(strategy.modeItem.id)) {
                    "点击体验搜题"
                } else {
                    ""
                }
            }
            else -> {
                ""
            }
        }
    }

    override fun getGuideNormalTipText(strategy: BaseCameraStrategy): String {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(strategy),
                this,
                changeQuickRedirect,
                false,
                16685,
                arrayOf<Class<*>>(BaseCameraStrategy::class.java),
                String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        } else {
            // No mode-specific text is chosen here; unless redirected, the interface default is
            // returned for every strategy.
            return super.getGuideNormalTipText(strategy)
        }
    }

    override fun showExampleGuide(strategy: BaseCameraStrategy): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(strategy),
                this,
                changeQuickRedirect,
                false,
                16658,
                arrayOf<Class<*>>(BaseCameraStrategy::class.java),
                Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }

        // The checks run in a fixed order, and the first match returns true. Each mode reads its
        // own flag, which exampleGuideDismiss sets to true, and false is returned only after every
        // check fails.
        val correctTipShown = PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_TIP)
        if (strategy.modeItem.id == 5 && !correctTipShown) {
            return true
        }

        val wiringTipShown = PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_WIRING_TIP)
        if (strategy.modeItem.id == 6 && !wiringTipShown) {
            return true
        }

        val essayCorrectTipShown = PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_ESSAY_CORRECT_TIP)
        if (strategy.modeItem.id == 16 && !essayCorrectTipShown) {
            return true
        }

        // Mode 9 needs both the correct sub tab (type 0) and an unset correct-all flag. On any
        // other sub tab, mode 9 never gets a guide from this method.
        val correctAllTipShown = PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_ALL_TIP)
        if (strategy.modeItem.id == 9
                && isCorrectSubTabSelected(strategy.modeItem.id) && !correctAllTipShown) {
            return true
        }

        // Mode 19 reuses the flags of the modes it combines: the essay flag on sub tab type 2, and
        // the correct-all flag on type 0. Other types get nothing. So dismissing the guide in mode
        // 16 also silences mode 19's essay guide, and the reverse holds too.
        if (strategy.modeItem.id == 19) {
            if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                if (!PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_ESSAY_CORRECT_TIP)){
                    return true
                }
            } else if (isCorrectSubTabSelected(strategy.modeItem.id) && !PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_ALL_TIP)) {
                return true
            }

        }
        // This branch is reached only when the mode 16 check above found its essay flag already
        // set. So calling this method has a side effect: with the flag set and isExampleGuide
        // true, the first call returns true and resets it, and an immediate second call returns
        // false.
        if (16 == strategy.modeItem.id) {
            // one-shot flag, cleared once the guide is shown
            if (EssayCorrectUtils.isExampleGuide) {
                EssayCorrectUtils.isExampleGuide = false
                return true
            }
        }
        if (strategy.modeItem.id == 21) {
            if (!PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_AI_DIAGNOSE_TIP)) {
                return true
            }
        }
        if (strategy.modeItem.id == 14) {
            if (!PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_TAKE_PAPER_TIP)) {
                return true
            }
        }

        if (strategy.modeItem.id == 8) {
            if (!PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_WRONG_TIP)) {
                return true
            }
        }
        // isDraroLioSubTabSelected is false for every id except 10 and 20, so this applies only
        // to those two modes. They share the correct-all flag with mode 9.
        if (isDraroLioSubTabSelected(strategy.modeItem.id) && !PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_ALL_TIP)) {
            return true
        }
        return false
    }

    override fun showExampleGuideTipOnTabSwitch(strategy: BaseCameraStrategy): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(strategy),
                this,
                changeQuickRedirect,
                false,
                16655,
                arrayOf<Class<*>>(BaseCameraStrategy::class.java),
                Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }

        // This mirrors showExampleGuide mode by mode but has no side effect, because mode 16
        // ignores EssayCorrectUtils.isExampleGuide. Mode 21 has no branch here, so it returns
        // false even while showExampleGuide still returns true for it.
        return when (strategy.modeItem.id) {
            5 -> {
                !PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_TIP)
            }
            9 -> {
                isCorrectSubTabSelected(strategy.modeItem.id) && !PreferenceHelper.getBoolean(
                        CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_ALL_TIP)
            }
            19 -> {
                if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                    !PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_ESSAY_CORRECT_TIP)
                } else {
                    isCorrectSubTabSelected(strategy.modeItem.id) && !PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_ALL_TIP)
                }
            }
            16 -> {
                !PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_ESSAY_CORRECT_TIP)
            }
            14 -> {
                !PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_TAKE_PAPER_TIP)
            }

            6 -> {
                !PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_WIRING_TIP)
            }
            8 -> {
                !PreferenceHelper.getBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_WRONG_TIP)
            }
            10, 20 -> {
                isDraroLioSubTabSelected(strategy.modeItem.id) && !PreferenceHelper.getBoolean(
                        CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_ALL_TIP)
            }
            else -> {
                false
            }
        }
    }

    override fun getCameraModeTextStyleConfigEntity() : CameraModeTextStyleConfigEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16688,
                arrayOfNulls<Class<*>>(0),
                CameraModeTextStyleConfigEntity::class.java
        )
        if (result.isSupported) {
            return result.result as CameraModeTextStyleConfigEntity
        } else {
            // Redirected or left to the interface default; the same holds for getBubbleModeSpKey
            // below, which passes modeId through untouched.
            return super.getCameraModeTextStyleConfigEntity()
        }
    }

    override fun getBubbleModeSpKey(modeId: Int): String {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(modeId),
                this,
                changeQuickRedirect,
                false,
                16686,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        } else {
            return super.getBubbleModeSpKey(modeId)
        }

    }

    override fun getShowBubbleGuideConfigs(): List<ModeBubbleConfig> {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16660,
                arrayOfNulls<Class<*>>(0),
                List::class.java
        )
        if (result.isSupported) {
            return result.result as List<ModeBubbleConfig>
        }

        // Used when no redirect answers: a fixed list of two entries, built anew on each call.
        return listOf(
            ModeBubbleConfig(5, 2131232018, false, 1),
            ModeBubbleConfig(6, 2131232152, true, 2)
        )
    }

    /**
     * A computed property, so the proxy check runs on every read rather than once.
     */
    override val paperRetainingPicMaxCount: Int get() {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 16690,
                arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        return super.paperRetainingPicMaxCount
    }

    /**
     * The AI-crop release and first-guide switches below are decided only by the redirect or the
     * interface default.
     */
    override fun canReleaseAiCrop(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 16692,
                arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.canReleaseAiCrop()
    }

    override fun customDemoView(context: Context, strategy: BaseCameraStrategy, callback: DemoOpCallback): View? {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(context, strategy, callback), this,
                changeQuickRedirect, false, 16689,
                arrayOf<Class<*>>(Context::class.java, BaseCameraStrategy::class.java, DemoOpCallback::class.java),
                View::class.java)
        if (result.isSupported) {
            // The return type allows null, and a null result from the redirect is passed through
            // unchanged.
            return result.result as View?
        }
        return super.customDemoView(context, strategy, callback)
    }

    override fun cameraStatistics(type: CameraStatisticType) {
        if (PatchProxy.proxy(
                        arrayOf<Any>(type), this,
                        changeQuickRedirect, false, 16651,
                        arrayOf<Class<*>>(CameraStatisticType::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        // Maps each listed LIVE_ statistic to a log event with the same suffix and a PARENT_
        // prefix. Because this when is a statement and need not cover every enum value, any type
        // not listed logs nothing.
        when (type) {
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
        }
    }

    /**
     * These constant answers have no PatchProxy check, so a redirect cannot change them. The same
     * applies to the crop performance tail below.
     */
    override fun getSupportJPEG(): Boolean {
        return true
    }

    override fun ubaPerformanceTail(): String {
        return "_camera_crop"
    }

    override fun getAskStatusHolderStatus(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 16650,
                arrayOfNulls<Class<*>>(0), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Reads the status from the shared ReportConfig holder on each call, so the SDK sees the
        // value current at that moment.
        return ReportConfig.InstanceHolder.AskStatusHolder.getStatus()
    }

    override fun getCameraPermissionTipped(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 16648,
                arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Reads the flag written by setCameraPermissionTipped. That setter only ever writes true,
        // so nothing in this class clears the flag once it is set.
        return PreferenceHelper.getBoolean(PermissionPreference.CAMERA_PERMISSION_TIPPED)
    }

    override fun setCameraPermissionTipped() {
        if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0), this,
                        changeQuickRedirect, false, 16649,
                        arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported
        ) {
            return
        }
        PreferenceHelper.setBoolean(PermissionPreference.CAMERA_PERMISSION_TIPPED, true)
    }

    override fun getDemoTopText(strategy: BaseCameraStrategy): String {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(strategy), this,
                changeQuickRedirect, false, 16677,
                arrayOf<Class<*>>(BaseCameraStrategy::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Modes 9 and 19 share one grade-range text. The exception is mode 19 on sub tab type 2,
        // which, like every other id, gets an empty string.
        if (strategy.modeItem.id == 9) {
            return "支持1-6年级语数英检查"
        }
        if (strategy.modeItem.id == 19){
            if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                return ""
            }
            return "支持1-6年级语数英检查"
        }
        return ""
    }


    override fun getPicLogId(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 16647,
                arrayOfNulls<Class<*>>(0), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }

        // Converts the static request log id held by NewV2DraroLioActivity to a string at call
        // time, so it reflects the most recent value stored there.
        return NewV2DraroLioActivity.requestLogId.toString()
    }

    override fun getUid(): Long {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 16646,
                arrayOfNulls<Class<*>>(0), Long::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Long
        }

        // The uid is fetched from the LoginManager singleton and converted with toLong on each
        // call.
        return LoginManager.getInstance().uid.toLong()
    }

    override fun getGradeId(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 16645,
                arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }

        // The grade comes from GradeHelper at call time, not from a cached copy.
        return GradeHelper.getCurrentGrade()
    }


    override fun cameraFirstGuideEnable(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 16693,
                arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super.cameraFirstGuideEnable()
    }

    override fun isHistoryEntrySupportedSearchType(searchType: Int): Boolean {
        // Only search types 1, 2, 3, 5, 6, 7, 10, 12, 16, 19 and 20 support the history entry. Any
        // other value, including 0 and negatives, returns false, so a new type must be added to
        // this chain. The call has no PatchProxy check.
        return searchType == 1
                || searchType == 2
                || searchType == 3
                || searchType == 5
                || searchType == 6
                || searchType == 7
                || searchType == 10
                || searchType == 12
                || searchType == 16
                || searchType == 19
                || searchType == 20

    }


    /**
     * Fixed answers with no PatchProxy check: the history entry is always shown, and the new-user
     * log below is always the empty string.
     */
    override fun showHistoryEntryOnCameraPage(): Boolean {
        return true
    }

    override fun getKdPiGaiResizeAbHit(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 16684,
                arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Decided only by the redirect or the interface default.
        return super.getKdPiGaiResizeAbHit()
    }

    override fun getNewUserNLog(): String {
        return ""
    }

    override fun getGlobalConfigEntity(): GlobalConfigEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 16662,
                arrayOfNulls<Class<*>>(0), GlobalConfigEntity::class.java)
        if (result.isSupported) {
            return result.result as GlobalConfigEntity
        }
        // Built from eight positional booleans whose order must match GlobalConfigEntity's
        // constructor. A new object is created on each call.
        return GlobalConfigEntity(false, false, true, true, false, false, true, false)
    }

    // Whether the last chosen sub tab of mode 9 or 19 is the correct tab (type 0)
    fun isCorrectSubTabSelected(id: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(id),
                this,
                changeQuickRedirect,
                false,
                16656,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Modes 9 and 19 read separate getters of SubTabLastTypeUtil, so choosing a sub tab in one
        // mode does not change the other. Every other id returns false, which lets callers pass
        // any mode id without checking it first.
        when (id) {
            9 -> {
                return SubTabLastTypeUtil.getSubTabLastCorrectType() == 0
            }

            19 -> {
                return SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 0
            }
           else -> {
               return false
           }
        }
    }

    // Whether the last chosen sub tab of mode 10 or 20 is the picture search tab (type 0)
    fun isDraroLioSubTabSelected(id: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(id),
                this,
                changeQuickRedirect,
                false,
                16657,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Modes 10 and 20 likewise read separate getters, and type 0 counts as selected. Every
        // other id returns false, which is why the guide checks can call this method for all
        // modes.
        when (id) {
            10 -> {
                return SubTabLastTypeUtil.getSubTabLastDraroLioType() == 0
            }

            20 -> {
                return SubTabLastTypeUtil.getSubTabLastDraroLioWithSearchCompositionType() == 0
            }
            else -> {
                return false
            }
        }
    }

    override fun getSubTabClickConfig(): ISubTabClickConfig {
            val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    changeQuickRedirect,
                    false,
                    16664,
                    arrayOfNulls<Class<*>>(0),
                    ISubTabClickConfig::class.java
            )
            if (result.isSupported) {
                return result.result as ISubTabClickConfig
            }
            // Returns a new CameraSubTabConfig on each call unless the redirect supplies one.
            return CameraSubTabConfig()
        }

    override fun getCorrectAllTitleEntity(): SubTabTitleAndToastEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16665,
                arrayOfNulls<Class<*>>(0),
                SubTabTitleAndToastEntity::class.java
        )
        if (result.isSupported) {
            return result.result as SubTabTitleAndToastEntity
        }
        // Uses the four-string constructor. The combined sets with the essay or composition tab
        // pass six strings, and the positions must follow the constructor's parameter order.
        return SubTabTitleAndToastEntity(
            "批整页",
            "批多页",
            "批整页",
            "多页批改"
        )
    }

    override fun getDraroLioAllTitleEntity(): SubTabTitleAndToastEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16667,
                arrayOfNulls<Class<*>>(0),
                SubTabTitleAndToastEntity::class.java
        )
        if (result.isSupported) {
            return result.result as SubTabTitleAndToastEntity
        }
        return SubTabTitleAndToastEntity(
            "搜整页",
            "搜单题",
            "搜整页",
            "搜单题"
        )
    }

    override fun getDraroLioAllWithSearchCompositionTitleEntity(): SubTabTitleAndToastEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16668,
                arrayOfNulls<Class<*>>(0),
                SubTabTitleAndToastEntity::class.java
        )
        if (result.isSupported) {
            return result.result as SubTabTitleAndToastEntity
        }
        // The fields match getDraroLioAllTitleEntity, plus clickTitle and guideTitle for the
        // composition tab.
        return SubTabTitleAndToastEntity(
            "搜整页",
            "搜单题",
            "搜作文",
            "搜整页",
            "搜单题",
            "搜作文"
        )
    }

    override fun getCorrectAllWithEssayCorrectTitleEntity(): SubTabTitleAndToastEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16666,
                arrayOfNulls<Class<*>>(0),
                SubTabTitleAndToastEntity::class.java
        )
        if (result.isSupported) {
            return result.result as SubTabTitleAndToastEntity
        }
        // Holds the same texts as getCorrectAllTitleEntity with the essay text added after each
        // half. Positions 1–2 and 4–5 here match positions 1–2 and 3–4 of the four-string form.
        return SubTabTitleAndToastEntity(
            "批整页",
            "批多页",
            "批作文",
            "批整页",
            "多页批改",
            "批作文"
        )
    }

    override fun getTranslateAllTitleEntity(): SubTabTitleAndToastEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16669,
                arrayOfNulls<Class<*>>(0),
                SubTabTitleAndToastEntity::class.java
        )
        if (result.isSupported) {
            return result.result as SubTabTitleAndToastEntity
        }
        // Four strings in the same order as the other two-pair title entities.
        return SubTabTitleAndToastEntity(
            "翻译",
            "取词",
            "翻译",
            "取词"
        )
    }

    override fun getTranslateAndReadTitleEntity(): SubTabTitleAndToastEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16687,
                arrayOfNulls<Class<*>>(0),
                SubTabTitleAndToastEntity::class.java
        )
        if (result.isSupported) {
            return result.result as SubTabTitleAndToastEntity
        }
        // The translate-and-read titles come only from the redirect or the interface default.
        return super.getTranslateAndReadTitleEntity()
    }

    override fun getWrongAndPaperAllTitleEntity(): SubTabTitleAndToastEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16670,
                arrayOfNulls<Class<*>>(0),
                SubTabTitleAndToastEntity::class.java
        )
        if (result.isSupported) {
            return result.result as SubTabTitleAndToastEntity
        }
        return SubTabTitleAndToastEntity(
            "错题收集",
            "拍试卷",
            "错题收集",
            "拍试卷"
        )
    }

    override fun getCorrectAllTopExampleEntity(): SubTabTopExampleEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16671,
                arrayOfNulls<Class<*>>(0),
                SubTabTopExampleEntity::class.java
        )
        if (result.isSupported) {
            return result.result as SubTabTopExampleEntity
        }
        // Three-argument form. The DraroLio and essay variants below pass a fourth boolean, which
        // is true only in getCorrectAllWithEssayCorrectTopExampleEntity.
        return SubTabTopExampleEntity(
                false,
                true,
                false
        )
    }

    override fun getDraroLioAllTopExampleEntity(): SubTabTopExampleEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16673,
                arrayOfNulls<Class<*>>(0),
                SubTabTopExampleEntity::class.java
        )
        if (result.isSupported) {
            return result.result as SubTabTopExampleEntity
        }
        return SubTabTopExampleEntity(
                false,
                true,
                false,
                false
        )
    }

    override fun getDraroLioAllWithSearchCompositionTopExampleEntity(): SubTabTopExampleEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16674,
                arrayOfNulls<Class<*>>(0),
                SubTabTopExampleEntity::class.java
        )
        if (result.isSupported) {
            return result.result as SubTabTopExampleEntity
        }
        return SubTabTopExampleEntity(
                false,
                true,
                false,
                false
        )
    }

    override fun getCorrectAllWithEssayCorrectTopExampleEntity(): SubTabTopExampleEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16672,
                arrayOfNulls<Class<*>>(0),
                SubTabTopExampleEntity::class.java
        )
        if (result.isSupported) {
            return result.result as SubTabTopExampleEntity
        }
        return SubTabTopExampleEntity(
                false,
                true,
                false,
                true
        )
    }

    override fun getWrongRetrainingAllTopExampleEntity(): SubTabTopExampleEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16675,
                arrayOfNulls<Class<*>>(0),
                SubTabTopExampleEntity::class.java
        )
        if (result.isSupported) {
            return result.result as SubTabTopExampleEntity
        }
        // Differs from getCorrectAllTopExampleEntity only in the third argument, which is true
        // here.
        return SubTabTopExampleEntity(
                false,
                true,
                true
        )
    }

    override fun getWrongRetrainingAllWrongEntrance(): SubTabWrongEntranceEntity {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16676,
                arrayOfNulls<Class<*>>(0),
                SubTabWrongEntranceEntity::class.java
        )
        if (result.isSupported) {
            return result.result as SubTabWrongEntranceEntity
        }
        // All three flags are false unless the redirect supplies another entity.
        return SubTabWrongEntranceEntity(
                false,
                false,
                false
        )
    }

    /**
     * Constant, with no PatchProxy check; getWrongDemoImage and cameraCheckGoBtnTips below are the
     * same kind of fixed answer.
     */
    override fun isNewUserGuideExp(): Boolean {
        return true
    }

    override fun getCameraProcessingConfig(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16678,
                arrayOfNulls<Class<*>>(0),
                String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // This is a second proxy check. It passes a null receiver with the flag set to true and
        // uses MidaRioFeedConfig's field, so it can supply the value before the AB lookup is
        // made.
        val configResult: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                null,
                MidaRioFeedConfig.changeQuickRedirect,
                true,
                20663,
                arrayOfNulls<Class<*>>(0),
                String::class.java
        )
        if (configResult.isSupported) {
            return configResult.result as String
        }
        // AB test value, "0" when the item or its value is missing
        val bean: ABItemBean? = AbTestFacade.getItem("camera_processing_config")
        return bean?.value ?: "0"
    }

    override val isMultiRedDotOpen: Boolean get() {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16694,
                arrayOfNulls<Class<*>>(0),
                Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            // A computed property: the check and the interface default are evaluated on every
            // read.
            return super.isMultiRedDotOpen
        }
    }


    override fun getWrongDemoImage() = 2131232227

    override fun disableAndroidQHwUseUriPath(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16695,
                arrayOfNulls<Class<*>>(0),
                Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Decided only by the redirect or the interface default.
        return super.disableAndroidQHwUseUriPath()
    }

    override fun jumpSDKCameraActivity(): Class<Activity> {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16644,
                arrayOfNulls<Class<*>>(0),
                Class::class.java
        )
        if (result.isSupported) {
            return result.result as Class<Activity>
        }
        // The cast only changes the static type. Generics are erased, so nothing about Activity is
        // checked at run time.
        return CameraManyQuestionsActivity::class.java as Class<Activity>
    }

    override fun exampleGuideDismiss(strategy: BaseCameraStrategy) {
        if (PatchProxy.proxy(
                        arrayOf<Any>(strategy),
                        this,
                        changeQuickRedirect,
                        false,
                        16659,
                        arrayOf<Class<*>>(BaseCameraStrategy::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            return
        }

        // This is the counterpart of showExampleGuide: it marks the current mode's flag as seen.
        // The correct-all flag is shared by modes 9, 10 and 20, and by mode 19 off sub tab 2, so
        // dismissing the guide in any of them hides it in all. The essay flag is shared by 16 and
        // by 19 on sub tab 2 in the same way. Ids with no branch, such as 11, change nothing.
        when (strategy.modeItem.id) {
            5 -> {
                // Modes 5 and 6 also log the same click event with the device flag before storing
                // their flag; the other modes only store it.
                ClickTracker.logWithParams("PS_N16_1_1", "newUser", ClickTracker.getDeviceFlag())
                PreferenceHelper.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_TIP, true)
            }
            6 -> {
                ClickTracker.logWithParams("PS_N16_1_1", "newUser", ClickTracker.getDeviceFlag())
                PreferenceHelper.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_WIRING_TIP, true)
            }
            16 -> {
                PreferenceHelper.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_ESSAY_CORRECT_TIP, true)
            }
            9 -> {
                PreferenceHelper.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_ALL_TIP, true)
            }
            19 -> {
                // The flag is chosen by the sub tab current at dismissal. If the sub tab changed
                // after the guide was shown, the other flag is set; for example, a guide shown on
                // type 2 but dismissed on type 0 leaves the essay flag unset.
                if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                    PreferenceHelper.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_ESSAY_CORRECT_TIP, true)
                } else {
                    PreferenceHelper.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_ALL_TIP, true)
                }
            }
            21 -> {
                PreferenceHelper.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_AI_DIAGNOSE_TIP, true)
            }
            14 -> {
                PreferenceHelper.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_TAKE_PAPER_TIP, true)
            }
            8 -> {
                PreferenceHelper.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_WRONG_TIP, true)
            }
            10, 20 -> {
                PreferenceHelper.setBoolean(CameraPreference.CAMERA_PREVIEW_SHOW_CORRECT_ALL_TIP, true)
            }
        }
    }

    override fun cameraCheckGoBtnTips(): Int = 2131233684
}
