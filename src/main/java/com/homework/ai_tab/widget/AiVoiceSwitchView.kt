/*
 * A touch surface that, only while isLongTouch is true, runs a press state machine inline on the
 * fields of a lazily built TouchPressHelper. ACTION_DOWN clears isEditing, schedules the helper's
 * feedbackCallback after delayMillis and forwards the event to its touchViewModel. MOVE forwards
 * while the helper is pressed. UP and CANCEL remove the pending callback, and UP fires the
 * short-click listener when not editing. keyboardState and setShortClickListener write the
 * helper's isTouchActive and onPressCallback, which the helper's own logic reads. onTouchEvent
 * returns super's result unless a patch redirect answers first.
 */
package com.homework.ai_tab.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory

class AiVoiceSwitchView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var log: Logger = LoggerFactory.getLogger("AiPressInputViewWithEdit_")//日志工具
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 27458, arrayOf<Class<*>>(Logger::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    /**
     * When false, onTouchEvent only delegates to FrameLayout's handling, and the helper's touch
     * logic is skipped.
     */
    var isLongTouch = false
    /**
     * The helper is created on first access with this view's context, so it does not exist until a
     * touch, keyboardState or listener call reaches it.
     */
    private val mUtilDelegate by lazy { TouchPressHelper(context) }
    private val mUtil: TouchPressHelper
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 27459, emptyArray<Class<*>>(), TouchPressHelper::class.java)
            if (result.isSupported) {
                return result.result as TouchPressHelper
            }
            return mUtilDelegate
        }

    
    fun keyboardState(isKbShow: Boolean) {
        // The Boolean is passed to the proxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any>((if (isKbShow) 1 else 0).toByte()), this, changeQuickRedirect, false, 27462, arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        mUtil.isTouchActive = isKbShow
    }

    
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val changeQuickRedirect = AiVoiceSwitchView.changeQuickRedirect
        val clazz = Boolean::class.javaPrimitiveType
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 27460, arrayOf<Class<*>?>(MotionEvent::class.java), clazz)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (!isLongTouch) {
            return super.onTouchEvent(event)
        }
        // Super runs first so the normal click and press handling still happens, and its boolean
        // is what every branch below returns.
        val result = super.onTouchEvent(event)
        val util = mUtil
        val longPressRunnable = util.feedbackCallback
        val handler = util.handler
        val touchViewModel = util.touchViewModel
        val logger = util.logger
        // This is a second patch check against the helper's own redirect. A patch on the helper
        // can return in place of all the inline steps below.
        val helperResult = PatchProxy.proxy(arrayOf<Any>(event, this, (if (result) 1 else 0).toByte()), util, TouchPressHelper.changeQuickRedirect, false, 27578, arrayOf<Class<*>?>(MotionEvent::class.java, View::class.java, clazz), clazz)
        if (helperResult.isSupported) {
            return helperResult.result as Boolean
        }
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN) {
            util.isEditing = false
            logger.d("ACTION_DOWN")
            // detect a long press once the delay has passed without an up event
            handler.postDelayed(longPressRunnable, util.delayMillis.toLong())
            touchViewModel.dispatchTouch(event)
            System.currentTimeMillis()
            return result
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (util.isPressed) {
                logger.d("ACTION_MOVE")
                // This stops the parent from intercepting the rest of the drag while the press is
                // active.
                parent.requestDisallowInterceptTouchEvent(true)
                touchViewModel.dispatchTouch(event)
                return result
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // The pending long-press callback is removed so it cannot fire after the finger lifts.
            handler.removeCallbacks(longPressRunnable)
            // released before the long press fired: treat as a short click
            if (!util.isEditing) {
                util.onPressCallback?.invoke()
            }
            // The UP event is forwarded only when both pressed and editing. Otherwise it falls
            // through to the final return without reaching the view model.
            if (util.isPressed) {
                logger.d("ACTION_UP")
                if (util.isEditing) {
                    touchViewModel.dispatchTouch(event)
                    return result
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture also drops the scheduled callback. Unlike UP, it never triggers
            // the short-click listener.
            handler.removeCallbacks(longPressRunnable)
            if (util.isPressed) {
                logger.d("ACTION_CANCEL")
                touchViewModel.dispatchTouch(event)
            }
        }
        return result
    }

    
    fun setShortClickListener(listener: Function0<Unit>) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 27461, arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        val util = mUtil
        // The listener is routed through a second patch check on the helper's setter before being
        // stored as onPressCallback. It is invoked on UP when no edit is in progress.
        if (PatchProxy.proxy(arrayOf<Any>(listener), util, TouchPressHelper.changeQuickRedirect, false, 27576, arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        util.onPressCallback = listener
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
