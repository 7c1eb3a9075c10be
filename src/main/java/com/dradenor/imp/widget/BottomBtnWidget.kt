/*
 * A bottom call-to-action bar that shows either a large text button with a rounded, pressed-aware
 * background or an image button loaded with Glide, chosen by the button type passed to
 * setPayStyle. Clicks on either button go through a SingleClickFilter to the action manager with
 * the component's uid. An optional breathing scale animation runs on the shown button until
 * destroy cancels it. The touch overrides share mLastY and mIsHitDownEv: a down on the shown
 * button lets a vertical drag past the touch slop be intercepted, and onTouchEvent then reports
 * each move to the slide listener.
 */
package com.dradenor.imp.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.display2.DisplayUtils
import com.baidu.homework.common.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dradenor.imp.R
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.impLog
import com.dradenor.imp.ext.visible
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.module.ModuleManager
import com.dradenor.imp.module.action.ImpModuleActionManager
import com.dradenor.imp.module.replaceUrl
import com.dradenor.imp.util.ImpStaticsUtils
import com.dradenor.imp.util.SingleClickFilter
import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads generates the one-, two- and three-argument View constructors, so the widget can be
 * built in code or inflated from XML.
 */
class BottomBtnWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val tvBtnBig: TextView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.tvBtnBig) }

    //自定义按钮图片
    private val bottomCustomImgView: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.bottom_img) }

    //支付容器
    private val btnRootView: RelativeLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.btnRootView)
    }

    /**
     * Assigned once in init from scaledTouchSlop; it is the pixel distance a vertical move must
     * reach before this layout takes over the gesture.
     */
    private val mTouchSlop: Int

    //按下时是否命中按钮
    private var mIsHitDownEv = false
    /**
     * Raw screen Y of the last down or handled move, so each reported dy is measured from the
     * previous event.
     */
    private var mLastY = 0f
    /**
     * Receives (isSlideUp, dy) for each move that onTouchEvent handles; null means moves are
     * consumed but not reported.
     */
    private var mSlideFuc: ((isSlideUp: Boolean, dy: Float) -> Unit)? = null

    init {
        View.inflate(context, R.layout.imp_middle_card_item_a, this)
        val config = ViewConfiguration.get(context)
        mTouchSlop = config.scaledTouchSlop
        // Starts true and is overwritten on every ACTION_DOWN that passes through
        // onInterceptTouchEvent.
        mIsHitDownEv = true
    }

    private var mAnimSet: AnimatorSet? = null

    /**
     * Defaults to the big style until setPayStyle reads btntype; it picks both the animation scale
     * and the view used for hit testing.
     */
    private var curBtnStyle = BTN_STYLE_BIG

    /**
     * 呼吸动画
     */
    private fun animBtn(targetView: View) {
        // Style 1 pulses down to 92% size, style 3 pulses up to 112%, and any other value falls
        // back to 92%.
        val animValue = when (curBtnStyle) {
            BTN_STYLE_BIG -> {
                0.92f
            }

            BTN_STYLE_CUSTOM -> {
                1.12f
            }

            else -> {
                0.92f
            }
        }
        // Cancelling the old set first keeps repeated setPayStyle calls from leaving infinite
        // animators running on an earlier target.
        mAnimSet?.cancel()
        mAnimSet = AnimatorSet()
        val animX = ObjectAnimator.ofFloat(targetView, "scaleX", animValue)
        // With one target value the animator starts from the view's current scale, so with REVERSE
        // the scale goes 1 to 0.92 and back, 500 ms each way, without end.
        animX.repeatCount = ValueAnimator.INFINITE
        animX.repeatMode = ValueAnimator.REVERSE
        animX.duration = 500
        val animY = ObjectAnimator.ofFloat(targetView, "scaleY", animValue)
        animY.repeatCount = ValueAnimator.INFINITE
        animY.repeatMode = ValueAnimator.REVERSE
        animY.duration = 500
        mAnimSet?.playTogether(animX, animY)
        mAnimSet?.start()
    }

    private fun createRoundedRectangleDrawable(color: Int, cornerRadius: Float): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color)
        // The eight values are x and y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so every corner gets the same circular radius.
        drawable.cornerRadii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )
        return drawable
    }

    private fun createStateListDrawable(
        normalColor: Int,
        pressedColor: Int,
        cornerRadius: Float
    ): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        val normalDrawable =
            createRoundedRectangleDrawable(normalColor, cornerRadius)
        val pressedDrawable =
            createRoundedRectangleDrawable(pressedColor, cornerRadius)

        // StateListDrawable uses the first state that matches; the empty state set matches
        // everything, so the pressed entry must be added before it.
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            pressedDrawable
        )
        stateListDrawable.addState(
            intArrayOf(),
            normalDrawable
        )

        return stateListDrawable
    }

    /**
     * Checks whether a raw screen point falls inside the on-screen bounds of the button that
     * curBtnStyle says is shown.
     */
    private fun isHitDownEv(rawX: Float, rawY: Float): Boolean {
        var hitView: View? = null
        // The hit view is the button that is shown: the text button for style 1 while it is
        // visible, otherwise the image button.
        when (curBtnStyle) {
            BTN_STYLE_BIG -> {
                hitView = if (tvBtnBig.visibility == View.VISIBLE) tvBtnBig else bottomCustomImgView
            }

            BTN_STYLE_CUSTOM -> {
                hitView = bottomCustomImgView
            }

            else -> {
                hitView = bottomCustomImgView
            }
        }
        var isHit = false
        hitView?.let {
            val locs = IntArray(2)
            it.getLocationOnScreen(locs)
            val startX = locs[0].toFloat()
            val startY = locs[1].toFloat()
            val rect = RectF()
            // getLocationOnScreen gives the same screen coordinates as rawX and rawY; for example,
            // a 1000x120 view at (40, 1800) gives a rect of 40..1040 by 1800..1920, so a touch at
            // (500, 1850) is a hit.
            rect.set(startX, startY, startX + it.width, startY + it.height)
            impLog("rect: $rect, rawX: $rawX, rawY: $rawY, isHit: ${rect.contains(rawX, rawY)}")
            isHit = rect.contains(rawX, rawY)
        }
        return isHit
    }

    private fun loadImageUrl(
        imageView: ImageView,
        imageUrl: String,
        keyInfo: KeyInfo?,
        component: ComponentItem,
        moduleManager: ModuleManager
    ) {
        // The URL is first rewritten through replaceUrl with the module manager, and
        // Glide.with(this) ties the request to this view.
        Glide.with(this)
            .load(imageUrl.replaceUrl(moduleManager))
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    impLog("ImpNaPayViewXiFu onLoadFailed")
                    // Returning false in both callbacks lets Glide carry on with its normal
                    // handling, so the loaded image is still set on the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    impLog("ImpNaPayViewXiFu onLoadSuccess")
                    // Records the HTI_033 stat with the component id and name only after the image
                    // has loaded.
                    ImpStaticsUtils.statNlog(
                        "HTI_033",
                        keyInfo,
                        "componentId",
                        component.uid.orEmpty(),
                        "componentName",
                        component.componentName,
                    )
                    return false
                }
            })
            .into(imageView)
    }

    /**
     * The breathing animation repeats without end, so it keeps running until this is called.
     */
    fun destroy() {
        mAnimSet?.cancel()
    }

    /**
     * The down event is only recorded and then left to super, so children still get it; the
     * gesture is taken over on a move whose distance from mLastY reaches the slop, and only if the
     * down hit the button.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_MOVE -> {
                val dy = Math.abs(ev.rawY - mLastY)
                // With a slop of 24 px, a down at y 1850 followed by a move to 1820 gives dy 30,
                // so the gesture is intercepted.
                return dy >= mTouchSlop && mIsHitDownEv
            }

            MotionEvent.ACTION_DOWN -> {
                mLastY = ev.rawY
                mIsHitDownEv = isHitDownEv(ev.rawX, ev.rawY)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * If the down missed the button, default handling applies; otherwise every event is consumed,
     * and each move reports its direction and its distance from the previous event.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (!mIsHitDownEv) {
            return super.onTouchEvent(ev)
        }
        if (ev?.action == MotionEvent.ACTION_MOVE) {
            // Screen Y grows downward, so a negative delta means the finger moved up; for example,
            // 1850 to 1820 reports (true, 30).
            val isSlideUp = (ev.rawY - mLastY) < 0
            val dy = Math.abs(ev.rawY - mLastY)
            mSlideFuc?.invoke(isSlideUp, dy)
            mLastY = ev.rawY
        }
        return true
    }

    /**
     * 设置支付样式
     */
    fun setPayStyle(
        item: ComponentItem,
        actionManager: ImpModuleActionManager,
        keyInfo: KeyInfo?,
        moduleManager: ModuleManager,
    ) {
        // 支付样式
        val data = item.propsData ?: return
        // Without propsData or desc the method returns before any view changes, so the earlier
        // style stays as it was.
        val desc = data.desc ?: return
        desc.btntype?.let { curBtnStyle = it.toInt() }

        // Only type 1 shows the text button; a missing or other type goes to the image branch.
        if (desc.btntype?.toInt() == 1) {
            // 大号按钮Button支付样式
            btnRootView.setBackgroundColor(resources.getColor(R.color.impR2))
            tvBtnBig.text = desc.btntext
            tvBtnBig.visible()

            bottomCustomImgView.gone()

            // runCatching keeps a malformed color string from throwing and leaves the previous
            // background; the pressed color and the 20 dp radius are fixed.
            desc.btnbgColor?.takeIf { it.isNotEmpty() }?.apply {
                runCatching {
                    tvBtnBig.background = createStateListDrawable(
                        Color.parseColor(this),
                        Color.parseColor("#4DFF6647"), DisplayUtils.dpToPx(context, 20f).toFloat()
                    )
                }
            }
            desc.btnTextColor?.takeIf { it.isNotEmpty() }?.apply {
                runCatching {
                    tvBtnBig.setTextColor(Color.parseColor(this))
                }
            }

            tvBtnBig.setOnClickListener(
                SingleClickFilter { actionManager.invokeAction(item.uid) }
            )
        } else {
            //自定义图片按钮
            btnRootView.setBackgroundColor(resources.getColor(R.color.white))
            tvBtnBig.gone()
            bottomCustomImgView.visible()

            val imageView = bottomCustomImgView
            imageView.visible()

            val widthTemp: Float = keyInfo?.btnImageWidth ?: 0f
            val heightTemp: Float = keyInfo?.btnImageHeight ?: 0f
            // Resizing needs both keyInfo dimensions; with a 1080 px wide screen, a width of 6 and
            // a height of 1, the height is 1080 / 6 * 1 = 180 and the width is 1080 / 7.2 * 6 =
            // 900.
            if (widthTemp != 0f && heightTemp != 0f) {
                val width = DeviceUtils.getDisplayMetrics(imageView.context).widthPixels
                val widthUse = width.toFloat()
                val height = (widthUse / widthTemp * heightTemp).toInt()
                val layoutParams = imageView.layoutParams
                layoutParams.height = height
                layoutParams.width = (widthUse / 7.2f * widthTemp).toInt()
            }
            desc.btnImageUrl?.let { imageUrl ->
                loadImageUrl(imageView, imageUrl, keyInfo, item, moduleManager)
            }
            imageView.setOnClickListener(
                SingleClickFilter { actionManager.invokeAction(item.uid) }
            )
        }

        // The animation target follows the same test as the branch above, so it is always the
        // button that was just made visible.
        val animView: View = if (desc.btntype?.toInt() != 1) bottomCustomImgView else tvBtnBig
        // A set started by an earlier call is only replaced when isAnimation is true.
        if (desc.isAnimation == true) {
            animBtn(animView)
        }
    }

    /**
     * Stores the callback that onTouchEvent calls for each move it handles.
     */
    fun setSlideListener(slideFuc: (isSlideUp: Boolean, dy: Float) -> Unit) {
        mSlideFuc = slideFuc
    }

    /**
     * Only styles 1 and 3 are named; any other value uses the image view for hit testing and the
     * 0.92 scale for animation.
     */
    companion object {
        // 大号按钮样式
        private const val BTN_STYLE_BIG = 1

        // 自定义图片按钮样式
        private const val BTN_STYLE_CUSTOM = 3
    }
}
