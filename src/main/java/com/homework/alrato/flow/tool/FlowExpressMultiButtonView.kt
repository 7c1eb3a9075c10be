/*
 * Draws an overlay row of ad action buttons (close, no-ad, VIP ad-free, feedback) and, before
 * every draw, pins itself to the top-right of the ad view it belongs to inside a shared
 * FrameLayout. Attaching registers a pre-draw listener that calls positionAtAdContent. That method
 * uses positionInHost to map ad points into host coordinates through the shared anchorPoint
 * buffer, then measures and lays this view out directly. The owner ad view is held weakly in
 * adOwner, and the view stays INVISIBLE until a usable position is found.
 */
package com.homework.alrato.flow.tool

import com.homework.fastad.flow.tool.FlowExpressAdCell
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.homework.alrato.R
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.view.MarqueeTextView
import app.display2.DisplayUtils
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class FlowExpressMultiButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    isShowFeedBack: Boolean = true,
    isShowAdFreeButton: Boolean,
    isShowVipAdFreeButton: Boolean,
    vipAdFreeText: String,
    smallMultiButton: Boolean,
    vipAdFreeClick: () -> Unit
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
        private const val DEFAULT_VIP_AD_FREE_TEXT = "会员免广告"

        /**
         * findViewWithTag returns the first tagged match in the subtree. That view is removed only
         * when its owner is this exact container, so a button anchored to another ad stays; if the
         * owner was already collected, nothing is removed.
         */
        fun removeAdButtonView(parentViewGroup: ViewGroup?, adContainerView: View?) {
            if (parentViewGroup != null && adContainerView != null) {
                val adMultiBtnView: FlowExpressMultiButtonView? =
                    parentViewGroup.findViewWithTag<FlowExpressMultiButtonView>("alraToMultiButtonView")
                if (adMultiBtnView != null) {
                    val ownerView = adMultiBtnView.adOwner?.get()
                    if (ownerView == adContainerView) {
                        parentViewGroup.removeView(adMultiBtnView)
                    }
                }
            }
        }
    }

    val closeBtn: TextView
    val noAdBtn: MarqueeTextView
    val vipAdFreeBtn: MarqueeTextView
    val feedBackBtn: TextView

    /**
     * A weak reference, so this overlay does not keep the ad view from being garbage-collected.
     */
    internal var adOwner: WeakReference<View>? = null
    private val vipAdFreeClick: () -> Unit
    /**
     * Scratch buffer holding x at index 0 and y at index 1 in host coordinates; each
     * positionInHost call overwrites it, so a value must be read before the next call.
     */
    private val anchorPoint = FloatArray(2)
    private var positionObserver: ViewTreeObserver? = null
    /**
     * Marks that the INVISIBLE state came from hideUntilPositioned, so positioning restores only
     * visibility this class removed itself.
     */
    private var hiddenForPosition = true
    /**
     * Returning true lets the pending draw go ahead after repositioning.
     */
    private val positionListener = ViewTreeObserver.OnPreDrawListener {
        positionAtAdContent()
        true
    }
    private fun hasVisibleBounds(view: View): Boolean =
        view.isAttachedToWindow && view.isShown && view.alpha > 0f && view.width > 0 && view.height > 0

    /**
     * Only a VISIBLE view is hidden, so a view a caller set to GONE is never touched or later made
     * visible here.
     */
    private fun hideUntilPositioned() {
        if (visibility == View.VISIBLE) {
            hiddenForPosition = true
            visibility = View.INVISIBLE
        }
    }

    // 将按钮摆放在广告内容顶部靠右的位置，无法定位时先隐藏
    private fun positionAtAdContent() {
        // Positioning works only under a FrameLayout parent; under any other parent the view is
        // left as it is.
        val host = parent as? FrameLayout ?: return
        val owner = adOwner?.get()
        // The ad view must be a shown sibling inside the same host, otherwise the buttons hide.
        if (owner == null || owner.parent !== host || !owner.isShown) {
            hideUntilPositioned()
            return
        }
        // A FlowExpressDoubleLayout has each child scanned; any other owner makes the loop run
        // once on the owner itself.
        val adLayout = owner as? FlowExpressDoubleLayout
        val itemCount = adLayout?.childCount ?: 1
        var targetContainer: View = owner
        var adTop: Int? = null
        var containerTop: Int? = null
        for (index in 0 until itemCount) {
            val childView = adLayout?.getChildAt(index) ?: owner
            if (!hasVisibleBounds(childView)) continue
            // A child counts as a cell when it is a FlowExpressAdCell, or when the view tagged
            // with the cell id inside it has a FlowExpressAdCell parent.
            val info = when (childView) {
                is FlowExpressAdCell -> childView
                is ViewGroup -> childView.findViewById<View>(R.id.tag_flow_express_ad_cell)?.parent as? FlowExpressAdCell
                else -> null
            }
            if (info != null) {
                if (!hasVisibleBounds(info) || !hasVisibleBounds(info.adContentView)) continue
                if (!positionInHost(info, 0, info.contentTop, host)) continue
                val top = anchorPoint[1].roundToInt()
                // Cell anchors keep the lowest content top. For example, content tops of 120 and
                // 140 give adTop 140, so the buttons sit below both cells' headers.
                adTop = max(adTop ?: top, top)
                // In a double layout the horizontal span stays the whole layout; a single owner
                // narrows it to the cell.
                if (adLayout == null) targetContainer = info
            } else {
                if (!positionInHost(childView, 0, 0, host)) continue
                val top = anchorPoint[1].roundToInt()
                // Non-cell children keep the highest top, and are used only when no cell anchor
                // was found.
                containerTop = min(containerTop ?: top, top)
            }
        }
        var y = adTop ?: containerTop
        if (y == null) {
            hideUntilPositioned()
            return
        }
        y = max(y, host.paddingTop)

        if (!positionInHost(targetContainer, 0, 0, host)) return
        val left = anchorPoint[0].roundToInt()
        // Mapping both edges through transforms can swap them (for example under a negative
        // scaleX), which is why min and max order them below.
        if (!positionInHost(targetContainer, targetContainer.width, 0, host)) return

        val right = anchorPoint[0].roundToInt()
        val contentLeft = max(min(left, right), host.paddingLeft)
        val contentRight = min(max(left, right), host.width - host.paddingRight)
        val endMargin = DisplayUtils.dpToPx(context, 6f)
        // Example: content from 0 to 1080 px with 6 dp equal to 18 px gives an available width of
        // 1062 px.
        val availableWidth = contentRight - contentLeft - endMargin
        val availableHeight = host.height - y - host.paddingBottom
        if (availableWidth <= 0 || availableHeight <= 0) {
            hideUntilPositioned()
            return
        }

        // AT_MOST lets the buttons wrap their content without growing past the space beside the
        // ad.
        measure(
            MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST)
        )
        val childRight = contentRight - endMargin
        // Right-aligned with the end margin and top at y, written straight into the frame in host
        // coordinates.
        layout(childRight - measuredWidth, y, childRight, y + measuredHeight)
        if (hiddenForPosition) {
            hiddenForPosition = false
            if (visibility == View.INVISIBLE) visibility = View.VISIBLE
        }
    }

    // 把 view 内的点 (x, y) 换算到 host 坐标系，结果写入 anchorPoint
    private fun positionInHost(view: View, x: Int, y: Int, host: ViewGroup): Boolean {
        anchorPoint[0] = x.toFloat()
        anchorPoint[1] = y.toFloat()
        var itemView: View = view
        while (itemView !== host) {
            val parentView = itemView.parent as? ViewGroup ?: return false
            itemView.matrix.mapPoints(anchorPoint)
            anchorPoint[0] += (itemView.left - if (parentView === host) 0 else parentView.scrollX).toFloat()
            anchorPoint[1] += (itemView.top - if (parentView === host) 0 else parentView.scrollY).toFloat()
            itemView = parentView
        }
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is stored so detaching unregisters from the same instance.
        positionObserver = viewTreeObserver.also { it.addOnPreDrawListener(positionListener) }
    }

    override fun onDetachedFromWindow() {
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException, hence the isAlive check.
        positionObserver?.takeIf { it.isAlive }?.removeOnPreDrawListener(positionListener)
        positionObserver = null
        super.onDetachedFromWindow()
    }

    init {
        this.vipAdFreeClick = vipAdFreeClick
        inflate(context, R.layout.view_flow_express_multi_button, this)
        closeBtn = findViewById(R.id.btnClose)
        noAdBtn = findViewById(R.id.btnNoAd)
        vipAdFreeBtn = findViewById(R.id.btnVipAdFree)
        feedBackBtn = findViewById(R.id.btnFeedBack)
        if (smallMultiButton) {
            try {
                val drawable = ContextCompat.getDrawable(context, R.drawable.common_pure_ad_white)
                drawable?.let {
                    // The icon is scaled to 60%, so a 40 px wide drawable is drawn 24 px wide;
                    // bounds must be set because setCompoundDrawables does not size it.
                    val intrinsicWidth = (it.intrinsicWidth * 0.6f).toInt()
                    val intrinsicHeight = (it.intrinsicHeight * 0.6f).toInt()
                    it.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    noAdBtn.setCompoundDrawables(it, null, null, null)
                }

                noAdBtn.maxWidth = DisplayUtils.dpToPx(context, 60f)
                vipAdFreeBtn.maxWidth = DisplayUtils.dpToPx(context, 60f)
                closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6f)
                noAdBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6f)
                vipAdFreeBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6f)
                feedBackBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6f)
            } catch (e: Exception) {

            }
        }

        // Callbacks are read at click time, so they can be assigned after construction; a null
        // callback makes the click do nothing.
        closeBtn.setOnClickListener { onCloseClick?.invoke() }
        noAdBtn.setOnClickListener { onNoAdClick?.invoke() }
        vipAdFreeBtn.setOnClickListener { this.vipAdFreeClick.invoke() }
        feedBackBtn.setOnClickListener { onFeedClick?.invoke() }
        feedBackBtn.isVisible = isShowFeedBack
        // 设置顺序：免广告按钮(noAdBtn) -> 会员免广告按钮(vipAdFreeBtn)

        if (isShowAdFreeButton) {
            noAdBtn.isVisible = true
            // A new text is picked at random from the configured list on each construction; an
            // empty or missing list falls back to the built-in text.
            val adFreeBtnItemList = AlraToStrategyConfig.getInstance().model?.adFreeCopy?.adFreeBtnItem
            val adFreeBtnItem = if (adFreeBtnItemList.isNullOrEmpty()) {
                "纯净无广告"
            } else {
                adFreeBtnItemList.random()
            }
            noAdBtn.setMarqueeText(adFreeBtnItem)
        } else {
            noAdBtn.isVisible = false
        }

        // 会员免广告按钮仅在不显示免广告按钮的情况下出现
        if (isShowVipAdFreeButton && !isShowAdFreeButton) {
            vipAdFreeBtn.isVisible = true
            vipAdFreeBtn.setMarqueeText(vipAdFreeText)
        } else {
            vipAdFreeBtn.isVisible = false
        }
    }

    /**
     * Each of these stays null until the caller assigns it.
     */
    var onCloseClick: (() -> Unit)? = null // 关闭按钮的回调
    var onNoAdClick: (() -> Unit)? = null
    var onFeedClick: (() -> Unit)? = null
}
