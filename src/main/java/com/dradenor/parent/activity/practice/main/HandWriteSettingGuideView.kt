/*
 * Runs a full-screen guide overlay that shows one of two guides, picked when its Handler delivers
 * the first message 10 ms after inflation. The plain guide plays a looping Lottie animation. The
 * ShuShi guide is a message-driven loop with five steps. Step 1 selects the first item and plays a
 * one-shot animation placed over that item's rect; the animation's end posts step 2. Step 2 hands
 * over recognition data and, after 500 ms, posts step 3, which does the same for the second item
 * and leads to step 4. Step 5 clears both answers and restarts at step 1. A click stops the loop,
 * but only after a listener is set: it drops pending messages, notifies the listener, clears a
 * first-enter preference and cancels every animation.
 */
package com.dradenor.parent.activity.practice.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.PreferenceHelper
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.id
import com.dradenor.parent.base.CommonPreference
import com.dradenor.parent.widget.SecureLottieAnimationView
import java.lang.ref.WeakReference
import app.display2.DisplayUtils

/**
 * 手写设置页指引view
 */
class HandWriteSettingGuideView : FrameLayout, View.OnClickListener {

    /**
     * Message codes handled by MyHandler: the first triggers showGuide, and the five SHUSHI codes
     * map in order to steps 1 to 5 of showShuShiGuideAnim.
     */
    companion object {
        private const val SHOW_GUIDE_LOADING_ANIM_3 = 0x67
        private const val SHOW_SHUSHI_GUIDE_ANIM_1 = 0xc9
        private const val SHOW_SHUSHI_GUIDE_ANIM_2 = 0xca
        private const val SHOW_SHUSHI_GUIDE_ANIM_3 = 0xcb
        private const val SHOW_SHUSHI_GUIDE_ANIM_4 = 0xcc
        private const val SHOW_SHUSHI_GUIDE_ANIM_5 = 0xcd
    }

    private var mOnGuideCompleteListener: OnGuideCompleteListener? = null
    private val mStep3: SecureLottieAnimationView by id(R.id.guideAnim3)
    /**
     * Read only when showGuide runs from the delayed message, and again in onClick, so callers
     * must set it right after construction for it to pick the branch.
     */
    var mShowShuShiGuide: Boolean = false
    private val mShuShiGuideAnimSeven: SecureLottieAnimationView by id(R.id.shuShiGuideAnimSeven)
    private val mShuShiGuideAnimSix: SecureLottieAnimationView by id(R.id.shuShiGuideAnimSix)
    private val mShuShiGuide: ShuShiGuideView by id(R.id.shushi_guide)
    /**
     * These three are assigned only in showGuide's ShuShi branch, and every ShuShi step reads
     * them, so no step may run before that branch has run.
     */
    private lateinit var mShuShiModel: ShuShiModel
    private lateinit var mShuShiItem1: ShuShiItem
    private lateinit var mShuShiItem2: ShuShiItem
    /**
     * Reference word width that positionShuShiSevenAnim and positionShuShiSixAnim scale by bodyH /
     * h and compare against 0.8 of the padded item width.
     */
    private val wordWith = 130f

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.hand_write_setting_gudie_item, this, true)
        setOnClickListener(this)
        mStep3.setOnClickListener(this)
        // The 10 ms delay makes showGuide run after the constructor returns, which gives the
        // caller time to set mShowShuShiGuide.
        handle.sendEmptyMessageDelayed(
            SHOW_GUIDE_LOADING_ANIM_3, 10
        )
    }

    /**
     * True when either the protect-eye mode preference or the sound/eye tip preference is set.
     */
    private val isShowProtectEye: Boolean
        get() {
            val mCurrentProtectEyeMode =
                PreferenceHelper.getBoolean(CommonPreference.SETTING_PROTECT_EYE_MODE)
            val isShowTips =
                PreferenceHelper.getBoolean(CommonPreference.PRACTICE_SETTING_SOUND_EYE_TIP)
            return isShowTips || mCurrentProtectEyeMode
        }

    private fun showGuideLoadingAnim() {
        val imagePath = "anim/practice/handwrite/images"
        // The composition loads asynchronously, and a null result leaves mStep3 blank; repeatCount
        // -1 makes the loop endless until onClick cancels it.
        mStep3.loadCompositionFromAsset("anim/practice/handwrite/data.json") {
            if (it != null) {
                mStep3.useHardwareAcceleration(true)
                mStep3.repeatCount = -1
                mStep3.setComposition(it)
                mStep3.imageAssetsFolder = imagePath
                if (!mStep3.isAnimating()) {
                    mStep3.playAnimation()
                }
            }
        }
    }

    private fun showShuSHiGuideAnimSeven() {
        val imagePath = "anim/practice/shushi/seven/images"
        mShuShiGuideAnimSeven.loadCompositionFromAsset("anim/practice/shushi/seven/data.json") {
            if (it != null) {
                mShuShiGuideAnimSeven.useHardwareAcceleration(true)
                mShuShiGuideAnimSeven.repeatCount = 0
                mShuShiGuideAnimSeven.setComposition(it)
                mShuShiGuideAnimSeven.imageAssetsFolder = imagePath
                // Step 1 runs again on every cycle, so old listeners are removed first; otherwise
                // each pass would add another end listener, and the growing set would post step 2
                // several times.
                mShuShiGuideAnimSeven.removeAllAnimatorListeners()
                mShuShiGuideAnimSeven.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        mShuShiGuideAnimSeven.setVisibility(View.INVISIBLE)
                        handle.sendEmptyMessage(SHOW_SHUSHI_GUIDE_ANIM_2)
                    }
                })
                // Posted so the view's measured width and height are available before it is
                // positioned.
                mShuShiGuideAnimSeven.post { positionShuShiSevenAnim(this) }
            }
        }
    }

    /**
     * 七的位置
     *
     * 七 - 身宽度 * 0.8 = 七最大可用宽度，七宽 < 七最大可用宽度，七宽不变。七宽 >
     * 七最大可用宽度，(七最大可用宽度/七宽) * 等比缩放系数 + 顶部间距
     */
    private fun positionShuShiSevenAnim(view: HandWriteSettingGuideView) {
        // Sizes the animation from the item rect grown by 1.2, so the height becomes bodyH.
        // Example: a 100x100 rect gives bodyH = bodyW = 120 and a max of 96. With h = 200 the
        // scale is 0.6, 130 * 0.6 = 78 is within 96, and the view becomes 120 high and w * 0.6
        // wide. A 100 wide by 200 high rect gives scale 240 / 200 = 1.2, and 156 exceeds 96, so
        // both sides use 96 / 130 instead.
        val selectItem = view.mShuShiItem1
        val bodyWhiteRect = selectItem.rectF
        if (bodyWhiteRect != null) {
            val bodyCenterX = bodyWhiteRect.centerX()
            val bodyCenterY = bodyWhiteRect.centerY()
            val layoutParams = view.mShuShiGuideAnimSeven.layoutParams as ConstraintLayout.LayoutParams
            val w = view.mShuShiGuideAnimSeven.width
            val h = view.mShuShiGuideAnimSeven.height
            val bodyH = (bodyWhiteRect.bottom - bodyWhiteRect.top) * 1.2
            val bodyW = (bodyWhiteRect.right - bodyWhiteRect.left) * 1.2
            var ivH = h * (bodyH / h)
            var ivW = w * (bodyH / h)
            val maxPlayWordWith = bodyW * 0.8
            // 超过最大宽度
            if (wordWith * (bodyH / h) > maxPlayWordWith) {
                ivH = h * (maxPlayWordWith / wordWith)
                ivW = w * (maxPlayWordWith / wordWith)
            }
            layoutParams.height = ivH.toInt()
            layoutParams.width = ivW.toInt()
            // The left margin centres the view horizontally on the item; the top margin is 48 dp
            // plus the top edge of the 1.2-scaled box centred on the item.
            layoutParams.setMargins(
                (bodyCenterX - ivW / 2).toInt(), DisplayUtils.dpToPx(AppContext.context, 48f) + (bodyCenterY - bodyH / 2).toInt(), 0, 0
            )
            view.mShuShiGuideAnimSeven.layoutParams = layoutParams
        }
        // Runs even when the item has no rect, so the animation then plays at its previous layout.
        view.mShuShiGuideAnimSeven.setVisibility(View.VISIBLE)
        if (!view.mShuShiGuideAnimSeven.isAnimating()) {
            view.mShuShiGuideAnimSeven.playAnimation()
        }
    }

    /**
     * Mirrors showShuSHiGuideAnimSeven for the second item, and its end posts step 4 instead of
     * step 2.
     */
    private fun showShuSHiGuideAnimSix() {
        val imagePath = "anim/practice/shushi/six/images"
        mShuShiGuideAnimSix.loadCompositionFromAsset("anim/practice/shushi/six/data.json") {
            if (it != null) {
                mShuShiGuideAnimSix.useHardwareAcceleration(true)
                mShuShiGuideAnimSix.repeatCount = 0
                mShuShiGuideAnimSix.setComposition(it)
                mShuShiGuideAnimSix.imageAssetsFolder = imagePath
                mShuShiGuideAnimSix.removeAllAnimatorListeners()
                mShuShiGuideAnimSix.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        mShuShiGuideAnimSix.setVisibility(View.INVISIBLE)
                        handle.sendEmptyMessage(SHOW_SHUSHI_GUIDE_ANIM_4)
                    }
                })
                mShuShiGuideAnimSix.post { positionShuShiSixAnim(this) }
            }
        }
    }

    /**
     * 六的位置
     *
     * 六 - 身宽度 * 0.8 = 六最大可用宽度，六宽 < 六最大可用宽度，六宽不变。六宽 >
     * 六最大可用宽度，(六最大可用宽度/六宽) * 等比缩放系数 + 顶部间距
     */
    private fun positionShuShiSixAnim(view: HandWriteSettingGuideView) {
        // Same sizing and margins as positionShuShiSevenAnim, measured from mShuShiItem2's rect.
        val selectItem = view.mShuShiItem2
        val bodyWhiteRect = selectItem.rectF
        if (bodyWhiteRect != null) {
            val bodyCenterX = bodyWhiteRect.centerX()
            val bodyCenterY = bodyWhiteRect.centerY()
            val layoutParams = view.mShuShiGuideAnimSix.layoutParams as ConstraintLayout.LayoutParams
            val w = view.mShuShiGuideAnimSix.width
            val h = view.mShuShiGuideAnimSix.height
            val bodyH = (bodyWhiteRect.bottom - bodyWhiteRect.top) * 1.2
            val bodyW = (bodyWhiteRect.right - bodyWhiteRect.left) * 1.2
            var ivH = h * (bodyH / h)
            var ivW = w * (bodyH / h)
            val maxPlayWordWith = bodyW * 0.8
            // 超过最大宽度
            if (wordWith * (bodyH / h) > maxPlayWordWith) {
                ivH = h * (maxPlayWordWith / wordWith)
                ivW = w * (maxPlayWordWith / wordWith)
            }
            layoutParams.height = ivH.toInt()
            layoutParams.width = ivW.toInt()
            layoutParams.setMargins(
                (bodyCenterX - ivW / 2).toInt(), DisplayUtils.dpToPx(AppContext.context, 48f) + (bodyCenterY - bodyH / 2).toInt(), 0, 0
            )
            view.mShuShiGuideAnimSix.layoutParams = layoutParams
        }
        view.mShuShiGuideAnimSix.setVisibility(VISIBLE)
        if (!view.mShuShiGuideAnimSix.isAnimating()) {
            view.mShuShiGuideAnimSix.playAnimation()
        }
    }

    /**
     * MyHandler holds this view only weakly, so delayed steps waiting in the queue do not keep a
     * detached guide alive.
     */
    @JvmField
    var handle: Handler = MyHandler(this)

    override fun onClick(v: View?) {
        if (mOnGuideCompleteListener != null) {
            // Removing every callback and message stops the ShuShi loop; otherwise an
            // already-queued step could restart an animation after completion.
            handle.removeCallbacksAndMessages(null)
            mOnGuideCompleteListener?.onGuideComplete()
            if (mShowShuShiGuide) {
                PreferenceHelper.setBoolean(CommonPreference.IS_FIRST_ENTER_SHUSHI_SETTING, false)
            } else {
                PreferenceHelper.setBoolean(CommonPreference.IS_FIRST_ENTER_HANDWRITE_SETTING, false)
            }
            // step 3
            mStep3.cancelAnimation()
            // Clearing the drawable after cancelling releases the frames held by the Lottie view.
            mStep3.setImageDrawable(null)
            // 术式七 -- 术式六
            mShuShiGuideAnimSeven.cancelAnimation()
            mShuShiGuideAnimSeven.setImageDrawable(null)
            mShuShiGuideAnimSix.cancelAnimation()
            mShuShiGuideAnimSix.setImageDrawable(null)
        }
    }

    fun setOnGuideCompleteListener(listener: OnGuideCompleteListener) {
        mOnGuideCompleteListener = listener
    }

    fun showGuide() {
        if (mShowShuShiGuide) {
            mStep3.setVisibility(View.GONE)
            mShuShiGuide.setVisibility(View.VISIBLE)
            mShuShiModel = PracticeHelper.foundShuShiGuideData()
            // Uses the last row of the guide data and its columns 1 and 2, so the data needs at
            // least one row, and that row needs at least three columns.
            val index = mShuShiModel.rows.get(mShuShiModel.rows.size - 1)
            mShuShiItem1 = index.cols[1]
            mShuShiItem2 = index.cols[2]
            mShuShiGuide.setData(mShuShiModel)
            // Starts step 1 on a short delay rather than directly, matching how step 5 re-enters
            // the loop.
            handle.sendEmptyMessageDelayed(
                SHOW_SHUSHI_GUIDE_ANIM_1, 10
            )
        } else {
            mStep3.setVisibility(View.VISIBLE)
            mShuShiGuide.setVisibility(View.GONE)
            showGuideLoadingAnim()
        }
    }

    /**
     * Steps 1 and 3 advance only when their animations end, while steps 2, 4 and 5 schedule the
     * next step on timers; an unknown type does nothing.
     */
    fun showShuShiGuideAnim(type: Int) {
        when (type) {
            1 -> {
                mShuShiGuide.setSelectItem(mShuShiItem1)
                showShuSHiGuideAnimSeven()
            }

            2 -> {
                mShuShiGuide.setRecognitionData(mShuShiItem1.content)
                handle.sendEmptyMessageDelayed(SHOW_SHUSHI_GUIDE_ANIM_3, 500)
            }

            3 -> {
                mShuShiGuide.setSelectItem(mShuShiItem2)
                showShuSHiGuideAnimSix()
            }

            4 -> {
                mShuShiGuide.setRecognitionData(mShuShiItem2.content)
                handle.sendEmptyMessageDelayed(SHOW_SHUSHI_GUIDE_ANIM_5, 500)
            }

            5 -> {
                // Emptying both answers and invalidating redraws the guide empty before the loop
                // starts over at step 1.
                mShuShiItem1.userAnswer = ""
                mShuShiItem2.userAnswer = ""
                mShuShiGuide.invalidate()
                handle.sendEmptyMessageDelayed(SHOW_SHUSHI_GUIDE_ANIM_1, 10)
            }

        }
    }

    /**
     * Called from onClick only, once for each click made while a listener is set.
     */
    interface OnGuideCompleteListener {
        fun onGuideComplete()
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates the view.
     */
    internal class MyHandler(activity: HandWriteSettingGuideView) : Handler() {
        private val mWeakReference: WeakReference<HandWriteSettingGuideView> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            // Messages that arrive after the view has been garbage-collected are dropped without
            // touching any view.
            val activity = mWeakReference.get()
            if (activity != null) {
                when (msg.what) {
                    SHOW_GUIDE_LOADING_ANIM_3 -> activity.showGuide()
                    SHOW_SHUSHI_GUIDE_ANIM_1 -> activity.showShuShiGuideAnim(1)
                    SHOW_SHUSHI_GUIDE_ANIM_2 -> activity.showShuShiGuideAnim(2)
                    SHOW_SHUSHI_GUIDE_ANIM_3 -> activity.showShuShiGuideAnim(3)
                    SHOW_SHUSHI_GUIDE_ANIM_4 -> activity.showShuShiGuideAnim(4)
                    SHOW_SHUSHI_GUIDE_ANIM_5 -> activity.showShuShiGuideAnim(5)
                }
                super.handleMessage(msg)
            }
        }
    }

}
