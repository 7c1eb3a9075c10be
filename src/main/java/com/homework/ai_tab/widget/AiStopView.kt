/*
 * A stop control that inflates its own layout and spins the inflated stop_anim image while shown.
 * The constructors run initView, which inflates the layout and builds an endless animator that
 * turns the image from 0 to 360 degrees once per second at a linear rate. setVisibility starts the
 * animator on VISIBLE and otherwise cancels it and resets the angle. Detaching cancels it too.
 * Every proxied method and getter first asks PatchProxy, and a supported result replaces the body.
 */
package com.homework.ai_tab.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.homework.ai_tab.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AiStopView : FrameLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private val stopAnim: ImageView?
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 27450, emptyArray<Class<*>>(), ImageView::class.java)
            if (result.isSupported) {
                return result.result as ImageView?
            }
            return stopAnimDelegate
        }

    private val stopIv: ImageView?
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 27449, emptyArray<Class<*>>(), ImageView::class.java)
            if (result.isSupported) {
                return result.result as ImageView?
            }
            return stopIvDelegate
        }

    /**
     * The lazy delegate caches its first lookup, so it must not be read before initView inflates
     * the layout, or a null would stay cached for the life of the view.
     */
    private val stopAnimDelegate: ImageView? by lazy { findViewById<ImageView>(R.id.ai_feed_input_bar_stop_anim) }

    private val stopIvDelegate: ImageView? by lazy { findViewById<ImageView>(R.id.ai_feed_input_bar_stop_iv) }

    /**
     * Stays null until initView runs, which is why every use goes through a safe call.
     */
    private var rotationAnim: ObjectAnimator? = null

    private fun initView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 27451, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        View.inflate(context, R.layout.aitab_view_voice_switch, this)
        // This is the first read of stopAnim, so it must come after the inflate above, which puts
        // the image into this view's children.
        val anim1 = ObjectAnimator.ofFloat(stopAnim, "rotation", 0F, 360F)
        anim1.duration = 1000
        anim1.repeatCount = ObjectAnimator.INFINITE
        anim1.interpolator = LinearInterpolator()
        rotationAnim = anim1
    }
    
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 27453, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onDetachedFromWindow()

        // The animator is kept, so a later setVisibility(VISIBLE) after reattaching spins again.
        rotationAnim?.cancel()
    }

    override fun setVisibility(visibility: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(visibility), this, changeQuickRedirect, false, 27452, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        super.setVisibility(visibility)

        if (visibility == VISIBLE) {
            rotationAnim?.start()
        } else {
            rotationAnim?.cancel()
            // Cancel leaves the image at whatever angle it had reached, so it is set back to 0 and
            // the next VISIBLE spins from upright.
            stopAnim?.rotation = 0F
        }

    }

    /**
     * The static redirect slot that PatchProxy checks for this class is shared by all instances.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
