/*
 * Overlays looping frame animations on rectangles supplied by the caller, each tracked under a
 * string tag: a five-frame label set inside a rectangle's bottom-right corner, and a sixteen-frame
 * loading spinner centred in it. Rectangles are in the space of the matrix given to
 * setLabelMatrix, and dispatchDraw applies that matrix to every child. Child sizes and pixel
 * insets are divided by the matrix's X scale so they keep their dp size on screen. Callers set the
 * matrix first, then call processLabel or processLoadingAnim for each rectangle, with flags that
 * choose between creating and updating; detaching stops and removes everything.
 */
package com.baidu.homework.activity.search.newsearchv3.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.baidu.homework.R

import com.dradenor.parent.utils.SafeScreenUtil

class ExplainLabelContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Drawing transform for all children; while it is null, getCurrentScale reuses whatever
     * matrixValues last held.
     */
    private var mLabelMatrix: Matrix? = null

    /**
     * Pixel inset kept between a label and the rectangle's right and bottom edges; it is also
     * added to the minimum rectangle size.
     */
    private val contentTopPadding = SafeScreenUtil.dp2px(context, 2f)

    private var imageWidth = SafeScreenUtil.dp2px(getContext(), 48f)

    private var imageHeight = SafeScreenUtil.dp2px(getContext(), 16f)

    private val mAnimations: MutableList<AnimationDrawable> = mutableListOf()

    private var mScaleImgWidth = imageWidth

    private var mScaleImgHeight = imageHeight

    /**
     * Label views by tag, used to move or hide an existing label; their drawables are tracked
     * separately in mAnimations so they can be stopped.
     */
    private val tagToViewMap: MutableMap<String, ImageView> = mutableMapOf()

    private val mPoint = Point()


    private val mLoadingPoint = Point()


    /**
     * Scratch buffer for Matrix.getValues; it starts with every entry at zero, which
     * getCurrentScale treats as scale 1.
     */
    private val matrixValues = FloatArray(9)

    private val images = arrayOf(
        R.drawable.search_answer_error_location_v3,
        R.drawable.search_answer_error_location_v31_2,
        R.drawable.search_answer_error_location_v33,
        R.drawable.search_answer_error_location_v34,
        R.drawable.search_answer_error_location_v35
    )

    private var loadingImgWidth = SafeScreenUtil.dp2px(getContext(), 24f)

    private var loadingImgHeight = SafeScreenUtil.dp2px(getContext(), 24f)

    private var mScaleLoadingWidth = loadingImgWidth

    private var mScaleLoadingHeight = loadingImgHeight

    private val mLoadingAnimations: MutableList<AnimationDrawable> = mutableListOf()

    private val loadingAnimMap: MutableMap<String, ImageView> = mutableMapOf()

    private val loadingImgs = arrayOf(
        R.drawable.search_loading_anim0,
        R.drawable.search_loading_anim1,
        R.drawable.search_loading_anim2,
        R.drawable.search_loading_anim3,
        R.drawable.search_loading_anim4,
        R.drawable.search_loading_anim5,
        R.drawable.search_loading_anim6,
        R.drawable.search_loading_anim7,
        R.drawable.search_loading_anim8,
        R.drawable.search_loading_anim9,
        R.drawable.search_loading_anim10,
        R.drawable.search_loading_anim11,
        R.drawable.search_loading_anim12,
        R.drawable.search_loading_anim13,
        R.drawable.search_loading_anim14,
        R.drawable.search_loading_anim15
    )

    /**
     * 计算加载图标位置
     */
    private fun calculateLoadingPosition(rect: RectF): Point {
        // Centres the spinner: for left 100, right 300 and width 48, x = (400 - 48) / 2 = 176, so
        // it spans 176 to 224 around 200.
        mLoadingPoint.x = ((rect.right + rect.left - mScaleLoadingWidth) / 2).toInt()
        mLoadingPoint.y = ((rect.bottom + rect.top - mScaleLoadingHeight) / 2).toInt()
        return mLoadingPoint
    }


    private fun calculatePosition(rect: RectF, defaultNumberSize: Int): Point {
        val currentScale = getCurrentScale()
        // Right-aligns the label inside the rectangle, leaving room for the inset and
        // defaultNumberSize; both are screen pixels, so they are divided by the scale. With scale
        // 2, right 500, label width 72, inset 6 and number size 40, x = 500 - 72 - 3 - 20 = 405.
        mPoint.x = (rect.right - mScaleImgWidth - contentTopPadding / currentScale - defaultNumberSize / currentScale).toInt()
        mPoint.y = (rect.bottom - mScaleImgHeight - contentTopPadding / currentScale).toInt()
        return mPoint
    }

    private fun createAnimationDrawable(): AnimationDrawable {
        val animationDrawable = AnimationDrawable()
        // Frames whose drawable cannot be loaded are skipped; each frame that loads is shown for
        // 100 ms.
        images.forEachIndexed { _, imageResId ->
            ContextCompat.getDrawable(getContext(), imageResId)?.let { drawable ->
                animationDrawable.addFrame(drawable, 100)
            }
        }
        // Loops until stop is called on it.
        animationDrawable.isOneShot = false
        return animationDrawable
    }

    private fun createLayoutParams(leftMargin: Int, topMargin: Int, width: Int, height: Int): LayoutParams {
        return LayoutParams(width, height).apply {
            // Only the left and top margins are set, so they act as the child's x and y in matrix
            // space.
            setMargins(leftMargin, topMargin, 0, 0)
        }
    }

    /**
     * 创建加载动画drawable
     */
    private fun createLoadingDrawable(): AnimationDrawable {
        val animationDrawable = AnimationDrawable()
        loadingImgs.forEachIndexed { _, imageResId ->
            ContextCompat.getDrawable(getContext(), imageResId)?.let { drawable ->
                animationDrawable.addFrame(drawable, 100)
            }
        }
        animationDrawable.isOneShot = false
        return animationDrawable
    }

    private fun createNewLabel(rect: RectF, defaultNumberSize: Int, labelTag: String) {
        val animationDrawable = createAnimationDrawable()
        // Kept so removeAll can stop it; isLabelAnimLoaded only checks whether this list is
        // non-empty.
        mAnimations.add(animationDrawable)
        val imageView = ImageView(getContext()).apply {
            setImageDrawable(animationDrawable)
        }
        val position = calculatePosition(rect, defaultNumberSize)
        addView(imageView, createLayoutParams(position.x, position.y, mScaleImgWidth, mScaleImgHeight))
        tagToViewMap[labelTag] = imageView

        animationDrawable.start()
    }


    private fun createNewLoading(rect: RectF, numTag: String) {
        // 创建动画drawable
        val animationDrawable = createLoadingDrawable()
        mLoadingAnimations.add(animationDrawable)
        val imageView = ImageView(getContext()).apply {
            setImageDrawable(animationDrawable)
        }
        val position = calculateLoadingPosition(rect)
        addView(imageView, createLayoutParams(position.x, position.y, mScaleLoadingWidth, mScaleLoadingHeight))
        loadingAnimMap[numTag] = imageView
        // 启动动画
        animationDrawable.start()
    }

    fun isLabelAnimLoaded(): Boolean {
        // True once any label has been created, until removeAll clears the list; it is not tracked
        // per tag.
        return mAnimations.isNotEmpty()
    }

    fun isLoadingAnimLoaded(): Boolean {
        return mLoadingAnimations.isNotEmpty()
    }

    private fun getCurrentScale(): Float {
        mLabelMatrix?.getValues(matrixValues)
        // Only the X scale is read, so both widths and heights are divided by it.
        val scale = matrixValues[Matrix.MSCALE_X]
        // A zero scale is replaced by 1 so callers never divide by zero.
        return if (scale == 0f) 1f else scale
    }

    public override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // Children are laid out in matrix space and transformed here; restore keeps the matrix
        // from affecting later drawing on the same canvas.
        canvas.concat(mLabelMatrix)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops every animation and drops all children so nothing keeps running after detachment.
        removeAll()
    }

    fun processLabel(
        bubble: RectF,
        defaultNumberSize: Int,
        labelTag: String,
        hasExplainLabelLoaded: Boolean,
        isBubbleSelected: Boolean
    ) {
        val height = bubble.bottom - bubble.top
        val width = bubble.right - bubble.left
        val minHeight = mScaleImgHeight + contentTopPadding
        val minWidth = mScaleImgWidth + contentTopPadding
        // The rectangle must fit the scaled label plus the unscaled inset; a smaller one hides any
        // existing label for the tag and never creates one.
        if (height < minHeight || width < minWidth) {
            tagToViewMap[labelTag]?.visibility = View.GONE
            return
        }

        // The caller's flag, not tagToViewMap, decides between moving an existing label and
        // creating a new one.
        if (hasExplainLabelLoaded) {
            updateExistingLabelPosition(bubble, defaultNumberSize, labelTag, isBubbleSelected)
        } else {
            createNewLabel(bubble, defaultNumberSize, labelTag)
        }
    }

    fun processLoadingAnim(bubble: RectF, hasBoxLoaded: Boolean, numTag: String, hasLoadingLoaded: Boolean = false) {
        // Once the spinner exists and the box has loaded, the spinner for the tag is stopped and
        // removed, so the update that follows finds no view and does nothing.
        if (hasLoadingLoaded) {
            if (hasBoxLoaded) {
                loadingAnimMap[numTag]?.let { view ->
                    val animationDrawable = view.drawable as? AnimationDrawable
                    animationDrawable?.stop()
                    // 移除ImageView
                    mLoadingAnimations.removeAll { anim -> view.drawable == anim }
                    loadingAnimMap.remove(numTag)
                    removeView(view)
                }
            }
            updateLoadingPosition(bubble, numTag)
        } else {
            val height = bubble.bottom - bubble.top
            val width = bubble.right - bubble.left
            // A rectangle smaller than the scaled spinner gets no spinner.
            if (height < mScaleLoadingHeight || width < mScaleLoadingWidth) {
                return
            } else {
                createNewLoading(bubble, numTag)
            }
        }
    }

    fun removeAll() {
        // Any exception while stopping or removing is swallowed, so this call does not throw.
        runCatching {
            mAnimations.forEach { it.stop() }
            mAnimations.clear()
            tagToViewMap.clear()
            mLoadingAnimations.forEach { it.stop() }
            mLoadingAnimations.clear()
            loadingAnimMap.clear()
            removeAllViews()
        }
    }
    /**
     * 设置缩放比例
     */
    fun setLabelMatrix(matrix: Matrix?) {
        this.mLabelMatrix = matrix
        // Sizes are divided by the scale so the matrix scales them back to their dp size: with
        // scale 2, a 144 px label width becomes 72 and is drawn as 144. Call this before
        // processLabel or processLoadingAnim, which read these fields.
        mScaleImgWidth = (imageWidth / getCurrentScale()).toInt()
        mScaleImgHeight = (imageHeight / getCurrentScale()).toInt()
        mScaleLoadingWidth = (loadingImgWidth / getCurrentScale()).toInt()
        mScaleLoadingHeight = (loadingImgHeight / getCurrentScale()).toInt()
    }

    private fun updateExistingLabelPosition(rect: RectF, defaultNumberSize: Int, labelTag: String, isBoxClicked: Boolean) {
        tagToViewMap[labelTag]?.let { view ->
            val position = calculatePosition(rect, defaultNumberSize)
            (view.layoutParams as? LayoutParams)?.let { params ->
                params.width = mScaleImgWidth
                params.height = mScaleImgHeight
                params.setMargins(position.x, position.y, 0, 0)
                view.layoutParams = params
            }
            // A selected bubble hides its label; otherwise the label is shown, which also undoes a
            // hide from the size check in processLabel.
            view.visibility = if (isBoxClicked) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * 更新加载动画位置
     */
    private fun updateLoadingPosition(rect: RectF, labelTag: String) {
        loadingAnimMap[labelTag]?.let { view ->
            val position = calculateLoadingPosition(rect)
            (view.layoutParams as? LayoutParams)?.let { params ->
                params.width = mScaleLoadingWidth
                params.height = mScaleLoadingHeight
                params.setMargins(position.x, position.y, 0, 0)
                view.layoutParams = params
            }
        }
    }

    companion object {
        const val STATUS_LOADING = 0
        const val STATUS_SUC = 1
        const val STATUS_ERR = 2
    }
}
