/*
 * A custom ConstraintLayout plays a one-shot countdown GIF, then shows a target view, then counts
 * "3", "2", "1", "GO" on a text view before calling a supplied callback. start loads the GIF
 * through Glide. If it plays to the end or fails to load, control reaches afterAnim, which shows
 * the target content, runs the voice callback and schedules the numeric countdown. Every timed
 * step goes through one main-looper Handler, and detaching from the window removes all pending
 * steps. isPkOnline and listener are only read after the GIF stage, so values set before then take
 * effect.
 */
package com.dradenor.jump.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dradenor.jump.R
import com.dradenor.jump.utils.isLandScapeMode

class JumpStartDownGo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var textView: AppCompatTextView? = null
    var detectSuccessTip: View? = null
    var targetView: JumpTargetView? = null
    var mIvAnimGo: ImageView? = null
    /**
     * Set by setPkInfo; afterAnim reads it to choose a 3000 ms wait instead of 1800 ms before the
     * digits appear.
     */
    private var isPkOnline = false
    /**
     * Invoked with 3, 2 and 1 as each digit appears; it is not invoked for "GO".
     */
    var listener: ((Int) -> Unit)? = null

    /**
     * Every delay call posts to this one handler, so onDetachedFromWindow can cancel all pending
     * steps with a single call.
     */
    var timeHandler = Handler(Looper.getMainLooper())

    private val customFont: Typeface

    init {
        // The bold style is applied on top of the asset font, and setText applies customFont on
        // every countdown tick.
        val tf = Typeface.createFromAsset(context.assets, "font/nunito_black.ttf")
        customFont = Typeface.create(tf, Typeface.BOLD)

        inflate(context, R.layout.jump_start_down_go, this)
        textView = findViewById<AppCompatTextView>(R.id.custom_anim_text)
        detectSuccessTip = findViewById<View>(R.id.custom_detect_success_notify_view)
        targetView = findViewById<JumpTargetView>(R.id.custom_target_view)
        mIvAnimGo = findViewById<ImageView>(R.id.iv_anim_go)
    }

    fun start(
        type: Int,
        voiceFuc: () -> Unit,
        function: () -> Unit
    ) {
        // type picks the GIF resource here and, in the failure path, whether the fallback text
        // gets a line break.
        val animRes = if (type.isLandScapeMode()) R.raw.anim_count_down_go else R.raw.anim_count_down_go_portrait
        mIvAnimGo?.let { animView ->
            Glide.with(this)
                .asGif()
                .load(animRes)
                .addListener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On load failure the target view shows a fixed text for 1200 ms, then the
                        // same afterAnim path runs as after a played GIF. Returning false leaves
                        // Glide's own failure handling in place.
                        if (targetView != null) {
                            targetView!!.visibility = View.VISIBLE
                        }
                        if (textView != null) {
                            textView!!.visibility = View.GONE
                        }
                        if (detectSuccessTip != null) {
                            detectSuccessTip!!.visibility = View.GONE
                        }
                        val text = if (type.isLandScapeMode()) {
                            "识别成功"
                        } else {
                            "识别\n成功"
                        }
                        if (targetView != null) {
                            targetView!!.setTargetStr(text)
                        }
                        delay(1200, {
                            afterAnim(type, voiceFuc, function)
                        })
                        return false
                    }

                    override fun onResourceReady(
                        resource: GifDrawable?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A loop count of 1 makes the GIF end once, so onAnimationEnd fires and
                        // drives afterAnim. Returning false lets Glide still set the drawable into
                        // animView.
                        resource?.setLoopCount(1)
                        resource?.registerAnimationCallback(object :
                            Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) {
                                // Unregistering first stops a later replay of the same drawable
                                // from running afterAnim again.
                                resource.unregisterAnimationCallback(this)
                                afterAnim(type, voiceFuc, function)
                            }
                        })
                        return false
                    }
                })
                .into(animView)
        }
    }

    /**
     * The flag is stored even when targetView was not found, so the countdown delay still follows
     * it.
     */
    fun setPkInfo(isPkOnline: Boolean, pkUrl: String, pkNickName: String) {
        this.isPkOnline = isPkOnline
        if (targetView != null) {
            targetView!!.setPkInfo(isPkOnline, pkUrl, pkNickName)
        }
    }

    private fun afterAnim(
        type: Int,
        voiceFuc: () -> Unit,
        function: () -> Unit
    ) {
        if (targetView != null) {
            targetView!!.visibility = View.VISIBLE
        }
        if (textView != null) {
            textView!!.visibility = View.GONE
        }
        if (detectSuccessTip != null) {
            detectSuccessTip!!.visibility = View.GONE
        }
        if (targetView != null) {
            targetView!!.setTargetContent(type)
        }
        voiceFuc()
        // Example: with isPkOnline true the first digit appears 3000 ms after voiceFuc runs,
        // otherwise 1800 ms.
        startCountDown(if (isPkOnline) 3000.toLong() else 1800.toLong(), function)
    }

    private fun startCountDown(time: Long, function: () -> Unit) {
        // Nested delays give a fixed timeline after time: "3" at 0 ms, "2" at 1000 ms, "1" at 2000
        // ms, "GO" at 3000 ms, and function at 3500 ms. The GIF view is hidden here so the text
        // takes its place.
        delay(
            time,
            {
                if (textView != null) {
                    textView!!.visibility = View.VISIBLE
                }
                if (detectSuccessTip != null) {
                    detectSuccessTip!!.visibility = View.GONE
                }
                if (targetView != null) {
                    targetView!!.visibility = View.GONE
                }
                if (mIvAnimGo != null) {
                    mIvAnimGo!!.visibility = View.GONE
                }
                setText("3")
                listener?.invoke(3)
                delay {
                    setText("2")
                    listener?.invoke(2)
                    delay {
                        setText("1")
                        listener?.invoke(1)
                        delay {
                            setText("GO", 180F)
                            delay(500, {
                                function()
                            })
                        }
                    }
                }
            }
        )
    }

    /**
     * Replaces any earlier listener; passing null stops the tick notifications.
     */
    fun onPreCountDown(listener: ((index: Int) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Digits use the default size of 200 and "GO" passes 180. The TextView setter reads this value
     * as scaled pixels.
     */
    private fun setText(text: String, textSize: Float = 200f) {
        if (textView != null) {
            textView!!.visibility = View.VISIBLE
        }
        if (textView != null) {
            textView!!.textSize = textSize
        }
        if (textView != null) {
            textView!!.setPadding(0, 0, 0, 0)
        }
        textView?.text = text
        textView?.typeface = customFont
    }

    /**
     * The default of 1000 ms is the gap between countdown ticks.
     */
    private fun delay(time: Long = 1000, function: () -> Unit) {
        timeHandler.postDelayed({ function() }, time)
    }

    override fun onDetachedFromWindow() {
        // A null token removes every callback and message on this handler, so no step touches the
        // views or calls function after detach.
        timeHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
