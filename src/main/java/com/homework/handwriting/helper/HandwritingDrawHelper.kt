/*
 * Places correction bubbles over a searched handwriting image and pans the image so that a chosen
 * bubble sits in the visible area. initView supplies the decor container and touch image view.
 * onSearchSuccess then stores the result, refills mBubbles, and passes scale and bubbles to the
 * container. It also registers a draw listener that keeps the container in step with the image
 * matrix, and logs the search. Later, translateImage uses mBubbles and pageList through
 * getTransValue to work out offsets and animates the pan. Each method first asks PatchProxy and
 * returns early when it reports the call as supported.
 */
package com.homework.handwriting.helper

import app.display2.DisplayUtils
import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.statistics.StatisticsLogger
import com.homework.handwriting.HandwritingSearchActivity
import com.homework.handwriting.bubble.CorrectBubble
import com.homework.handwriting.bubble.CorrectHandWritingPathObject
import com.homework.handwriting.bubble.ImageDecorFuseContainer
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.model.PageInfoModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.brivolix.framework.view.touch.TouchImageView

class HandwritingDrawHelper(val context: Context) {
    private var mDecorContainer: ImageDecorFuseContainer? = null
    private var mTouchImageView: TouchImageView? = null
    /**
     * Last animation started by translateImage, kept so that a running one can be cancelled before
     * the next one starts.
     */
    private var mTouchImageAnimatorSet: AnimatorSet? = null
    var searchResult: HandwritingResult? = null
    /**
     * Set by initView. createBubbles reads this field, not the flag passed to onSearchSuccess, to
     * decide whether getCenterBubble runs.
     */
    var isGuide = false
    /**
     * Bubbles of the last result. createBubbles clears and refills this list in place, the
     * callback hands it to the decor container, and getTransValue searches it.
     */
    var mBubbles:ArrayList<CorrectBubble> = arrayListOf()
    set(value) {
        // When the patch proxy reports the call as supported, the assignment is skipped and the
        // field keeps its old value.
        if (PatchProxy.proxy(
                arrayOf(
                    value
                ), this, changeQuickRedirect, false, 23878, arrayOf(ArrayList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        field = value
    }
    
    /**
     * Page info of the last result, used by getTransValue to map a page position to its id. It is
     * null when the result or its list is null.
     */
    private var pageList:List<PageInfoModel>? = arrayListOf()
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Must run before onSearchSuccess and translateImage; until then the views are null, so
     * drawing, the guide and panning do nothing.
     */
    fun initView(
        isGuide: Boolean,
        mDecorContainer: ImageDecorFuseContainer?,
        mTouchImageView: TouchImageView?
    ) {
        this.isGuide = isGuide
        this.mDecorContainer = mDecorContainer
        this.mTouchImageView = mTouchImageView
    }

    fun onSearchSuccess(searchResult: HandwritingResult?, isGuide: Boolean) {
        if (PatchProxy.proxy(arrayOf(searchResult, isGuide), this, changeQuickRedirect, false,
                23879, arrayOf(HandwritingResult::class.java, Boolean::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Order matters: searchResult and pageList must be set before createBubbles reads them,
        // and the bubbles must exist before drawDector hands them to the container.
        this.searchResult = searchResult
        pageList = searchResult?.pageInfoList
        createBubbles()
        drawDector()
        // The parameter, not the field, picks the log event and decides whether the correction
        // guide is shown.
        if (isGuide) {
            onNlogStatEvent("GGH_001")
            mDecorContainer?.showCorrectGuide()
        } else {
            onNlogStatEvent("GGH_002")
        }
    }

    private fun createBubbles() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 23880, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Cleared first, so a null result or one with no bubbles leaves the list empty rather than
        // holding the previous search's bubbles.
        mBubbles.clear()
        searchResult ?: return
        if(searchResult?.bubbles!=null&&searchResult!!.bubbles.isNotEmpty()){
            mBubbles.addAll(searchResult!!.bubbles)
            // In guide mode, the list is passed to getCenterBubble together with the result's
            // width and height.
            if(isGuide){
                CorrectHandWritingPathObject.getCenterBubble(mBubbles,searchResult!!.width,searchResult!!.height)
            }
        }
    }

    /**
     * Receives a status array: index 0 must be 0 for anything to happen, and index 1 becomes the
     * decor container's image scale.
     */
    private val callback = ResultCallback<IntArray> {
        if (PatchProxy.proxy(
                arrayOf(
                    this, it
                ), null, changeQuickRedirect, true, 23886,
                arrayOf(HandwritingDrawHelper::class.java, IntArray::class.java), Void.TYPE
            ).isSupported
        ) {
            return@ResultCallback
        }
        if (it[0] == 0 && mBubbles != null) {
            mDecorContainer?.setImgScale(it[1])
            mDecorContainer?.setBubbles(mBubbles)
            // Whenever this listener fires, the image view's matrix, drawable bounds and width are
            // forwarded, so the container can line the bubbles up with the image as it is shown.
            mTouchImageView?.setOnDrawListener {
                if (PatchProxy.proxy(
                        arrayOf(
                            this, it
                        ), null, changeQuickRedirect, true, 23885,
                        arrayOf(HandwritingDrawHelper::class.java, ImageView::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return@setOnDrawListener
                }
                mDecorContainer?.setMatrixAndBounds(it.imageMatrix, it.drawable?.bounds, it.width)
            }
        }
    }

    private fun drawDector() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 23881, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        mDecorContainer?.visibility = View.VISIBLE
        // Runs the callback directly with status 0 and scale 1. The container thus gets the
        // bubbles, and the draw listener is set before the redraw requested on the next line.
        callback?.callback(intArrayOf(0, 1, 0))
        mTouchImageView?.invalidate()
    }

    fun translateImage(isClickChoose: Boolean, index: Int) {
        if (PatchProxy.proxy(
                arrayOf(
                    isClickChoose, index
                ), this, changeQuickRedirect, false, 23882,
                arrayOf(Boolean::class.java, Int::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val mTouchImageView = this.mTouchImageView ?: return
        // Listeners are removed before cancel, so the old animation's listeners get no cancel or
        // end callback while a new animation replaces it.
        mTouchImageAnimatorSet?.let {
            if (mTouchImageAnimatorSet!!.isRunning) {
                mTouchImageAnimatorSet?.removeAllListeners()
                mTouchImageAnimatorSet?.cancel()
            }
        }
        val values = getTransValue(isClickChoose,index)
        val deltaX = values[0]
        val deltaY = values[1]
        // When both offsets are zero, no animation starts, and mTouchImageAnimatorSet keeps
        // pointing at the previous one.
        if (deltaY != 0f || deltaX != 0f) {
            mTouchImageAnimatorSet = mTouchImageView.translateAnim(deltaX, deltaY)
        }
    }

    /**
     * Returns x and y offsets that move the matched bubble's centre to the centre of the visible
     * area. Both stay 0 when the image view, its matrix or a matching clickable bubble is missing.
     */
    private fun getTransValue(isClickChoose: Boolean, index: Int): FloatArray {
        val result = PatchProxy.proxy(
            arrayOf(
                isClickChoose, index
            ), this, changeQuickRedirect, false, 23883,
            arrayOf(Boolean::class.java, Int::class.java), FloatArray::class.java
        )
        if (result.isSupported) {
            return result.result as FloatArray
        }
        val values = FloatArray(2)
        val mTouchImageView = this.mTouchImageView ?: return values
        val matrix = mTouchImageView.curMatrix ?: return values
        val minScale = mTouchImageView.minScale
        val scale = mTouchImageView.currentScale
        val deltaY =
            mTouchImageView.currentTransY - mTouchImageView.defaultTranslateY //clip图片自动移动的距离

        // values[1] is clamped to this bound, so it never exceeds -deltaY.
        val limitTransY = -deltaY
        val bufferY =
            HandwritingSearchActivity.bottomOffsetHeight - deltaY //可视区域的底部 的y坐标

        val deltaX = mTouchImageView.currentTransX
        val limitTransX = 0 - deltaX
        // Right edge of the visible area, taken from the screen width and shifted by the current x
        // translation.
        val bufferX = DisplayUtils.getScreenMetrics().widthPixels - deltaX

        var bubble = CorrectBubble()
        var isContain = false
        // When chosen by click, a bubble matches on its own index. Otherwise index is a position
        // in pageList, and the bubble whose areaIndex equals that page's id matches. Only bubbles
        // with supportClick count, and the first match wins.
        if (isClickChoose) {
            if (mBubbles != null) {
                for (b in mBubbles) {
                    if(b.supportClick&&b.index == index){
                        bubble = b
                        isContain = true
                        break
                    }
                }
            }
        } else {
            // An index past the end of pageList, or a page with a null id, finds no bubble, so
            // zeros are returned.
            if (pageList != null && !pageList!!.isEmpty() && index <= pageList!!.size - 1) {
                val pageID = pageList!![index].id ?: return values
                if (mBubbles == null) {
                    return values
                } else {
                    for (b in mBubbles) {
                        if(b.supportClick&&b.areaIndex == pageID){
                            bubble =b
                            isContain = true
                            break
                        }
                    }
                }
            }
        }
        if (isContain) {
            // Example: deltaY 50 and bottomOffsetHeight 1000 give bufferY 950 and a visible centre
            // of (-50 + 950) / 2 = 450. A bubble with pathTop 400 and pathBottom 600 at scale 2
            // has its centre at 1000, so values[1] = -550.
            values[1] =
                (-deltaY + bufferY) / 2 - (bubble.pathTop + bubble.pathBottom) / 2 * scale
            //计算出的距离如果超出上边界
            if (values[1] > limitTransY) {
                // Example: with deltaY 50, a bubble whose scaled centre is at 400 would give 50,
                // which is above -50, so -50 is used instead.
                values[1] = -deltaY
            }
            // Horizontal panning happens only when zoomed in past minScale; at minimum scale,
            // values[0] stays 0. Like y, the x result is capped at limitTransX.
            if (scale > minScale) {
                values[0] = (-deltaX + bufferX) / 2 - (bubble.pathLeft + bubble.pathRight) / 2 * scale
                if (values[0] > limitTransX) {
                    values[0] = limitTransX
                }
            }
        }
        return values
    }

    private fun onNlogStatEvent(eventId: String) {
        if (PatchProxy.proxy(arrayOf(eventId), this, changeQuickRedirect, false, 23884,
                arrayOf(String::class.java), Void.TYPE).isSupported
        ) {
            return
        }
        // A missing sid or pid is sent as an empty string, and so is a null queryType; any other
        // queryType is sent in its string form.
        StatisticsLogger.logEvent(
            eventId, 100,
            "mSid", searchResult?.sid ?: "",
            "pid", searchResult?.pid  ?: "",
            "querytype", "${searchResult?.queryType  ?: ""}"
        )
    }
}
