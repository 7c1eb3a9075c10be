/*
 * Measures the soft keyboard height with two zero-width (invisible) PopupWindows that fill the
 * height of the activity content. One is resized by the keyboard (ADJUST_RESIZE) and the other is
 * not (ADJUST_NOTHING), so their height difference is the keyboard height. A global layout
 * listener on the resizing popup's view calls postLayoutChangedAction, and handleLayoutChanged
 * computes the difference and reports it with the orientation. The popups are shown through posts
 * to activityContent once it has a window token. onStart resets cached values and restarts, while
 * onStop and onDestroy dismiss the popups and clear innerObserver.
 */
package com.dradenor.keyboardprovider

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.fragment.app.FragmentActivity

import com.dradenor.keyboardprovider.base.BaseKeyboardHeightProvider
import com.dradenor.keyboardprovider.debug.KeyboardDebug

/**
 * 使用PopupWindow抢占键盘接口.
 */
public class KeyboardHeightProvider constructor(activity: FragmentActivity,
                                                shouldOverrideHeightControl: Boolean,
                                                outerObserver: KeyboardHeightObserver?)
    : BaseKeyboardHeightProvider(activity,shouldOverrideHeightControl,outerObserver) {

    /**
     * View inside the resizing popup; its height is the area above the keyboard, and it carries
     * the layout listener.
     */
    private var selfRootViewKeyboard: View?=null
    private var popupWindowKeyboard: PopupWindow? = null

    /**
     * View inside the non-resizing popup; its height is the reference full height.
     */
    private var selfRootViewFull: View?=null
    private var popupWindowFull: PopupWindow? = null

    /**
     * This block runs before the globalLayoutListener property below is initialized, so start has
     * to be posted rather than called here.
     */
    init {
        popupWindowKeyboard = PopupWindow(activity)
        popupWindowKeyboard?.let {
            selfRootViewKeyboard = View(activity)
            it.contentView = selfRootViewKeyboard
            // resized by the keyboard, so its height is the area above the keyboard
            it.softInputMode =  WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            // Makes the popup window take part in input method layout so that ADJUST_RESIZE
            // applies to it.
            it.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            // only visible in debug mode
            val keyboardWidth = if (KeyboardDebug.debug) 20 else 0
            // Zero width keeps the popup invisible; in debug it is a 20px red strip.
            it.width = keyboardWidth
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.setBackgroundDrawable(
                if(KeyboardDebug.debug) ColorDrawable(Color.RED) else ColorDrawable(0)
            )
        }
        popupWindowFull = PopupWindow(activity)
        popupWindowFull?.let {
            selfRootViewFull = View(activity)
            it.contentView = selfRootViewFull
            // not resized by the keyboard, so its height is the full height
            it.softInputMode =
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            // only visible in debug mode
            val keyboardWidth = if (KeyboardDebug.debug) 10 else 0
            // A 10px green strip in debug, narrower than the red one so both stay visible.
            it.width = keyboardWidth
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.setBackgroundDrawable(
                if(KeyboardDebug.debug) ColorDrawable(Color.GREEN) else ColorDrawable(0)
            )
        }
        // Posting defers start until the content view's message queue runs it.
        activityContent?.post { start() }
    }

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        //通知键盘高度变化了
        postLayoutChangedAction()
    }
    /**
     * 这里给SelfKeyboard挂上GlobalLayoutListener
     */
    private fun addContentLayoutListener() {
        selfRootViewKeyboard?.let{
            // Removing first means repeated start calls (from init and then onStart) never
            // register the listener twice.
            it.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            it.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }
    private fun removeContentLayoutListener() {
        selfRootViewKeyboard?.let {
            it.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * Each show is wrapped on its own, so an exception from one popup (such as a window token
     * error) does not stop the other from showing.
     */
    private fun safeShowAtLocation() {
        runCatching {
            popupWindowKeyboard?.showAtLocation(activityContent, Gravity.NO_GRAVITY, 0, 0)
        }
        runCatching {
            popupWindowFull?.showAtLocation(activityContent, Gravity.NO_GRAVITY, 0, 0)
        }
    }
    /**
     * 这是后续用的初始化的地方
     */
    private fun start() {
        addContentLayoutListener()
        // A second post delays showing until after the listener is attached; showPopupIfAttached
        // rechecks the window token at that point.
        activityContent?.post { showPopupIfAttached(this) }
    }

    /**
     * 这里popupWindowKeyboard就可以知道真实的keyboard高度:
     * 准确说是真实键盘区域以上区域的高度
     */
    override fun handleLayoutChanged() {
        // Example: full view height 2000 and resized view height 1200 give 800; with the keyboard
        // hidden both are equal, giving 0. A null view counts as 0.
        val popRealHeight = selfRootViewFull?.height?:0
        val popKeyboardRealHeight = (selfRootViewKeyboard?.height?:0)
        val keyboardHeight = popRealHeight - popKeyboardRealHeight
        // Once safeDismiss has run, isShowing is false, so layout changes are no longer reported.
        if(popupWindowKeyboard != null && popupWindowKeyboard!!.isShowing) {
            notifyKeyboardHeightChanged(keyboardHeight, getOrientation())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        innerObserver = null
        safeDismiss()
    }
    override fun onStart() {
        super.onStart()
        if(innerObserver == null) {
            innerObserver = createKeyboardHeightObserver()
        }
        // Values cached before onStop are cleared before start re-registers the listener and
        // reshows the popups.
        reset()
        start()
    }
    override fun onStop() {
        super.onStop()
        innerObserver = null
        safeDismiss()
    }
    fun reset() {
        lastHeight = DEAULFT
        lastOrientation = DEAULFT
    }
    companion object {
        // show the popups only once the content is attached and the activity is alive
        @JvmStatic
        fun showPopupIfAttached(provider: KeyboardHeightProvider) = with(provider) {
            // Only the resizing popup's state is checked, because both popups are shown together
            // in safeShowAtLocation.
            if(popupWindowKeyboard?.isShowing != true
                && activityContent?.windowToken != null
                && !activity.isFinishing && !activity.isDestroyed) {

                safeShowAtLocation()
            }
        }
        fun autoRegisterLifecycle(activity: FragmentActivity): KeyboardHeightProvider {
            return autoRegisterLifecycle(activity, null)
        }
        fun autoRegisterLifecycle(activity: FragmentActivity,
                                  listener: KeyboardHeightObserver?
        ): KeyboardHeightProvider {
            return autoRegisterLifecycle(activity, false, listener)
        }
        fun autoRegisterLifecycle(activity: FragmentActivity,
                                  shouldOverrideHeightControl: Boolean = false,
                                  listener: KeyboardHeightObserver?
        ): KeyboardHeightProvider {
            // When no flag is passed, shouldOverrideHeightControl defaults to false.
            return KeyboardHeightProvider(activity,shouldOverrideHeightControl,listener)
        }
    }
    /**
     * Called from onStop and onDestroy; any exception is printed rather than thrown, so a failing
     * dismiss does not break those callbacks.
     */
    fun safeDismiss() {
        try {
            removeContentLayoutListener()
            innerObserver = null
            popupWindowKeyboard?.dismiss()
            popupWindowFull?.dismiss()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
