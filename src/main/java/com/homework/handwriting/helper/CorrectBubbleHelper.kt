/*
 * Keeps the correction bubbles of a handwriting result and shows them on an overlay that follows a
 * zoomable image. It can also pan that image so a chosen bubble comes into view. setViews must run
 * first, because every later step reaches the container and image only through null-safe calls.
 * setResult copies the bubbles, can snap them with BubbleShapes, hands them to the container and
 * hooks the image's draw listener so the overlay tracks the image matrix. animateToBubble later
 * finds a clickable bubble by cluster index or by page position and starts a translate animation
 * toward it.
 */
package com.homework.handwriting.helper

import app.display2.DisplayUtils
import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.stat.StatsManager
import com.homework.handwriting.HandwritingSearchActivity
import com.homework.handwriting.bubble.BubbleShapes
import com.homework.handwriting.bubble.CorrectBubble
import com.homework.handwriting.bubble.ImageDecorFuseContainer
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.model.PageInfoModel
import com.brivolix.framework.view.touch.TouchImageView
import kotlin.math.min

class CorrectBubbleHelper(val context: Context) {

    /**
     * When true, collectBubbles passes the copied list to BubbleShapes.findClosestBubble with the
     * result's width and height.
     */
    private var layoutBubbles: Boolean = false
    private var bubbleContainer: ImageDecorFuseContainer? = null
    private var touchImage: TouchImageView? = null

    private var result: HandwritingResult? = null
    val bubbles = ArrayList<CorrectBubble>()


    /**
     * Page list of the last result; computeTranslation turns a non-cluster position into a page id
     * through it.
     */
    private var pageInfoList: List<PageInfoModel>? = ArrayList()

    /**
     * Last translate animation started, kept so that a new request can cancel it.
     */
    private var animator: AnimatorSet? = null

    fun setViews(layoutBubbles: Boolean, bubbleContainer: ImageDecorFuseContainer?, touchImage: TouchImageView?) {
        this.layoutBubbles = layoutBubbles
        this.bubbleContainer = bubbleContainer
        this.touchImage = touchImage
    }

    /**
     * The guide flag only chooses whether showCorrectGuide is called; an event is logged either
     * way.
     */
    fun setResult(result: HandwritingResult?, guide: Boolean) {
        this.result = result
        this.pageInfoList = result?.pageInfoList
        collectBubbles()
        refreshView()
        if (guide) {
            trackEvent("")
            bubbleContainer?.showCorrectGuide()
        } else {
            trackEvent("")
        }
    }

    /**
     * The list is cleared first, so a null result or an empty bubble list leaves no stale bubbles;
     * the return only leaves the let block.
     */
    private fun collectBubbles() {
        bubbles.clear()
        result?.let {
            val list = it.bubbles
            if (list.isNullOrEmpty()) return
            bubbles.addAll(list)
            if (layoutBubbles) {
                BubbleShapes.findClosestBubble(bubbles, it.width, it.height)
            }
        }
    }

    /**
     * The array is read as [status, scale]; only status 0 applies the scale and bubbles. The draw
     * listener then resends the image matrix, drawable bounds and view width on every draw, so the
     * overlay follows zoom and pan.
     */
    private val callback = ResultCallback<IntArray> { result ->
        if (result[0] == 0 && bubbles != null) {
            bubbleContainer?.setImgScale(result[1])
            bubbleContainer?.setBubbles(bubbles)

            touchImage?.setOnDrawListener { v ->
                val drawable = v.drawable
                val rect = drawable?.bounds
                bubbleContainer?.setMatrixAndBounds(v.imageMatrix, rect, v.width)
            }
        }
    }

    private fun refreshView() {
        bubbleContainer?.visibility = View.VISIBLE
        // Calls the callback directly with status 0 and scale 1, so the bubbles are applied at
        // once.
        callback?.callback(intArrayOf(0, 1, 0))
        touchImage?.invalidate()
    }

    fun animateToBubble(isCluster: Boolean, position: Int) {
        if (touchImage != null) {
            // Listeners are removed before cancelling so the old animation's end callbacks do not
            // run; if both offsets come out zero, no new animation is started.
            if (animator?.isRunning == true) {
                animator?.removeAllListeners()
                animator?.cancel()
            }
            var transXY = computeTranslation(isCluster, position)
            val transY = transXY[1]
            val transX = transXY[0]
            if (transY != 0f || transX != 0f) {
                animator = touchImage!!.translateAnim(transX, transY)
            }
        }
    }

    /**
     * Returns [x, y]; the pair stays at zero when the image, its matrix or a matching clickable
     * bubble is missing.
     */
    private fun computeTranslation(isCluster: Boolean, position: Int): FloatArray {
        var transXY = floatArrayOf(0f, 0f)
        if (touchImage == null) {
            return transXY
        }
        val matrix = touchImage!!.curMatrix ?: return transXY
        //取出偏移量
        val scale = touchImage!!.minScale
        val currentScale = touchImage!!.currentScale
        // zoomTop is how far the image sits below its default vertical position; the allowed range
        // is shifted back by it, e.g. bottomOffsetHeight 800 and zoomTop 100 give -100..700.
        val zoomTop = touchImage!!.currentTransY - touchImage!!.defaultTranslateY
        val minTransY = -zoomTop
        val maxTransY = HandwritingSearchActivity.bottomOffsetHeight - zoomTop

        val zoomLeft = touchImage!!.currentTransX
        val minTransX = 0 - zoomLeft
        val maxTransX = DisplayUtils.getScreenMetrics().widthPixels - zoomLeft

        //取出坐标
        var bubble = CorrectBubble()
        var find = false
        // Only bubbles with supportClick qualify; cluster mode matches index to position, page
        // mode matches areaIndex to the page id at position.
        if (isCluster) {
            for (b in bubbles) {
                if (b.supportClick && b.index == position) {
                    bubble = b
                    find = true
                    break
                }
            }
        } else {
            if (!pageInfoList.isNullOrEmpty() && position <= pageInfoList!!.size - 1) {
                val id = pageInfoList!![position].id
                for (b in bubbles) {
                    if (b.supportClick && b.areaIndex == id) {
                        bubble = b
                        find = true
                        break
                    }
                }
            }
        }

        if (!find) return transXY

        // Puts the bubble's scaled vertical centre at the middle of the range, capped at
        // minTransY; e.g. range -100..700, pathTop 200, pathBottom 400, scale 1.5 gives 300 - 450
        // = -150, and min(-100, -150) = -150.
        val finalTransY = ((minTransY + maxTransY) / 2 - (bubble.pathTop + bubble.pathBottom) / 2 * currentScale)
        transXY[1] = min(minTransY, finalTransY)

        // Horizontal panning only happens when the image is zoomed beyond minScale.
        if (currentScale > scale) {
            val finalTransX = ((minTransX + maxTransX) / 2 - (bubble.pathLeft + bubble.pathRight) / 2 * currentScale)
            transXY[0] = min(minTransX, finalTransX)
        }
        return transXY
    }

    /**
     * sid, pid and queryType each fall back to an empty value when the result or that field is
     * null.
     */
    private fun trackEvent(obbligato: String) {
        val sid = result?.sid?: ""
        val pid = result?.pid?: ""
        val querytype = result?.queryType?:""
        StatsManager.logPerformanceParamsEvent(obbligato, 100,"",
                sid, "pid", pid, "querytype", querytype.toString())
    }

}
