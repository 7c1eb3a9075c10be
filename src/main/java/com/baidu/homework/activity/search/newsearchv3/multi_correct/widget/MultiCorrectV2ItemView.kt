/*
 * Shows one page of a multi-page correction result as a zoomable image with bubbles drawn over it.
 * setData picks the corrected or plain result, builds the bubbles from its OCR areas, then decodes
 * the page image through TaskExecutor. When that finishes, post draws the bubble layer, rotates
 * and shows the bitmap and requests explanation labels. Bubble and image taps go to the page
 * listener. translateImage animates the image so a chosen error bubble sits between the top of the
 * screen and the bottom sheet. setData must run first, because the lateinit mSearchResult is read
 * by most methods.
 */
package com.baidu.homework.activity.search.newsearchv3.multi_correct.widget

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.widget.FrameLayout

import app.display2.DisplayUtils
import app.stat2.StatisticsLogger
import com.baidu.homework.common.photo.core.PhotoImageUtils
import com.dradenor.permission.CallBack

import com.baidu.homework.activity.search.base.BaseBubble
import com.baidu.homework.activity.search.core.SearchPreference
import com.baidu.homework.activity.search.correct.CorrectBubble
import com.baidu.homework.activity.search.newsearchv3.correct.ImageDecorV2FuseContainer
import com.baidu.homework.activity.search.newsearchv3.correct.controller.ExplainLabelController
import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2
import com.baidu.homework.activity.search.newsearchv3.multi_correct.adapter.MultiCorrectV2Adapter
import com.baidu.homework.activity.search.newsearchv3.multi_correct.bean.FuseMultiV2Model
import com.baidu.homework.activity.search.newsearchv3.utils.BitmapDecoder
import com.baidu.homework.activity.search.newsearchv3.utils.BubbleResultUtils
import com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.model.v1.Search__submit_wholecorrectsearch
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.PreferenceHelper
import com.dradenor.parent.R

import com.baidu.homework.common.task.TaskExecutor

class MultiCorrectV2ItemView constructor(
    private val mContext: Context,
    private val mMultiPageActionListener: MultiCorrectV2Adapter.PageChangeListener?
) : FrameLayout(mContext) {
    /**
     * Assigned only in setData; createBubbles, drawDector, rotateImage and bubble clicks read it,
     * so reaching them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mSearchResult: FuseResultV2
    /**
     * Written inside the background work() and read in post(); rotateImage may swap it for a
     * rotated copy.
     */
    var bitmap: Bitmap? = null
        private set
    var image: ByteArray? = null
        private set
    private var mMultiModel: FuseMultiV2Model? = null
    // 矫正数据
    private val mBubbles: MutableList<CorrectBubble> = ArrayList()
    /**
     * Holds the same CorrectBubble objects as mBubbles, but only those whose area has supportClick
     * == 1; getTransValue searches it by seqNo.
     */
    private val mErrorBubbles: ArrayList<CorrectBubble> = ArrayList()
    private lateinit var mTouchImageView: SearchResultV2TouchImageView
    private lateinit var mDecorContainer: ImageDecorV2FuseContainer
    private var mTouchImageAnimatorSet: AnimatorSet? = null

    // 矫正相关控制器
    private var correctExplainLabelController: ExplainLabelController? = null

    /**
     * Only a first element of 0 acts; the second element becomes the container's image scale, so
     * drawDector's (0, 1, 0) sets scale 1 and hands over the current bubbles.
     */
    private val callback = object : ResultCallback<IntArray> {
        override fun callback(ints: IntArray) {
            if (ints[0] == 0) {
                if ((mTouchImageView != null) && (mDecorContainer != null) && (mBubbles != null)) {
                    mDecorContainer.setImgScale(ints[1])
                    mDecorContainer.setBubbles(mBubbles)
                    // From here on every draw of the touch view calls drawDector again.
                    mTouchImageView.setOnDrawListener(SearchResultV2TouchImageView.OnDrawListener { drawDector() })
                }
            }
        }
    }

    /**
     * initViews must come first, because the label controller needs the inflated mDecorContainer.
     */
    init {
        initViews()
        correctExplainLabelController = ExplainLabelController(mDecorContainer)
    }

    /**
     * 切题/矫正气泡容器
     */
    fun getBubbles(): List<CorrectBubble> {
        // Returns the live list, which createBubbles clears and refills on each setData.
        return mBubbles
    }

    /**
     * 存储多图中存在问题的气泡
     */
    fun getErrorBubbles(): ArrayList<CorrectBubble> {
        return mErrorBubbles
    }

    fun getDecorContainer(): ImageDecorV2FuseContainer {
        return mDecorContainer
    }

    fun getTouchImageView(): SearchResultV2TouchImageView {
        return mTouchImageView
    }

    /**
     * 填充气泡容器数据
     */
    private fun createBubbles() {
        // Clearing both lists keeps repeated setData calls from stacking bubbles.
        mBubbles.clear()
        mErrorBubbles.clear()
        val areasItems: List<Search__submit_wholecorrectsearch.OcrAreasItem>? =
            mSearchResult.locInfoAreas
        if (areasItems != null && areasItems.size > 0) {
            for (i in areasItems.indices) {
                val item: Search__submit_wholecorrectsearch.OcrAreasItem = areasItems[i]
                // For angles of 0 or 180 the width is used, otherwise the height; e.g. width 1080,
                // height 1920, angle 90 gives 1920.
                val bubbleSide: Int =
                    if (mSearchResult.rotateAngle % 180 == 0) mSearchResult.width else mSearchResult.height
                val bubble = CorrectBubble(i, item, bubbleSide, 1.0f)
                mBubbles.add(bubble)
                if (item.supportClick == 1) {
                    mErrorBubbles.add(bubble)
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    private fun initViews() {
        // Skips inflating a second time if children already exist.
        if (childCount != 0)
            return
        inflate(mContext, R.layout.klfm_image_search_result_v3_multi_correct_activity_content_layout, this)
        mTouchImageView = findViewById(R.id.korg_result_touch_img_v3)
        mTouchImageView.setDoubleClickDisable(false)
        mTouchImageView.setOffBottomHeight(mBottomSheetPosition)
        mDecorContainer = findViewById(R.id.korg_result_decor_container_v3)
        // The container reports a bubble index, or a negative value for a tap on the image itself.
        mDecorContainer.setClick(CallBack<Int> { index ->
            onBubbleClicked(index)
        })
        mTouchImageView.setImageDectorContainer(mDecorContainer)
    }

    fun release() {
    }

    /**
     * 初始化矫正UI
     */
    private fun drawDector() {
        // The guide shows until the CORRECT_RESULT_GUIDE preference reaches 2.
        if (PreferenceHelper.getInt(SearchPreference.CORRECT_RESULT_GUIDE) < 2) {
            BubbleResultUtils.showBubbleGuide(
                mSearchResult.width,
                mSearchResult.height,
                mErrorBubbles
            )
        }
        if (mDecorContainer != null) {
            mDecorContainer.setVisibility(VISIBLE)
        }
        // The first element 0 passes the gate in callback, which then applies scale 1 and the
        // bubbles.
        callback?.callback(intArrayOf(0, 1, 0))

        mTouchImageView.invalidate()
    }

    /**
     * 气泡点击
     */
    private fun onBubbleClicked(which: Int) {
        // A negative index resets the zoom and is passed on to the listener unchanged.
        if (which < 0) {
            // 点击图片
            mTouchImageView?.resetMinSize()

            mMultiPageActionListener?.onPageChanged(which)

            return
        }
        // An index past the bubble list skips logging and still reaches the listener below.
        if (mBubbles.size > which) {
            val bubble: CorrectBubble = mBubbles[which]
            if (bubble.supportClick) {
                mDecorContainer.hideGuide()
            }
            StatisticsLogger.logEvent(
                "PS_N12_10_2",
                "cbtype", bubble.bubbleType, "mSid", mSearchResult.sid, "mode", "9"
            )
            // Bubbles without supportClick are logged but do not change the page.
            if (!bubble.supportClick) {
                // 气泡点击不能跳转详情
                return
            }
        }
        mMultiPageActionListener?.onPageChanged(which)
    }

    /**
     * 旋转图片
     */
    private fun rotateImage() {
        val rotation: Int = mSearchResult.rotateAngle
        // Only positive angles rotate. The old bitmap is recycled only when rotateBitmap returned
        // a new object, so the shown bitmap stays valid.
        if (bitmap != null && rotation > 0) {
            val rotateBitmap: Bitmap = PhotoImageUtils.rotateBitmap(bitmap, rotation)
            if (bitmap !== rotateBitmap) {
                bitmap?.recycle()
                bitmap = rotateBitmap
            }
        }
        showImage()
    }


    private fun showImage() {
        if (mTouchImageView == null || bitmap == null) {
            return
        }
        val w = DisplayUtils.getScreenMetrics().widthPixels.toFloat()
        val centerRect = RectF(0f, 0f, w, 0f)
        mTouchImageView.setCenterRegion(centerRect)
        mTouchImageView.showBitmapCenterCropForMany(bitmap, 0, 2f)
        // Height of the image when it is fitted to the screen width. A 1000×1000 bitmap on a 1080
        // px screen gives 1080; with 2340 px height and a 540 px peek, defaultY is
        // (2340−540−1080)/2 = 360.
        val glideHeight =
            bitmap!!.height * w * 1f / bitmap!!.width
        val defaultY: Int = ((mScreenHeight - mPeekHeight - glideHeight) / 2f).toInt()
        // Tall images give a negative offset and keep their default position.
        if (defaultY > 0) {
            mTouchImageView.translateDefault(0f, defaultY.toFloat())
        }
    }

    /**
     * 设置数据
     */
    fun setData(
        multiModel: FuseMultiV2Model,
        index: Int,
        hasCorrect: Boolean,
        action: String?
    ) {
        // The !! throws if the chosen result is null.
        mSearchResult = (if (multiModel.isCorrect) multiModel.correctSearchResult else multiModel.searchResult)!!
        this.mMultiModel = multiModel
        createBubbles()
        // work() returns the compressed bytes and post() receives them.
        TaskExecutor.execute(object : TaskExecutor.TaskCallback<ByteArray>() {
            override fun work(): ByteArray? {
                if (multiModel.isCorrect) {
                    try {
                        // Missing corrected bytes end the work with null.
                        val correctImgBytes: ByteArray = multiModel.correctImgBytes ?: return null
                        var size = correctImgBytes.size
                        bitmap = BitmapFactory.decodeByteArray(correctImgBytes, 0, size)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return null
                    }
                } else {
                    mMultiModel!!.isCompressed
                    bitmap = BitmapDecoder.decodeBitmapFile(mMultiModel!!.path)
                }
                if (bitmap != null) {
                    try {
                        // Quality 100; on OutOfMemoryError the bitmap stays set, so post still
                        // draws but image becomes null.
                        return BitmapUtils2.compressToBytes(bitmap, 100)
                    } catch (e: OutOfMemoryError) {
                        return null
                    }
                }
                return null
            }

            override fun post(o: ByteArray?) {
                // Gated on the bitmap rather than on the returned bytes.
                if (bitmap != null) {
                    image = o
                    // The bubble layer is drawn before rotateImage shows the bitmap.
                    drawDector()
                    rotateImage()
                    val sid: String? = mSearchResult.sid
                    if (!sid.isNullOrEmpty()) {
                        correctExplainLabelController?.handleExplainLabel(
                            sid,
                            mSearchResult.fromLocal,
                            mSearchResult
                        )
                    }
                }
            }
        })
    }

    /**
     * 处理图片的位移
     */
    fun translateImage(position: Int) {
        if (mTouchImageView == null) {
            return
        }
        // Listeners are removed before cancel so their end callbacks do not fire for an animation
        // that was replaced.
        if (mTouchImageAnimatorSet != null && mTouchImageAnimatorSet!!.isRunning) {
            mTouchImageAnimatorSet!!.removeAllListeners()
            mTouchImageAnimatorSet!!.cancel()
        }

        val deltaValue = getTransValue(position)
        // With no offset, no animation starts and the previous set is kept.
        if (deltaValue[1] != 0f || deltaValue[0] != 0f) {
            mTouchImageAnimatorSet = mTouchImageView.translateAnim(deltaValue[0], deltaValue[1])
        }
    }

    /**
     * 获取坐标位移的参数
     */
    private fun getTransValue(position: Int): FloatArray {
        val deltaValue = floatArrayOf(0f, 0f)
        if (mTouchImageView.curMatrix == null) {
            return deltaValue
        }

        val minScale = mTouchImageView.minScale
        val realScale = mTouchImageView.currentScale

        // The vertical range available above the bottom sheet, measured from how far the image has
        // moved off its default translation.
        val loadingStartY =
            -(mTouchImageView.currentTransY - mTouchImageView.getDefaultTranslateY())
        val loadingEndY =
            (mBottomSheetPosition - mTouchImageView.currentTransY + mTouchImageView.getDefaultTranslateY())
        val imgStartX = -mTouchImageView.currentTransX
        val imgEndX = (DisplayUtils.getScreenMetrics().widthPixels - mTouchImageView.currentTransX)

        // Position is zero-based and must fall inside the error bubble list.
        if (mErrorBubbles.size <= 0 || mErrorBubbles.size - 1 < position) {
            return deltaValue
        }
        // 获取气泡坐标信息
        var finalBubble: BaseBubble = CorrectBubble()
        for (bubble in mErrorBubbles) {
            if (bubble.seqNo - 1 == position) {
                finalBubble = bubble
                break
            }
        }
        //y坐标在图片最小状态时需要My坐标一起计算，这样使气泡始终出现在浮层的中间
        deltaValue[1] = loadingStartY.coerceAtMost(
            (loadingEndY + loadingStartY) / 2 -
                    (finalBubble.arrowWidth + finalBubble.arrowHeight) / 2f * realScale
        )
        // At minimum scale the image already spans the width, so only Y moves.
        if (realScale > minScale) {
            //x坐标只有在图片比最小状态大的时候才做处理
            deltaValue[0] = imgStartX.coerceAtMost(
                (imgEndX + imgStartX) / 2 -
                        (finalBubble.cornerRadius + finalBubble.padding) / 2f * realScale
            )
        }
        return deltaValue
    }

    /**
     * Computed once, when the class loads, from the screen metrics of that moment.
     */
    companion object {
        // 屏幕高度
        @JvmField
        val mScreenHeight: Int = DisplayUtils.getScreenMetrics().heightPixels

        @JvmField
        val mPeekHeight: Int = DisplayUtils.dpToPx(180f)

        /**
         * Half the screen height minus 60 dp; e.g. a 2340 px screen at density 3 gives 1170 − 180
         * = 990.
         */
        @JvmField
        val mBottomSheetPosition: Int = mScreenHeight / 2 - DisplayUtils.dpToPx(60f)
    }
}
