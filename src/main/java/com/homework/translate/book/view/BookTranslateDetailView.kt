/*
 * Shows a translation as a floating bubble beside a selected word, with a triangle bitmap pointing
 * at the word. The constructor inflates the bubble layout, sets the text, picks one of four
 * triangle bitmaps by the half and side of the screen holding the touch point, and measures the
 * bubble's natural size. setWordPosition then places it in two passes: setXAndWidth at once, and
 * setYAndHeight in a posted Runnable after the text view has its laid-out height. After the second
 * pass an OverlayView draws the triangle at triangleX, triangleY. dismissTranslate removes the
 * view again.
 */
package com.homework.translate.book.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.homework.translate.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.display2.DisplayUtils
import kotlin.jvm.JvmOverloads

class BookTranslateDetailView @JvmOverloads constructor(

    context: Context, currentX: Int, currentY: Int, translateText: String, val sid: String?, val serveset: String?,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Sizes are converted from dp to pixels once per instance. SHADOW_PADDING is the transparent
     * shadow margin around the bubble, so limits are written as LEFT_AND_RIGHT_PADDING -
     * SHADOW_PADDING: the view's x may reach that value while its visible edge stays
     * LEFT_AND_RIGHT_PADDING from the screen edge.
     */
    private val TRIANGLE_TO_BUBBLE = DisplayUtils.dpToPx(3.5f)
    private val LEFT_AND_RIGHT_PADDING = DisplayUtils.dpToPx(16f)
    private var SHADOW_PADDING = DisplayUtils.dpToPx(8f)
    private val TRIANGLE_LEFT_AND_RIGHT_MARGIN =
        DisplayUtils.dpToPx(16f) + SHADOW_PADDING//为了阴影而设置的padding
    /**
     * Used instead of the longer margin when the text has at most one character, which puts the
     * triangle closer to the bubble's side.
     */
    private val TRIANGLE_LEFT_AND_RIGHT_MARGIN_SHORT =
        DisplayUtils.dpToPx(8f) + SHADOW_PADDING//字数不大于一
    /**
     * Cap for text height plus paddings plus triangle height; setYAndHeight applies it.
     */
    private val MAX_DIALG_HEIGHT = DisplayUtils.dpToPx(210f)
    /**
     * Bottom band of the screen left out when the screen is split into upper and lower parts for
     * placement.
     */
    private val BOTTOM_PLAYER_HEIGHT = DisplayUtils.dpToPx(132f)
    private var DIALOG_PADDING = DisplayUtils.dpToPx(6f)

    private var translateDialog: View? = null
    private var mTvTranslateText: TextView? = null
    private var contentHeight: Int = 0
    private var translateDialogY = 0f
    private var triangleY = 0
    private var triangleX = 0
    private var rootView: ConstraintLayout? = null

    /**
     * Read from the display metrics once in init; every half-screen test and horizontal limit uses
     * these.
     */
    var screenHeight = 0
    var screenWidth = 0
    /**
     * Natural size from measure(0, 0) in init; setXAndWidth starts from this width and only
     * narrows it.
     */
    var translateDialogWidth = 0
    var translateDialogHeight = 0
    var bitmaptriangle: Bitmap? = null

    init {
        translateDialog = LayoutInflater.from(context).inflate(R.layout.layout_book_translate, null)
        addView(translateDialog)
        mTvTranslateText = translateDialog?.findViewById(R.id.tv_book_translate_text)
        setData(translateText)
        screenHeight = DisplayUtils.getScreenMetrics(context).heightPixels
        screenWidth = DisplayUtils.getScreenMetrics(context).widthPixels
        // With screenHeight 2000 and BOTTOM_PLAYER_HEIGHT 400, the threshold is 800. A touch at y
        // 900 right of centre picks the up_right triangle, and one at y 500 on the left picks
        // triangle_left.
        bitmaptriangle =            //三角形
            if (currentY > (screenHeight - BOTTOM_PLAYER_HEIGHT) / 2) {  //在底部选择
                if (currentX > screenWidth / 2) {
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.widget_book_translate_bubble_triangle_up_right
                    )
                } else {
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.widget_book_translate_bubble_triangle_up_left
                    )
                }

            } else {
                //在顶部选择
                if (currentX > screenWidth / 2) {
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.widget_book_translate_bubble_triangle_right
                    )
                } else {
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.widget_book_translate_bubble_triangle_left
                    )
                }
            }

        //获得宽和高
        translateDialog?.measure(0, 0)
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so these values are the size the
        // layout wants for the text. setData has to run before that measure, otherwise the width
        // would not reflect the text.
        translateDialogHeight = translateDialog?.measuredHeight ?: 0
        translateDialogWidth = translateDialog?.measuredWidth ?: 0
        rootView?.setOnClickListener { }
    }

    private fun setData(content: String) {
        // Each method in this class starts with this check and returns without running its body
        // when Robust's PatchProxy reports the call as supported.
        if (PatchProxy.proxy(arrayOf<Any>(content), this, changeQuickRedirect, false, 32788, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        mTvTranslateText?.text = content
    }

    /**
     *
     * @param x Int   字的中点x坐标
     * @param wordWidth Int   字宽度
     */
    private fun setXAndWidth(x: Int, wordWidth: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(x, wordWidth), this, changeQuickRedirect, false, 32790, arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The width starts from the measured width and is only ever trimmed to fit, never widened.
        var dialogWidth = translateDialogWidth
        // Right half: the bubble's visible right edge lines up with the word's right edge, and the
        // bubble grows leftward. Example with screenWidth 1080, SHADOW_PADDING 24,
        // LEFT_AND_RIGHT_PADDING 48 and width 400: x 900 and wordWidth 40 give dialogX 900 + 20 +
        // 24 - 400 = 544. That is inside both limits, so maxWidth is 944 - 544 = 400 and the width
        // stays 400.
        if (x > (screenWidth / 2)) {//在屏幕右侧
            //计算x值
            var dialogX = x + wordWidth / 2f + SHADOW_PADDING - dialogWidth  //透明区域按穿过区域
            // If the word's right edge passes the right margin, the bubble is pinned to that
            // margin instead. It is then moved right to the left margin if it is too wide, and its
            // width is cut to what remains.
            if (x + wordWidth / 2f > (screenWidth - (LEFT_AND_RIGHT_PADDING - SHADOW_PADDING))) {  //超出右边界
                dialogX =
                    (screenWidth - (LEFT_AND_RIGHT_PADDING - SHADOW_PADDING) - dialogWidth).toFloat()
                if (dialogX < LEFT_AND_RIGHT_PADDING - SHADOW_PADDING) {    //超出左边界
                    dialogX = (LEFT_AND_RIGHT_PADDING - SHADOW_PADDING).toFloat()
                }
                val maxWidth =
                    (screenWidth - (LEFT_AND_RIGHT_PADDING - SHADOW_PADDING) - dialogX).toInt()
                if (dialogWidth > maxWidth) {
                    dialogWidth = maxWidth
                }
            } else if (dialogX <= LEFT_AND_RIGHT_PADDING - SHADOW_PADDING) {    //超出左边界
                dialogX = (LEFT_AND_RIGHT_PADDING - SHADOW_PADDING).toFloat()
                val maxWidth = (x + wordWidth / 2f + SHADOW_PADDING - dialogX).toInt()
                if (dialogWidth > maxWidth) {
                    dialogWidth = maxWidth
                }
            } else {                                          //一般情况
                if (dialogX < LEFT_AND_RIGHT_PADDING - SHADOW_PADDING) {    //超出左边界
                    dialogX = (LEFT_AND_RIGHT_PADDING - SHADOW_PADDING).toFloat()
                }
                val maxWidth = (x + wordWidth / 2f + SHADOW_PADDING - dialogX).toInt()
                if (dialogWidth > maxWidth) {
                    dialogWidth = maxWidth
                }
            }
            //设置X 和 Width
            translateDialog?.x = dialogX
            translateDialog?.layoutParams?.width = dialogWidth
            //三角形x坐标
            triangleX = (dialogX.toInt() + dialogWidth) - (bitmaptriangle?.width
                ?: 0) - if ((mTvTranslateText?.text?.length ?: 0) > 1) TRIANGLE_LEFT_AND_RIGHT_MARGIN else TRIANGLE_LEFT_AND_RIGHT_MARGIN_SHORT
        } else {            //左侧
            // Left half: the bubble's visible left edge lines up with the word's left edge, and
            // the bubble grows rightward. With the same numbers, x 100 and wordWidth 40 give
            // wordLeft 80 and dialogX 56. maxWidth is 1080 - 24 - 56 = 1000, so the width 400 is
            // kept.
            var wordLeft = x - wordWidth / 2f
            // A word starting left of the margin moves the bubble's visible left edge to
            // LEFT_AND_RIGHT_PADDING.
            if (wordLeft < LEFT_AND_RIGHT_PADDING - SHADOW_PADDING) {    //超出左边界
                wordLeft = LEFT_AND_RIGHT_PADDING.toFloat()
            } else if (wordLeft - SHADOW_PADDING + dialogWidth > screenWidth - (LEFT_AND_RIGHT_PADDING - SHADOW_PADDING)) {  //超出右边界
                // 宽度在下方统一限制
            }
            val dialogX = wordLeft - SHADOW_PADDING         //透明区域按穿过区域
            val maxWidth =
                (screenWidth - (LEFT_AND_RIGHT_PADDING - SHADOW_PADDING) - dialogX).toInt()
            // The width is cut here for every left-side case, including one that would cross the
            // right margin.
            if (dialogWidth > maxWidth) {
                dialogWidth = maxWidth
            }
            //设置Text的x坐标和宽
            translateDialog?.x = dialogX
            translateDialog?.layoutParams?.width = dialogWidth

            // The triangle sits one margin in from the bubble's left edge, using the short margin
            // for text of at most one character.
            triangleX = dialogX.toInt() + if ((mTvTranslateText?.text?.length ?: 0) > 1) TRIANGLE_LEFT_AND_RIGHT_MARGIN else TRIANGLE_LEFT_AND_RIGHT_MARGIN_SHORT
        }
    }


    /**
     * 设置Y 和 Height
     * @param y Int   字的中点y坐标
     * @param wordHeight Int   字的高度
     */
    private fun setYAndHeight(y: Int, wordHeight: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(y, wordHeight), this, changeQuickRedirect, false, 32791, arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        //计算高度
        contentHeight = mTvTranslateText?.height ?: 0
        // Paddings plus text plus triangle height are compared with the cap. Past the cap, the
        // height becomes the cap plus both shadows. Otherwise it is shadows, paddings and text
        // height, without the triangle.
        if (DIALOG_PADDING * 2 + contentHeight + (bitmaptriangle?.height ?: 0) > MAX_DIALG_HEIGHT) {//太长了
            translateDialogHeight = SHADOW_PADDING * 2 + MAX_DIALG_HEIGHT
        } else {// 没超出
            translateDialogHeight =
                SHADOW_PADDING * 2 + DIALOG_PADDING * 2 + contentHeight
        }
        translateDialog?.layoutParams?.height = translateDialogHeight

        // 设置Y
        if (y >= (screenHeight - BOTTOM_PLAYER_HEIGHT) / 2) { //考虑三角形在上
            // The triangle's top lies above the word's top by the triangle's own height plus the
            // gap.
            triangleY =
                y - (wordHeight / 2f).toInt() - (bitmaptriangle?.height ?: 0) - TRIANGLE_TO_BUBBLE
            // + 7 让透明区域包裹字体.
            translateDialogY = triangleY - (translateDialogHeight - SHADOW_PADDING) + 7f
            translateDialog?.y = translateDialogY
        } else {//考虑三角形在下
            // Upper part: the triangle starts TRIANGLE_TO_BUBBLE below the word's bottom. The
            // bubble's visible top begins at the triangle's bottom, moved up 7 px.
            triangleY =
                y + wordHeight / 2 + TRIANGLE_TO_BUBBLE
            // - 7 让透明区域包裹字体.
            translateDialog?.y =
                (triangleY + (bitmaptriangle?.height ?: 0) -
                        SHADOW_PADDING - 7).toFloat()
        }
    }

    /**
     * Detaches this view when its parent is a ViewGroup; otherwise it does nothing.
     */
    fun dismissTranslate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32792, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * 设置译文的位置
     * @param x Int   字的中点x坐标
     * @param y Int   字的中点y坐标
     * @param wordWidth Int   字宽度
     * @param wordHeight Int   字的高度
     */
    fun setWordPosition(x: Int, y: Int, wordWidth: Int, wordHeight: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(x, y, wordWidth, wordHeight), this, changeQuickRedirect, false, 32789, arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        //因为高度未知，需要先计算x坐标和宽度
        visibility = View.INVISIBLE
        // The view is hidden while being placed, so it never shows with an old height. X and width
        // go first because the text view's height depends on the width it wraps to.
        setXAndWidth(x, wordWidth)
        //重新计算Text高度
        mTvTranslateText?.requestLayout()
        //然后拿到具体的高
        mTvTranslateText?.post(object : Runnable {
            // Runs after the pending layout, when the text view's height is known. It sets Y and
            // height, shows the view, then adds an OverlayView on top that draws the triangle.
            // Each call of setWordPosition adds another OverlayView.
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32794, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                mTvTranslateText?.requestLayout()
                setYAndHeight(y, wordHeight)
                visibility = View.VISIBLE
                val overlayView = OverlayView(context)
                overlayView.setBitmaptriangle(bitmaptriangle, triangleX, triangleY)
                this@BookTranslateDetailView.addView(overlayView)
                this@BookTranslateDetailView.bringChildToFront(overlayView)
            }
        })

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
