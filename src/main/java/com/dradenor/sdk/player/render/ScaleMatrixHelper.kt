/*
 * Builds a Matrix that places video content in a render view for a numbered scale type.
 * getScaleMatrix dispatches to one scale helper, and that helper writes into the caller's matrix
 * and returns the same instance, so one Matrix can be reused. Factors are relative to the view:
 * the identity matrix, as fit-XY returns, leaves the content at the view's size. The helpers share
 * no state beyond the constants used by the effective-content mode.
 */
package com.dradenor.sdk.player.render

import android.graphics.Matrix

/**
 * 视频缩放矩阵计算辅助类
 * 用于计算不同缩放类型下的Matrix变换
 */
object ScaleMatrixHelper {

    /**
     * 源内容区与有效内容区的参考尺寸，
     * 用于计算有效内容区等比放大显示的矩阵。
     */
    private const val SOURCE_CONTENT_WIDTH = 2000f
    private const val EFFECTIVE_CONTENT_HEIGHT = 868f
    private const val EFFECTIVE_CONTENT_WIDTH = 1706f
    /**
     * Effective-content aspect ratio, about 1.965; the view ratio is compared with it to choose
     * height or width fitting.
     */
    private const val EFFECTIVE_CONTENT_RATIO = EFFECTIVE_CONTENT_WIDTH.toFloat() / EFFECTIVE_CONTENT_HEIGHT.toFloat()
    private const val SOURCE_CONTENT_HEIGHT = 1280f

    /**
     * 获取缩放矩阵
     * 支持以下缩放类型：
     * - 0 / 6: 保持宽高比，适应视图
     * - 1: 16:9宽高比
     * - 2: 4:3宽高比
     * - 3: 拉伸填充整个视图
     * - 4: 原始大小
     * - 5: 居中裁剪，填充整个视图
     * - 7: 适应视图宽度，保持视频宽高比
     * - 8: 有效内容区等比放大，居中显示
     * - 其他: 保持宽高比，适应视图
     *
     * @param matrix 要应用变换的Matrix对象
     * @param viewWidth 视图宽度
     * @param viewHeight 视图高度
     * @param videoWidth 视频宽度
     * @param videoHeight 视频高度
     * @param scaleType 缩放类型，参考 VideoScaleType
     * @return 计算后的Matrix对象
     */
    @JvmStatic
    fun getScaleMatrix(
        matrix: Matrix?,
        viewWidth: Float,
        viewHeight: Float,
        videoWidth: Float,
        videoHeight: Float,
        @VideoScaleType scaleType: Int
    ): Matrix? {
        // A null matrix makes every branch return null; unknown types fall back to fit-center, as
        // 0 and 6 do.
        return when (scaleType) {
            1 -> scaleW16_H9(matrix, viewWidth, viewHeight, videoWidth, videoHeight)
            2 -> scaleW4_H3(matrix, viewWidth, viewHeight, videoWidth, videoHeight)
            3 -> scaleFitXY(matrix, viewWidth, viewHeight, videoWidth, videoHeight)
            4 -> scaleOriginal(matrix, viewWidth, viewHeight, videoWidth, videoHeight)
            5 -> scaleCenterCrop(matrix, viewWidth, viewHeight, videoWidth, videoHeight)
            8 -> scaleEffectiveContentCenter(matrix, viewWidth, viewHeight, videoWidth, videoHeight)
            7 -> scaleFitX(matrix, viewWidth, viewHeight, videoWidth, videoHeight)
            6, 0 -> scaleFitCenter(matrix, viewWidth, viewHeight, videoWidth, videoHeight)
            else -> scaleFitCenter(matrix, viewWidth, viewHeight, videoWidth, videoHeight)
        }
    }

    /**
     * 拉伸填充整个视图（非等比）
     */
    fun scaleFitXY(matrix: Matrix?, viewWidth: Float, viewHeight: Float, videoWidth: Float, videoHeight: Float): Matrix? {
        matrix?.reset()
        // The identity matrix keeps the content at the view's size on both axes and ignores the
        // video dimensions.
        matrix?.setScale(1f, 1f)
        return matrix
    }

    /**
     * 原始大小（不缩放）
     */
    fun scaleOriginal(matrix: Matrix?, viewWidth: Float, viewHeight: Float, videoWidth: Float, videoHeight: Float): Matrix? {
        matrix?.reset()
        // Rescales view-sized content to the video's pixel size about the centre; for example, a
        // 500x250 video in a 1000x500 view gives factors 0.5 and 0.5.
        matrix?.postScale(videoWidth / viewWidth, videoHeight / viewHeight, viewWidth / 2f, viewHeight / 2f)
        return matrix
    }

    /**
     * 居中裁剪，填充整个视图
     */
    fun scaleCenterCrop(matrix: Matrix?, viewWidth: Float, viewHeight: Float, videoWidth: Float, videoHeight: Float): Matrix? {
        matrix?.reset()
        val viewRatio = viewWidth / viewHeight
        val videoRatio = videoWidth / videoHeight
        var scaleX = 1f
        var scaleY = 1f

        // Enlarges one axis by the ratio quotient so the content covers the whole view and the
        // excess is cropped; for example, view 1920x1080 (1.778) with video 1440x1080 (1.333)
        // gives scaleY 1.333.
        if (viewRatio > videoRatio) {
            // 视图更宽，视频高度不够
            scaleY = (videoHeight / videoWidth.toFloat()) * viewRatio
        } else {
            // 视图更高，视频宽度不够
            scaleX = videoRatio / viewRatio
        }

        matrix?.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f)
        return matrix
    }

    /**
     * 适应视图宽度，保持视频宽高比
     */
    fun scaleFitX(matrix: Matrix?, viewWidth: Float, viewHeight: Float, videoWidth: Float, videoHeight: Float): Matrix? {
        matrix?.reset()
        // Despite its name, this value is the view's aspect ratio; for example, view 1080x1920
        // with video 1920x1080 gives scaleY 0.316, a band 607.5 pixels tall.
        val videoRatio = viewWidth.toFloat() / viewHeight.toFloat()
        matrix?.setScale(
            1f,
            ((videoHeight.toFloat()) / (videoWidth.toFloat())) * videoRatio,
            viewWidth.toFloat() / 2f,
            viewHeight.toFloat() / 2f
        )
        return matrix
    }

    /**
     * 保持宽高比，适应视图
     */
    fun scaleFitCenter(matrix: Matrix?, viewWidth: Float, viewHeight: Float, videoWidth: Float, videoHeight: Float): Matrix? {
        matrix?.reset()
        val scale: Float
        // Each of the four cases picks the factor that fits the video inside the view; only a NaN
        // size fails every comparison and reaches the else, which returns the reset matrix.
        if (videoWidth >= viewWidth && videoHeight >= viewHeight) {
            // 视频大视图小
            scale = Math.min(viewWidth / videoWidth, viewHeight / videoHeight)
        } else if ((videoWidth < viewWidth && videoHeight < viewHeight)) {
            // 视频小视图大
            scale = Math.min(viewWidth / videoWidth, viewHeight / videoHeight)
        } else if ((videoWidth >= viewWidth && videoHeight < viewHeight)) {
            // 视频宽了，缩为view大的宽，把长扩大适应view长
            scale = viewWidth / videoWidth
        } else if ((videoWidth < viewWidth && videoHeight >= viewHeight)) {
            // 视频长了，把长缩为view小的长，把宽扩大适应view宽
            scale = viewHeight / videoHeight
        } else {
            return matrix
        }
        // Pre-operations act on points first: content is scaled to the video's size, then shifted
        // to the centre, and postScale then fits it about the centre; for example, a 2000x500
        // video in a 1000x500 view gives scale 0.5 and a centred 1000x250 image.
        matrix?.preTranslate((viewWidth - videoWidth) / 2f, (viewHeight - videoHeight) / 2f)
        matrix?.preScale(videoWidth / viewWidth, videoHeight / viewHeight)
        matrix?.postScale(scale, scale, viewWidth * 0.5f, viewHeight * 0.5f)
        return matrix
    }

    /**
     * 有效内容区等比放大，显示在容器中心
     *
     * 视图宽高比大于有效内容区宽高比时按高度适配，否则按宽度适配；
     * 视频尺寸无效时使用源内容区的参考尺寸。
     * 视图尺寸无效时不修改矩阵。
     */
    fun scaleEffectiveContentCenter(
        matrix: Matrix?,
        viewWidth: Float,
        viewHeight: Float,
        videoWidth: Float,
        videoHeight: Float
    ): Matrix? {
        // Returning early here leaves the matrix with its previous contents.
        if (matrix == null || viewWidth <= 0f || viewHeight <= 0f) {
            return matrix
        }
        matrix.reset()

        val effectiveContentWidth = if (videoWidth > 0f) videoWidth else SOURCE_CONTENT_WIDTH
        val effectiveContentHeight = if (videoHeight > 0f) videoHeight else SOURCE_CONTENT_HEIGHT
        val ratioView = viewWidth / viewHeight
        var renderWidth: Float
        var renderHeight: Float
        var scale:Float
        val scaleX: Float
        val scaleY: Float
        // The scale comes from the effective-content constants, not from the video; for example,
        // view 1920x1080 (1.778 < 1.965) uses 1920/1706 ≈ 1.125, so with no video size the render
        // is about 2250.9x1440.5.
        scale = if (ratioView > EFFECTIVE_CONTENT_RATIO) {
            // 视图更宽：优先保证高度填满，按有效内容区高度等比缩放
            viewHeight / EFFECTIVE_CONTENT_HEIGHT
        } else {
            // 视图更高：优先保证宽度填满，按有效内容区宽度等比缩放
            viewWidth / EFFECTIVE_CONTENT_WIDTH   
       }
        renderWidth = effectiveContentWidth * scale
        renderHeight = effectiveContentHeight * scale

        // These factors are relative to the view, so the example above gives about 1.172 and
        // 1.334, and the centre pivot splits the overflow evenly between both sides.
        scaleX = renderWidth / viewWidth
        scaleY = renderHeight / viewHeight

        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f)

        return matrix
    }

    /**
     * 宽高比4:3
     */
    fun scaleW4_H3(matrix: Matrix?, viewWidth: Float, viewHeight: Float, videoWidth: Float, videoHeight: Float): Matrix? {
        matrix?.reset()
        val scaleX: Float
        val scaleY: Float

        // Video size is ignored; a view taller than 4:3 keeps full width, so 1080x1920 gives
        // scaleY 0.422, and otherwise width shrinks, so 1920x1080 gives scaleX 0.75.
        if (viewHeight > (viewWidth / 4 * 3)) {
            scaleX = 1f
            scaleY = viewWidth / (4f / 3f) / viewHeight
        } else {
            scaleX = (viewHeight / viewWidth) * (4f / 3f)
            scaleY = 1f
        }
        matrix?.postScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f)
        return matrix
    }

    /**
     * 宽高比16:9
     */
    fun scaleW16_H9(matrix: Matrix?, viewWidth: Float, viewHeight: Float, videoWidth: Float, videoHeight: Float): Matrix? {
        matrix?.reset()
        val scaleX: Float
        val scaleY: Float

        // Same rule for 16:9: 1080x1920 gives scaleY 0.316, and an exact 1920x1080 view takes the
        // else branch with scaleX 1.
        if (viewHeight > (viewWidth / 16 * 9)) {
            scaleX = 1f
            scaleY = viewWidth / (16f / 9f) / viewHeight
        } else {
            scaleX = (viewHeight / viewWidth) * (16f / 9f)
            scaleY = 1f
        }
        matrix?.postScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f)
        return matrix
    }
}
