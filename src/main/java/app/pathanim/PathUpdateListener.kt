/*
 * Moves the image along a path as the animator runs, treating each animated float as a distance
 * along the measured path.
 */
package app.pathanim

import android.animation.ValueAnimator
import android.graphics.PathMeasure
import android.widget.ImageView

/** 动画更新监听：把路径上的位置应用到图片视图上 */
class PathUpdateListener(
    private val pathMeasure: PathMeasure,
    private val holder: ActivityLayoutHolder,
    private val imageView: ImageView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reuses the holder's coordinate array each frame; getPosTan fills index 0 with x and
        // index 1 with y.
        val coords = holder.coordinates
        val value = animation.animatedValue as Float
        pathMeasure.getPosTan(value, coords, null)
        imageView.translationX = coords[0]
        imageView.translationY = coords[1]
    }
}
