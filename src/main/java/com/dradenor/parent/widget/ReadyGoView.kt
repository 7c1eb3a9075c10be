/*
 * Overlay that plays a two-stage ready/go animation and then reports completion. startReadyGo
 * posts a message to MyHandler, which runs on the main looper and holds the view only weakly; 100
 * ms later the handler calls showReadyGo. That method builds two animations from the same anim
 * resource. The first runs on the image loaded by the layout, and its end swaps in the go drawable
 * and starts the second, whose end calls mOnReadyGoCompleteListener. When sound effects are
 * enabled in preferences, the first stage waits for the start sound's load callback, and the view
 * consumes every touch it receives.
 */
package com.dradenor.parent.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.baidu.homework.common.utils.PreferenceHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.PracticeSoundManager
import com.dradenor.parent.activity.practice.SoundPoolManager
import com.dradenor.parent.activity.practice.id
import com.dradenor.parent.base.CommonPreference
import java.lang.ref.WeakReference

class ReadyGoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Image from the view_ready_go layout inflated in init. The same view shows both stages.
     */
    private val readyGoView: SecureImageView by id(R.id.iv_ready_go_s)
    /**
     * Called once the second stage ends. If it is null, completion is not reported.
     */
    var mOnReadyGoCompleteListener: OnReadyGoCompleteListener? = null
    /**
     * Bound to the main looper, so showReadyGo runs on the UI thread wherever startReadyGo is
     * called from.
     */
    private var mHandle: Handler = MyHandler(this)

    interface OnReadyGoCompleteListener {
        fun onReadyGoComplete()
    }

    init {
        // attachToRoot is true, so the layout's children become children of this FrameLayout;
        // readyGoView relies on this.
        LayoutInflater.from(context).inflate(R.layout.view_ready_go, this, true)
    }

    fun startReadyGo() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 51072, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // Each call posts its own message, so calling it twice restarts the sequence a second time
        // about 100 ms after the second call.
        mHandle.sendMessageDelayed(Message.obtain(mHandle, SHOW_READY_GO_ANIM), 100L)
    }

    private fun showReadyGo() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 51073, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // Created before animationReady so that animationReady's end listener can start it. Both
        // animations use the same resource, so the two stages share the same timing.
        val animationGo = AnimationUtils.loadAnimation(context, R.anim.pr_ready_go_go_bg_sound)
        animationGo.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 51077, arrayOf<Class<*>>(Animation::class.java), Void.TYPE).isSupported) {
                    return
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 51078, arrayOf<Class<*>>(Animation::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (mOnReadyGoCompleteListener != null) {
                    mOnReadyGoCompleteListener!!.onReadyGoComplete()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
                if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 51079, arrayOf<Class<*>>(Animation::class.java), Void.TYPE).isSupported) {
                    return
                }
            }
        })
        val animationReady = AnimationUtils.loadAnimation(context, R.anim.pr_ready_go_go_bg_sound)
        animationReady.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 51080, arrayOf<Class<*>>(Animation::class.java), Void.TYPE).isSupported) {
                    return
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 51081, arrayOf<Class<*>>(Animation::class.java), Void.TYPE).isSupported) {
                    return
                }
                // The image is switched to the go drawable before the second stage starts on the
                // same view.
                readyGoView.setImageResource(R.drawable.practice_go_sound)
                readyGoView.startAnimation(animationGo)
            }

            override fun onAnimationRepeat(animation: Animation) {
                if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 51082, arrayOf<Class<*>>(Animation::class.java), Void.TYPE).isSupported) {
                    return
                }
            }
        })
        // With sound on, the view is made visible only inside the sound manager's load callback,
        // and it starts the first stage whatever status is passed.
        if (PreferenceHelper.getBoolean(CommonPreference.SETTING_SOUND_EFFECTS)) {
            PracticeSoundManager.getInstance().playReadyToStartSound(object : SoundPoolManager.OnLoadCompleteListener {
                override fun onLoadComplete(status: Int) {
                    if (PatchProxy.proxy(arrayOf<Any>(status), this, changeQuickRedirect, false, 51083, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
                        return
                    }
                    readyGoView.setVisibility(VISIBLE)
                    readyGoView.startAnimation(animationReady)
                }
            })
        } else {
            // With sound off, the first stage starts at once.
            readyGoView.setVisibility(VISIBLE)
            readyGoView.startAnimation(animationReady)
        }
    }

    /**
     * Weak reference so that a pending delayed message does not keep the view reachable after it
     * is otherwise dropped.
     */
    class MyHandler(activity: ReadyGoView) : Handler(Looper.getMainLooper()) {

        private val mWeakReference: WeakReference<ReadyGoView> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            if (PatchProxy.proxy(arrayOf<Any>(msg), this, changeQuickRedirect, false, 51076, arrayOf<Class<*>>(Message::class.java), Void.TYPE).isSupported) {
                return
            }
            val view = mWeakReference.get()
            // The view was collected before the delay elapsed, so the message is dropped.
            if (view == null) {
                return
            } else {
                if (msg.what == SHOW_READY_GO_ANIM) {
                    // Exceptions thrown while loading or starting the animations are printed and
                    // swallowed, so they do not escape message dispatch.
                    try {
                        view.showReadyGo()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                super.handleMessage(msg)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Returns true for every event, so touches that reach this overlay go no further up the view
     * tree.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * The message code MyHandler checks for; any other what value leads to no animation.
         */
        private const val SHOW_READY_GO_ANIM = 101
    }
}
