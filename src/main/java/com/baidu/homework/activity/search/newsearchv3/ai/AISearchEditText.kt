/*
 * An EditText that detects a long press by itself and forwards touch events to the function given
 * to setEventListener. It does this only in a search activity and while the keyboard status flag
 * is false. A DOWN stores a copy of the event and posts a runnable after the system long-press
 * timeout. Moving more than 20 pixels, lifting or cancelling removes that runnable. If it runs,
 * the stored DOWN goes to the listener, and later MOVE, UP and CANCEL events follow until the next
 * DOWN. Detaching cancels the pending check and, on older APIs, the cursor blink.
 */
package com.baidu.homework.activity.search.newsearchv3.ai

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.TextView
import com.baidu.homework.activity.search.newsearchv3.utils.SearchActivityChecker
import com.baidu.homework.common.utils.ReflectUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AISearchEditText: EditText  {
    val activity: Context

    @JvmOverloads
    constructor(activity: Context,attributeSet: AttributeSet? = null, defStyle:Int = 0) :super(activity,attributeSet, defStyle){
        this.activity = activity
        // Returning true consumes long clicks and drags, so the text view's own long-click
        // handling and drag do not start.
        setOnLongClickListener { true }
        setOnDragListener { _, _ -> true }
    }
    /**
     * Set when the delayed runnable runs and reset only on the next DOWN. While it is true, MOVE,
     * UP and CANCEL events are forwarded.
     */
    private var isLongPressed = false
    private val longPressTimeout: Long = ViewConfiguration.getLongPressTimeout().toLong()
    /**
     * When true, touches go straight to the parent with no long-press tracking.
     */
    private var keyboardStatus = false
    private var downY = 0f
    private var downX = 0f
    private var  longPressRunnable: Runnable? = null
    private var mDownEvent: MotionEvent? = null

    fun setEventListener(fuc: (event: MotionEvent) -> Unit) {
        if(PatchProxy.proxy(arrayOf<Any>(fuc),this,changeQuickRedirect,false,6978,arrayOf<Class<*>>(Function1::class.java),Void.TYPE).isSupported){
            return
        }
        eventFuc = fuc
    }

    private var eventFuc: ((event: MotionEvent) -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(event),this,changeQuickRedirect,false,6979,arrayOf<Class<*>>(MotionEvent::class.java),java.lang.Boolean.TYPE)
        if(result.isSupported){
            return result.result as Boolean
        }
        if (event == null) {
            return false
        }
        // Only an Activity context can pass the search-screen check; any other context skips
        // tracking.
        val activityChecker =
            if (activity is Activity) SearchActivityChecker.isSearchActivity(activity as Activity) else false
        if (keyboardStatus || !activityChecker){
            return super.onTouchEvent(event)
        }

        if(event.getAction() == MotionEvent.ACTION_DOWN){
            // A copy of the event is kept. The runnable later sets its action back to DOWN
            // before passing it on.
            mDownEvent?.recycle()
            mDownEvent = MotionEvent.obtain(event)
            downX = event.getX()
            downY = event.getY()
            isLongPressed = false

            // Once the long-press timeout elapses, the stored down event is handed to the listener.
            val runnable = Runnable {
                if (PatchProxy.proxy(arrayOf<Any>(this@AISearchEditText),null,changeQuickRedirect,true,6983,arrayOf<Class<*>>(AISearchEditText::class.java),Void.TYPE).isSupported) {
                    return@Runnable
                }
                if (!isLongPressed){
                    isLongPressed = true
                    mDownEvent?.action = MotionEvent.ACTION_DOWN
                    mDownEvent?.let { eventFuc?.invoke(it) }
                }
            }
            longPressRunnable = runnable
            // This callback is removed by cancelLongPressCheck, including on detach.
            postDelayed(runnable,longPressTimeout)
        }else if(event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP){
            if((event.action == MotionEvent.ACTION_MOVE)){
                val moveX = Math.abs(event.x - downX)
                val moveY = Math.abs(event.y - downY)
                // Example: a DOWN at (100, 100) and a MOVE to (110, 125) give moveY 25, which is
                // over 20, so the pending check is removed. Distance is measured from the DOWN
                // point, not from the previous MOVE.
                if(moveX > 20 || moveY > 20){
                    cancelLongPressCheck()
                }
            }
            else{
                cancelLongPressCheck()
            }
            // Removing the pending check does not reset isLongPressed, so after a long press the
            // move and lift events still reach the listener.
            if(isLongPressed == true){
                eventFuc?.invoke(event)
            }
        }
        // The parent handles every event as well, so normal editing touches keep working alongside
        // the forwarding.
        return super.onTouchEvent(event)
    }

    private fun cancelLongPressCheck(){
        if (PatchProxy.proxy(arrayOf<Any>(),this,changeQuickRedirect,false,6980,arrayOf<Class<*>>(),Void.TYPE).isSupported) {
            return
        }
        // Clearing the reference makes a repeated call do nothing.
        longPressRunnable?.let { removeCallbacks(it) }
        longPressRunnable = null
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(),this,changeQuickRedirect,false,6981,arrayOf<Class<*>>(),Void.TYPE).isSupported) {
            return
        }
        // Errors from these cleanup steps are ignored, so the parent's detach below still runs.
        try {
            clearFocus()
            cancelLongPressCheck()
            releaseBlink()
        }catch (e: Throwable) {
        }
        super.onDetachedFromWindow()
    }

    // Cancels the editor's cursor blink handler through reflection on API 23 and below.
    private fun releaseBlink() {
        if (PatchProxy.proxy(arrayOf<Any>(),this,changeQuickRedirect,false,6982,arrayOf<Class<*>>(),Void.TYPE).isSupported) {
            return
        }
        // Returns on APIs above 23 (M), so the reflection below runs only on those older versions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {return}

        try{
            val editor = ReflectUtils.getFieldValue(TextView::class.java, this, "mEditor")
            if(editor ==  null) return
            val blink = ReflectUtils.getFieldValue(editor.javaClass, editor, "mBlink")
            if(blink ==  null) return

            // Any failure to find or call these members is swallowed, and the view detaches
            // normally.
            ReflectUtils.invokeMethod(blink.javaClass, blink, "cancel")
            (blink as? Handler)?.removeCallbacksAndMessages(null)
        }catch (e:Exception) {
        }
    }

    /**
     * Setting true turns off long-press tracking only for later touches; a check already posted is
     * not removed here.
     */
    fun setKeyboardStatus(status: Boolean){
        keyboardStatus = status
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
