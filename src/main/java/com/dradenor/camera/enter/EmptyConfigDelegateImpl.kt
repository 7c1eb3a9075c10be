/*
 * Implements ICameraConfigDelegate without any camera settings of its own. Every override asks
 * PatchProxy whether the call is taken over through the static changeQuickRedirect. If it is, the
 * override returns the value carried in the proxy result, or, for Unit methods, just returns.
 * Otherwise it defers to the interface's default implementation through super. The only shared
 * state is changeQuickRedirect, which each method reads at call time, and no method depends on
 * another having been called first.
 */
package com.dradenor.camera.enter

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.annotation.DrawableRes

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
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
 * 描述：空的配置接口实现类
 * 业务方如果不需要配置此接口，可传入该实现，所有方法均使用默认配置
 */
class EmptyConfigDelegateImpl : ICameraConfigDelegate {
    /**
     * 进入相机的activity
     */
    override fun jumpSDKCameraActivity(): Class<Activity> {
        // This is the shape each override takes. PatchProxy.proxy receives the argument array
        // (empty here), this instance, the shared changeQuickRedirect, false, this method's own
        // integer, the parameter class array and the expected return class. The returned object's
        // isSupported says whether the call was claimed, and its result then holds the value to
        // hand back.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42842, arrayOfNulls<Class<*>>(0), Class::class.java)
        return if (result.isSupported) {
            // Class<Activity> is erased at runtime, so this cast only checks that the patched
            // value is a Class. Whether it really names an Activity subclass is not verified here.
            result.result as Class<Activity>
        } else super.jumpSDKCameraActivity()
    }

    /**
     * ubc统计，相机性能尾缀
     */
    override fun ubaPerformanceTail(): String {
        // String is non-null, so a claimed call whose result is null makes this cast throw rather
        // than fall back to super.ubaPerformanceTail().
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42843, arrayOfNulls<Class<*>>(0), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else super.ubaPerformanceTail()
    }

    /**
     * 单页最大宽度
     */
    override fun getSingleMaxWidth(): Int {
            // In Kotlin, Int::class.java is the primitive int class, which matches the declared
            // Int return. The patched value arrives boxed and is unboxed by the cast on the next
            // lines.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42844, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                // The cast does not convert between number types. A result held as a Long or a
                // Double, for example, throws ClassCastException instead of being narrowed to Int.
                result.result as Int
            } else super.getSingleMaxWidth()
        }

    /**
     * 整页最大宽度
     */
    override fun getWholeMaxWidth(): Int {
            // Each width getter reads its own proxy call with its own integer. Overriding one of
            // them leaves the others on their defaults.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42845, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.getWholeMaxWidth()
        }

    /**
     * 错题最大宽度
     */
    override fun getWrongMaxWidth(): Int {
            // No clamping or range check happens in this class. Whatever width the redirect or the
            // default supplies reaches the caller unchanged, including zero or negative values.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42846, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.getWrongMaxWidth()
        }

    /**
     * 多页最大宽度
     */
    override fun getMultipleMaxWidth(): Int {
            // The integers are not in declaration order: this method uses 42848, while
            // getFuseMaxWidth further down uses 42847. Each integer belongs to its method, not to
            // its position in the file.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42848, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.getMultipleMaxWidth()
        }

    /**
     * 翻译最大宽度
     */
    override fun getTranslateMaxWidth(): Int {
            // Same pattern as the other widths. Returns the patched Int when claimed, otherwise
            // super.getTranslateMaxWidth().
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42849, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.getTranslateMaxWidth()
        }

    /**
     * 单页质量
     */
    override fun getSingleQuality(): Int {
            // Quality getters follow the width getters. The value is passed through unchanged, so
            // any bound on quality has to be enforced by whoever supplies or consumes it.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42850, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.getSingleQuality()
        }

    /**
     * 整页质量
     */
    override fun getWholeQuality(): Int {
            // Claimed calls return the patched Int. Unclaimed ones return the interface default
            // for whole-page quality.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42851, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.getWholeQuality()
        }

    /**
     * 错题质量
     */
    override fun getWrongQuality(): Int {
            // Unchanged pass-through of the wrong-question quality, either patched or default.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42852, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.getWrongQuality()
        }

    /**
     * 翻译质量
     */
    override fun getTranslateQuality(): Int {
            // Translation quality uses the same two-way choice between the proxy result and super.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42853, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.getTranslateQuality()
        }

    /**
     * 图片尺寸
     */
    override fun getPictureSize(): Int {
            // The result is passed through as a single Int. This class neither splits it into
            // dimensions nor interprets it.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42854, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.getPictureSize()
        }

    /**
     * 融合模式质量
     */
    override fun getFuseQuality(): Int {
            // Fuse quality has its own integer, 42855, next to the quality group, while the fuse
            // width below uses 42847 from the width group.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42855, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.getFuseQuality()
        }

    /**
     * 融合模式最大宽度
     */
    override fun getFuseMaxWidth(): Int {
            // A claimed call returns the patched Int. Otherwise super.getFuseMaxWidth() supplies
            // the default.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42847, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.getFuseMaxWidth()
        }

    /**
     * 多页质量
     */
    override fun getMultipleQuality(): Int {
            // The multi-page quality getter keeps its own integer even though it is declared after
            // the fuse getters.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42856, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.getMultipleQuality()
        }

    /**
     * 获取用户grade
     *
     * @return returns the grade
     */
    override fun getGradeId(): Int {
            // The grade id is returned as an Int with no lookup or validation here.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42857, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.getGradeId()
        }

    /**
     * 获取uid
     *
     * @return returns the uid
     */
    override fun getUid(): Long {
            // Long::class.java is the primitive long class. A patch has to supply a Long, because
            // a boxed Integer would fail the `as Long` cast rather than widen.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42858, arrayOfNulls<Class<*>>(0), Long::class.java)
            return if (result.isSupported) {
                result.result as Long
            } else super.getUid()
        }

    /**
     * 获取新用户日志
     */
    override fun getNewUserNLog(): String {
            // A non-null String is expected, so a claimed null result throws at the cast.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42859, arrayOfNulls<Class<*>>(0), String::class.java)
            return if (result.isSupported) {
                result.result as String
            } else super.getNewUserNLog()
        }

    /**
     * 是否支持jpeg
     */
    override fun getSupportJPEG(): Boolean {
            // Boolean::class.java is primitive boolean. A claimed result must be a Boolean, or the
            // cast throws.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42860, arrayOfNulls<Class<*>>(0), Boolean::class.java)
            return if (result.isSupported) {
                result.result as Boolean
            } else super.getSupportJPEG()
        }

    /**
     * A claimed call returns the patched String, otherwise the interface default.
     */
    override fun getPicLogId(): String {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42861, arrayOfNulls<Class<*>>(0), String::class.java)
            return if (result.isSupported) {
                result.result as String
            } else super.getPicLogId()
        }

    /**
     * Reads the flag that setCameraPermissionTipped below sets. Both consult the redirect
     * independently, so patching one does not change the other.
     */
    override fun getCameraPermissionTipped(): Boolean {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42862, arrayOfNulls<Class<*>>(0), Boolean::class.java)
            return if (result.isSupported) {
                result.result as Boolean
            } else super.getCameraPermissionTipped()
        }

    /**
     * Unit methods pass Void.TYPE as the return class and ignore the proxy result value. When the
     * call is claimed, the method returns before super, so the default marking of the tip never
     * runs.
     */
    override fun setCameraPermissionTipped() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42863, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Reached only when the redirect did not claim the call.
        super.setCameraPermissionTipped()
    }

    @DrawableRes
    override fun cameraCheckGoBtnTips(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42902, arrayOfNulls<Class<*>>(0), Int::class.java)
        return if (result.isSupported) {
            result.result as Int
        } else super.cameraCheckGoBtnTips()
    }

    /**
     * Boolean pass-through with the usual fallback to the interface default.
     */
    override fun cameraFirstGuideEnable(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42901, arrayOfNulls<Class<*>>(0), Boolean::class.java)
        return if (result.isSupported) {
            result.result as Boolean
        } else super.cameraFirstGuideEnable()
    }

    /**
     * The single argument goes into the Object array, and its declared class goes into the
     * parameter class array in the same position. Both describe the call as taking one
     * CameraStatisticType.
     */
    override fun cameraStatistics(t: CameraStatisticType) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 42865, arrayOf<Class<*>>(CameraStatisticType::class.java), Void.TYPE).isSupported) {
            return
        }
        // Default statistics handling runs only when the call was not claimed. A claimed call
        // skips it entirely.
        super.cameraStatistics(t)
    }

    /**
     * A claimed call returns the patched flag. Otherwise super.canReleaseAiCrop() decides.
     */
    override fun canReleaseAiCrop(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42900, arrayOfNulls<Class<*>>(0), Boolean::class.java)
        return if (result.isSupported) {
            result.result as Boolean
        } else super.canReleaseAiCrop()
    }

    /**
     * The three arguments and their three classes must stay in the same order as the parameter
     * list. Adding or reordering a parameter means updating both arrays together.
     */
    override fun customDemoView(context: Context, strategy: BaseCameraStrategy, opCallback: DemoOpCallback): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(context, strategy, opCallback), this, changeQuickRedirect, false, 42896, arrayOf<Class<*>>(Context::class.java, BaseCameraStrategy::class.java, DemoOpCallback::class.java), View::class.java)
        return if (result.isSupported) {
            // The nullable cast lets a claimed call return null without throwing, and that null is
            // handed straight to the caller.
            result.result as View?
        } else super.customDemoView(context, strategy, opCallback)
    }

    /**
     * Non-null String result, patched or default.
     */
    override fun getAskStatusHolderStatus(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42864, arrayOfNulls<Class<*>>(0), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else super.getAskStatusHolderStatus()
    }

    /**
     * arrayOf<Any>(mode) boxes the Int to Integer. The class array uses
     * Int::class.javaPrimitiveType, so the described parameter type is primitive int rather than
     * Integer. The !! never fails, because Int always has a primitive counterpart.
     */
    override fun getBubbleModeSpKey(mode: Int): String {
        val result = PatchProxy.proxy(arrayOf<Any>(mode), this, changeQuickRedirect, false, 42877, arrayOf(Int::class.javaPrimitiveType!!), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else super.getBubbleModeSpKey(mode)
    }

    /**
     * The result must be a CameraModeTextStyleConfigEntity instance. A null or a different type
     * throws at the cast.
     */
    override fun getCameraModeTextStyleConfigEntity(): CameraModeTextStyleConfigEntity {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42895, arrayOfNulls<Class<*>>(0), CameraModeTextStyleConfigEntity::class.java)
        return if (result.isSupported) {
            result.result as CameraModeTextStyleConfigEntity
        } else super.getCameraModeTextStyleConfigEntity()
    }

    /**
     * Returns the processing configuration as a String, patched or default, without parsing it
     * here.
     */
    override fun getCameraProcessingConfig(): String {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42879, arrayOfNulls<Class<*>>(0), String::class.java)
            return if (result.isSupported) {
                result.result as String
            } else super.getCameraProcessingConfig()
        }
    /**
     * The title and top-example getters below come in pairs per sub-tab. Each member of a pair has
     * its own integer and is patched separately.
     */
    override fun getCorrectAllTitleEntity(): SubTabTitleAndToastEntity {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42882, arrayOfNulls<Class<*>>(0), SubTabTitleAndToastEntity::class.java)
            return if (result.isSupported) {
                result.result as SubTabTitleAndToastEntity
            } else super.getCorrectAllTitleEntity()
        }

    /**
     * Non-null cast, so a claimed call must carry a SubTabTopExampleEntity.
     */
    override fun getCorrectAllTopExampleEntity(): SubTabTopExampleEntity {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42885, arrayOfNulls<Class<*>>(0), SubTabTopExampleEntity::class.java)
            return if (result.isSupported) {
                result.result as SubTabTopExampleEntity
            } else super.getCorrectAllTopExampleEntity()
        }

    /**
     * Same entity type as getCorrectAllTitleEntity, but a separate proxy call and a separate
     * default.
     */
    override fun getCorrectAllWithEssayCorrectTitleEntity(): SubTabTitleAndToastEntity {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42883, arrayOfNulls<Class<*>>(0), SubTabTitleAndToastEntity::class.java)
            return if (result.isSupported) {
                result.result as SubTabTitleAndToastEntity
            } else super.getCorrectAllWithEssayCorrectTitleEntity()
        }

    /**
     * Pairs with getCorrectAllWithEssayCorrectTitleEntity. A claimed call returns the patched
     * entity, otherwise super supplies it.
     */
    override fun getCorrectAllWithEssayCorrectTopExampleEntity(): SubTabTopExampleEntity {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42886, arrayOfNulls<Class<*>>(0), SubTabTopExampleEntity::class.java)
            return if (result.isSupported) {
                result.result as SubTabTopExampleEntity
            } else super.getCorrectAllWithEssayCorrectTopExampleEntity()
        }

    /**
     * The strategy is forwarded both to the proxy and to super. List::class.java and the
     * List<String> cast are erased, so only List-ness is checked here and element types are not
     * verified.
     */
    override fun getDemoImageUrlList(strategy: BaseCameraStrategy): List<String> {
        val result = PatchProxy.proxy(arrayOf<Any>(strategy), this, changeQuickRedirect, false, 42867, arrayOf<Class<*>>(BaseCameraStrategy::class.java), List::class.java)
        return if (result.isSupported) {
            result.result as List<String>
        } else super.getDemoImageUrlList(strategy)
    }

    /**
     * ArrayList is required, not just List. A claimed result that is some other List
     * implementation fails this cast.
     */
    override fun getDemoImagesList(strategy: BaseCameraStrategy): ArrayList<Int> {
        val result = PatchProxy.proxy(arrayOf<Any>(strategy), this, changeQuickRedirect, false, 42866, arrayOf<Class<*>>(BaseCameraStrategy::class.java), ArrayList::class.java)
        return if (result.isSupported) {
            result.result as ArrayList<Int>
        } else super.getDemoImagesList(strategy)
    }

    /**
     * String? permits a null from either path, and callers receive it unchanged.
     */
    override fun getDemoTopText(strategy: BaseCameraStrategy): String? {
        val result = PatchProxy.proxy(arrayOf<Any>(strategy), this, changeQuickRedirect, false, 42868, arrayOf<Class<*>>(BaseCameraStrategy::class.java), String::class.java)
        return if (result.isSupported) {
            result.result as String?
        } else super.getDemoTopText(strategy)
    }

    /**
     * Boolean result, patched or default, with no caching between calls.
     */
    override fun getKdPiGaiResizeAbHit(): Boolean {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42870, arrayOfNulls<Class<*>>(0), Boolean::class.java)
            return if (result.isSupported) {
                result.result as Boolean
            } else super.getKdPiGaiResizeAbHit()
        }

    /**
     * Unlike getDemoImagesList, this getter takes no strategy and returns a single Int.
     */
    override fun getWrongDemoImage(): Int {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42869, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.getWrongDemoImage()
        }

    /**
     * Per-strategy Int with the same argument forwarding as the other strategy methods.
     */
    override fun getGuideClickImage(strategy: BaseCameraStrategy): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(strategy), this, changeQuickRedirect, false, 42872, arrayOf<Class<*>>(BaseCameraStrategy::class.java), Int::class.java)
        return if (result.isSupported) {
            result.result as Int
        } else super.getGuideClickImage(strategy)
    }

    /**
     * A claimed call returns the patched Boolean, otherwise super.isNewUserGuideExp().
     */
    override fun isNewUserGuideExp(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42873, arrayOfNulls<Class<*>>(0), Boolean::class.java)
        return if (result.isSupported) {
            result.result as Boolean
        } else super.isNewUserGuideExp()
    }

    /**
     * The declared type allows a null list and null elements, while the cast names
     * List<ModeBubbleConfig>?. Erasure makes the two identical at runtime, so null lists and null
     * elements both pass.
     */
    override fun getShowBubbleGuideConfigs(): List<ModeBubbleConfig?>? {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42871, arrayOfNulls<Class<*>>(0), List::class.java)
            return if (result.isSupported) {
                result.result as List<ModeBubbleConfig>?
            } else super.getShowBubbleGuideConfigs()
        }

    /**
     * The strategy is boxed into the argument array and described by BaseCameraStrategy in the
     * class array.
     */
    override fun showExampleGuideTipOnTabSwitch(strategy: BaseCameraStrategy): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(strategy), this, changeQuickRedirect, false, 42874, arrayOf<Class<*>>(BaseCameraStrategy::class.java), Boolean::class.java)
        return if (result.isSupported) {
            result.result as Boolean
        } else super.showExampleGuideTipOnTabSwitch(strategy)
    }

    /**
     * Non-null String for the given strategy. A claimed null throws at the cast.
     */
    override fun getGuideClickText(strategy: BaseCameraStrategy): String {
        val result = PatchProxy.proxy(arrayOf<Any>(strategy), this, changeQuickRedirect, false, 42875, arrayOf<Class<*>>(BaseCameraStrategy::class.java), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else super.getGuideClickText(strategy)
    }

    /**
     * Same structure as getGuideClickText, with its own integer and default.
     */
    override fun getGuideNormalTipText(strategy: BaseCameraStrategy): String {
        val result = PatchProxy.proxy(arrayOf<Any>(strategy), this, changeQuickRedirect, false, 42876, arrayOf<Class<*>>(BaseCameraStrategy::class.java), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else super.getGuideNormalTipText(strategy)
    }

    /**
     * A claimed call returns the patched Boolean for this strategy, otherwise
     * super.showExampleGuide(strategy).
     */
    override fun showExampleGuide(strategy: BaseCameraStrategy): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(strategy), this, changeQuickRedirect, false, 42878, arrayOf<Class<*>>(BaseCameraStrategy::class.java), Boolean::class.java)
        return if (result.isSupported) {
            result.result as Boolean
        } else super.showExampleGuide(strategy)
    }

    /**
     * A Unit method taking the strategy. When claimed, the default dismissal handling in super is
     * skipped.
     */
    override fun exampleGuideDismiss(strategy: BaseCameraStrategy) {
        if (PatchProxy.proxy(arrayOf<Any>(strategy), this, changeQuickRedirect, false, 42880, arrayOf<Class<*>>(BaseCameraStrategy::class.java), Void.TYPE).isSupported) {
            return
        }
        super.exampleGuideDismiss(strategy)
    }

    /**
     * Title entity for this sub-tab, patched or default.
     */
    override fun getDraroLioAllTitleEntity(): SubTabTitleAndToastEntity {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42881, arrayOfNulls<Class<*>>(0), SubTabTitleAndToastEntity::class.java)
        return if (result.isSupported) {
            result.result as SubTabTitleAndToastEntity
        } else super.getDraroLioAllTitleEntity()
    }

    /**
     * The integers for these entity getters are interleaved out of declaration order (42887 here,
     * 42884 and 42889 next). Each stays with its method.
     */
    override fun getWrongRetrainingAllTopExampleEntity(): SubTabTopExampleEntity {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42887, arrayOfNulls<Class<*>>(0), SubTabTopExampleEntity::class.java)
        return if (result.isSupported) {
            result.result as SubTabTopExampleEntity
        } else super.getWrongRetrainingAllTopExampleEntity()
    }

    /**
     * Non-null SubTabTitleAndToastEntity, patched or from super.
     */
    override fun getDraroLioAllWithSearchCompositionTitleEntity(): SubTabTitleAndToastEntity {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42884, arrayOfNulls<Class<*>>(0), SubTabTitleAndToastEntity::class.java)
        return if (result.isSupported) {
            result.result as SubTabTitleAndToastEntity
        } else super.getDraroLioAllWithSearchCompositionTitleEntity()
    }

    /**
     * A claimed call returns the patched SubTabTopExampleEntity, otherwise the default.
     */
    override fun getDraroLioAllWithSearchCompositionTopExampleEntity(): SubTabTopExampleEntity {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42889, arrayOfNulls<Class<*>>(0), SubTabTopExampleEntity::class.java)
        return if (result.isSupported) {
            result.result as SubTabTopExampleEntity
        } else super.getDraroLioAllWithSearchCompositionTopExampleEntity()
    }

    /**
     * Separate proxy call from the title getter for the same sub-tab.
     */
    override fun getDraroLioAllTopExampleEntity(): SubTabTopExampleEntity {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42888, arrayOfNulls<Class<*>>(0), SubTabTopExampleEntity::class.java)
        return if (result.isSupported) {
            result.result as SubTabTopExampleEntity
        } else super.getDraroLioAllTopExampleEntity()
    }

    /**
     * Returns a SubTabWrongEntranceEntity. As with the other entity getters, a claimed null would
     * throw at the cast.
     */
    override fun getWrongRetrainingAllWrongEntrance(): SubTabWrongEntranceEntity {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42890, arrayOfNulls<Class<*>>(0), SubTabWrongEntranceEntity::class.java)
        return if (result.isSupported) {
            result.result as SubTabWrongEntranceEntity
        } else super.getWrongRetrainingAllWrongEntrance()
    }

    /**
     * Title entity for the translation sub-tab, patched or default.
     */
    override fun getTranslateAllTitleEntity(): SubTabTitleAndToastEntity {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42891, arrayOfNulls<Class<*>>(0), SubTabTitleAndToastEntity::class.java)
        return if (result.isSupported) {
            result.result as SubTabTitleAndToastEntity
        } else super.getTranslateAllTitleEntity()
    }

    /**
     * The same entity type as getTranslateAllTitleEntity, but looked up through its own proxy
     * call.
     */
    override fun getTranslateAndReadTitleEntity(): SubTabTitleAndToastEntity {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42892, arrayOfNulls<Class<*>>(0), SubTabTitleAndToastEntity::class.java)
        return if (result.isSupported) {
            result.result as SubTabTitleAndToastEntity
        } else super.getTranslateAndReadTitleEntity()
    }

    /**
     * A claimed call returns the patched entity, otherwise super supplies it.
     */
    override fun getWrongAndPaperAllTitleEntity(): SubTabTitleAndToastEntity {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42893, arrayOfNulls<Class<*>>(0), SubTabTitleAndToastEntity::class.java)
        return if (result.isSupported) {
            result.result as SubTabTitleAndToastEntity
        } else super.getWrongAndPaperAllTitleEntity()
    }

    /**
     * The nullable return lets either path yield no click config, and callers receive the null as
     * is.
     */
    override fun getSubTabClickConfig(): ISubTabClickConfig? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42894, arrayOfNulls<Class<*>>(0), ISubTabClickConfig::class.java)
        return if (result.isSupported) {
            result.result as ISubTabClickConfig?
        } else super.getSubTabClickConfig()
    }

    /**
     * The property override has a custom getter and no backing field. Every read runs the proxy
     * again, so the count is never cached and follows the redirect current at read time.
     */
    override val paperRetainingPicMaxCount: Int
        get() {
            // Returns the patched Int when claimed, otherwise super's property value.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42897, arrayOfNulls<Class<*>>(0), Int::class.java)
            return if (result.isSupported) {
                result.result as Int
            } else super.paperRetainingPicMaxCount
        }

    /**
     * Boolean pass-through, patched or default.
     */
    override fun useAICropInSingleMode(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42899, arrayOfNulls<Class<*>>(0), Boolean::class.java)
        return if (result.isSupported) {
            result.result as Boolean
        } else super.useAICropInSingleMode()
    }

    /**
     * A claimed call must carry a GlobalConfigEntity instance, or the cast throws.
     */
    override fun getGlobalConfigEntity(): GlobalConfigEntity {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42898, arrayOfNulls<Class<*>>(0), GlobalConfigEntity::class.java)
            return if (result.isSupported) {
                result.result as GlobalConfigEntity
            } else super.getGlobalConfigEntity()
        }

    /**
     * Like paperRetainingPicMaxCount, this getter recomputes on every access and falls back to
     * super's property.
     */
    override val isMultiRedDotOpen: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42904, arrayOfNulls<Class<*>>(0), Boolean::class.java)
            return if (result.isSupported) {
                result.result as Boolean
            } else super.isMultiRedDotOpen
        }

    /**
     * tabIndex is boxed in the argument array and described as primitive int, as in
     * getBubbleModeSpKey.
     */
    override fun galleryApplyButtonText(tabIndex: Int): String {
        val result = PatchProxy.proxy(arrayOf<Any>(tabIndex), this, changeQuickRedirect, false, 42903, arrayOf(Int::class.javaPrimitiveType!!), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else super.galleryApplyButtonText(tabIndex)
    }

    /**
     * searchType is forwarded unchanged to both the proxy and super. This class does not check its
     * range.
     */
    override fun isHistoryEntrySupportedSearchType(searchType: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(searchType), this, changeQuickRedirect, false, 42907, arrayOf(Int::class.javaPrimitiveType!!), Boolean::class.java)
        return if (result.isSupported) {
            result.result as Boolean
        } else super.isHistoryEntrySupportedSearchType(searchType)
    }

    /**
     * A claimed call returns the patched flag, otherwise super.disableAndroidQHwUseUriPath().
     */
    override fun disableAndroidQHwUseUriPath(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42905, arrayOfNulls<Class<*>>(0), Boolean::class.java)
        return if (result.isSupported) {
            result.result as Boolean
        } else super.disableAndroidQHwUseUriPath()
    }

    /**
     * Boolean pass-through that reads the redirect afresh on each call.
     */
    override fun showHistoryEntryOnCameraPage(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42906, arrayOfNulls<Class<*>>(0), Boolean::class.java)
        return if (result.isSupported) {
            result.result as Boolean
        } else super.showHistoryEntryOnCameraPage()
    }

    companion object {
        /**
         * Robust 热修复补丁的重定向入口
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
