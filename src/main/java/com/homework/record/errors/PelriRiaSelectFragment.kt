/*
 * Shows one page image for picking wrong questions, with a selectable bubble drawn over each
 * region of the page. onCreate reads the region list and a position from the arguments, and picks
 * the Base64 image from one of the activity's static keys. onCreateView decodes that image,
 * halving very large ones, and computes imageScale. It then builds one bubble per region, scaled
 * by imageScale, and hands them to the decor layer through the nested draw helper. Regions
 * returned from another screen add or replace entries in bubbles and locInfos, which stay
 * index-aligned, and are mirrored into the activity's current fragment. Every new selection raises
 * the activity's selected count, and every method first asks PatchProxy and skips its own body
 * when that call reports isSupported.
 */
package com.homework.record.errors

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.RectF
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.baidu.homework.activity.newhomepage.widget.DrawListenerWrapper
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.StringUtils
import com.homework.record.errors.util.WrongBookPreference
import com.homework.record.errors.view.BookDetailAnalysisTouchImageView
import com.homework.record.errors.view.WrongBookImageDecorContainer
import com.homework.record.errors.view.WrongBubble
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.stat2.StatisticsLogger
import app.pathanim.ActivityLayoutHolder
import app.pathanim.GeometryUtils
import ui.ToastUtil
import app.display2.DisplayUtils
import adview.AdEventForwarder

/**
 * Holds the state for one image page. The host activity can reach another instance through
 * currentFragment, and several methods here write straight into that instance's bubbles and
 * locInfos.
 */
class PelriRiaSelectFragment : Fragment() {
    /** ---------------初始化的bitmap数据--------------- */
    @JvmField
    var imageBytes: ByteArray? = null

    /**
     * Ratio of the decoded bitmap width to the original image width, set in onCreateView. Region
     * coordinates are multiplied by it when quad paths are built, and it stays 1 when no bitmap is
     * decoded.
     */
    @JvmField
    var imageScale = 1f

    /**
     * Decoded image shown in touchImageView; it stays null when the bytes are missing or decoding
     * fails.
     */
    @JvmField
    var bitmap: Bitmap? = null

    @JvmField
    var showBubbles = true

    /**
     * Set in onCreateView. refreshBubbleView dereferences it with !!, so that method must not run
     * before the view exists.
     */
    @JvmField
    var touchImageView: BookDetailAnalysisTouchImageView? = null

    /**
     * Layer that draws the bubbles. It gets them from setBubbles in the draw helper, and
     * selectBubble invalidates it directly.
     */
    @JvmField
    var decorContainer: WrongBookImageDecorContainer? = null

    /**
     * One bubble per entry of locInfos at the same index. onActivityResult and selectBubble rely
     * on that alignment when they replace or select by index.
     */
    @JvmField
    val bubbles: ArrayList<WrongBubble> = ArrayList()

    /**
     * Helper that pushes bubbles into decorContainer; refreshBubbleView calls it with the values
     * 0, 1, 0.
     */
    @JvmField
    val imageLoadCallback = PelriRiaSelectFragmentDrawHelper(this)

    /**
     * Regions of the image, filled from the IMAGE_DATA argument. onActivityResult compares
     * returned locs strings against these so it can ignore regions that are already present.
     */
    @JvmField
    var locInfos: MutableList<PelriRiaImageInfo.LocInfo> = ArrayList()

    /**
     * Filled at the end of onCreateView, and only when an activity is attached.
     */
    @JvmField
    var activityOverlay: ActivityLayoutHolder? = null

    /**
     * Base64 image copied from the activity's static key chosen by position. When it is null or
     * empty, onCreateView closes the activity.
     */
    @JvmField
    var imageBase64: String? = null

    /**
     * Value of the POSITION argument. 0 and 1 pick which static key supplies the image, and only 0
     * counts preselected bubbles.
     */
    @JvmField
    var position = 0

    @JvmField
    var selectionState = 0

    /** Set until the first draw has laid out the bubbles by the image matrix. */
    @JvmField
    var needAdjustBubbles = true

    /** Number of the next cropped image file when the selection is saved. */
    @JvmField
    var imageIndex = 0


    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class. When a call reports isSupported,
         * the method's own body is skipped, and methods with a result return the proxied result
         * instead.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 48dp and 112dp converted to pixels once. Both are subtracted from the screen height to
         * get the region the image is centered in.
         */
        @JvmField
        val bottomBarHeight = DisplayUtils.dpToPx(48f)

        @JvmField
        val bottomPanelHeight = DisplayUtils.dpToPx(112f)
    }

    /**
     * Pushes the current bubbles into decorContainer through the draw helper, then invalidates the
     * image so they are drawn again; callers use it after any change to bubbles. The first value,
     * 0, is what makes the helper act, and the second is passed on as the container's image scale.
     */
    fun refreshBubbleView() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31377,
                arrayOfNulls<Class<*>?>(0), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val ints = intArrayOf(0, 1, 0)
        imageLoadCallback.callback(ints)
        touchImageView!!.invalidate()
    }

    /**
     * Null when the host activity is not a PelriRiaItemSelectActivity, so callers skip the
     * activity updates.
     */
    val itemSelectActivity: PelriRiaItemSelectActivity?
        get() {
            val patchResult: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                31388,
                arrayOfNulls<Class<*>?>(0),
                PelriRiaItemSelectActivity::class.java
            )
            if (patchResult.isSupported) {
                return patchResult.result as PelriRiaItemSelectActivity?
            }
            return activity as? PelriRiaItemSelectActivity
        }

    /**
     * Adds one to the activity's selected count. It only ever increments, so callers must avoid
     * counting the same bubble twice, as onActivityResult does when it replaces a bubble that is
     * already selected.
     */
    fun refreshActivityState() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 31386,
                arrayOfNulls<Class<*>?>(0), Void.TYPE
            ).isSupported
        ) {
            itemSelectActivity?.let {
                it.increaseSelectedCount()
            }
        }
    }

    /**
     * Marks bubble i selected in the activity's current fragment, which may be a different
     * instance from this one, and redraws that fragment's decor layer.
     */
    fun selectBubble(i: Int) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(i), this,
                changeQuickRedirect, false, 31385,
                arrayOf(Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            itemSelectActivity?.let {
                it.increaseSelectedCount()
                val fragment = it.currentFragment
                val fragmentBubbles = fragment.bubbles
                // A second PatchProxy check is made against the target fragment. The bounds check
                // leaves out-of-range indexes alone: i = 3 with three bubbles changes nothing.
                if (!PatchProxy.proxy(
                        arrayOf<Any>(Integer.valueOf(i)), fragment,
                        changeQuickRedirect, false, 31381,
                        arrayOf(Int::class.javaPrimitiveType),
                        Void.TYPE
                    ).isSupported && fragmentBubbles.size >= 1 && i >= 0 && i < fragmentBubbles.size
                ) {
                    fragmentBubbles[i].isSelected = true
                    fragment.decorContainer!!.invalidate()
                }
            }
        }
    }

    /**
     * Handles a region edited on another screen. Request codes 1001 or 1002 with result code 100
     * carry a frame location string and the index of the bubble it belongs to, which defaults to
     * -1 when absent.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(Integer.valueOf(i), Integer.valueOf(i2), intent), this,
                changeQuickRedirect, false, 31378,
                arrayOf(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Intent::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            super.onActivityResult(i, i2, intent)
            if ((1001 == i || 1002 == i) && i2 == 100 &&
                intent != null
            ) {
                val stringExtra = intent.getStringExtra("OUT_PUT_RESULT_FRAME_LOC")
                val intExtra = intent.getIntExtra("OUT_PUT_RESULT_BUBBLE_INDEX", -1)
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(stringExtra, Integer.valueOf(intExtra)), this, changeQuickRedirect, false, 31379,
                        arrayOf(String::class.java, Int::class.javaPrimitiveType),
                        Void.TYPE
                    ).isSupported &&
                    stringExtra != null
                ) {
                    // Linear search for an identical locs string. An exact match means the region
                    // is already known, and the whole result is dropped.
                    var z = false
                    var i3 = 0
                    while (true) {
                        if (i3 >= locInfos.size) {
                            break
                        }
                        if (stringExtra == locInfos[i3].locs) {
                            z = true
                            break
                        }
                        i3++
                    }
                    if (!z) {
                        val selectActivity = itemSelectActivity
                        // The region string becomes a path scaled by imageScale, the same way
                        // onCreateView builds bubbles, so the new bubble lines up with the
                        // displayed bitmap.
                        val withPadding = GeometryUtils.createQuadPath(stringExtra, imageScale)
                        // The new bubble has an empty tid and question type -1, and it is selected
                        // at once.
                        val bubble = WrongBubble(intExtra, withPadding, "", stringExtra, -1)
                        bubble.isSelected = true
                        val info = PelriRiaImageInfo.LocInfo()
                        info.locs = stringExtra
                        // An index at or past the end appends, anything lower replaces. With three
                        // regions, index 3 adds a fourth entry, while index 1 replaces the second.
                        if (intExtra >= locInfos.size) {
                            // An appended bubble is always a new selection, so the count goes up
                            // without any check.
                            refreshActivityState()
                            bubbles.add(bubble)
                            locInfos.add(info)
                            if (selectActivity != null) {
                                // The same bubble and LocInfo objects are also added to the
                                // activity's current fragment when it is another fragment, and
                                // that fragment redraws its own bubbles.
                                val fragment = selectActivity.currentFragment
                                if (!PatchProxy.proxy(
                                        arrayOf<Any>(bubble, info), fragment,
                                        changeQuickRedirect, false, 31383,
                                        arrayOf(WrongBubble::class.java, PelriRiaImageInfo.LocInfo::class.java),
                                        Void.TYPE
                                    ).isSupported && fragment !== this
                                ) {
                                    fragment.bubbles.add(bubble)
                                    fragment.locInfos.add(info)
                                    fragment.refreshBubbleView()
                                }
                            }
                        } else {
                            // Replacing a bubble that was already selected leaves the count
                            // unchanged, because the replacement is selected as well.
                            if (!bubbles[intExtra].isSelected) {
                                refreshActivityState()
                            }
                            bubbles[intExtra] = bubble
                            locInfos[intExtra] = info
                            if (selectActivity != null) {
                                val fragment = selectActivity.currentFragment
                                val fragmentBubbles = fragment.bubbles
                                // Unlike the append branch, this also runs when the current
                                // fragment is this one. In that case it re-assigns the same
                                // entries and refreshes twice.
                                if (!PatchProxy.proxy(
                                        arrayOf<Any>(Integer.valueOf(intExtra), bubble, info), fragment,
                                        changeQuickRedirect, false, 31384,
                                        arrayOf(
                                            Int::class.javaPrimitiveType, WrongBubble::class.java,
                                            PelriRiaImageInfo.LocInfo::class.java
                                        ),
                                        Void.TYPE
                                    ).isSupported && fragmentBubbles.size >= 1 && intExtra >= 0 &&
                                    intExtra < fragmentBubbles.size
                                ) {
                                    fragmentBubbles[intExtra] = bubble
                                    fragment.locInfos[intExtra] = info
                                    fragment.refreshBubbleView()
                                }
                            }
                        }
                        // This redraw covers both branches, so this fragment shows the new bubble.
                        refreshBubbleView()
                    }
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 31368,
                arrayOf(Bundle::class.java), Void.TYPE
            ).isSupported
        ) {
            super.onCreate(bundle)
            val arguments = arguments
            if (arguments != null) {
                val pelriRiaImageInfo =
                    requireArguments().getSerializable("IMAGE_DATA") as PelriRiaImageInfo?
                if (pelriRiaImageInfo != null) {
                    // Regions from the argument are appended to locInfos, not swapped in for it.
                    locInfos.addAll(pelriRiaImageInfo.locInfoList)
                }
                val i = requireArguments().getInt("POSITION")
                position = i
                // Position 0 reads pendingImageKey and position 1 reads pendingImageKeyAlt. Any
                // other position leaves imageBase64 null, so onCreateView shows the error toast
                // and finishes.
                if (i != 0) {
                    if (i == 1) {
                        imageBase64 = PelriRiaItemSelectActivity.pendingImageKeyAlt
                    }
                } else {
                    imageBase64 = PelriRiaItemSelectActivity.pendingImageKey
                }
            }
        }
    }

    /**
     * The order of steps matters. Views are wired first, then the image is decoded and imageScale
     * set, and only then are the bubbles built, because createQuadPath uses imageScale.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(layoutInflater, viewGroup, bundle),
            this,
            changeQuickRedirect,
            false,
            31367,
            arrayOf(
                LayoutInflater::class.java, ViewGroup::class.java,
                Bundle::class.java
            ),
            View::class.java
        )
        if (patchResult.isSupported) {
            return patchResult.result as View?
        }
        val inflate = layoutInflater.inflate(R.layout.fragment_record_error_select, viewGroup, false)
        if (!PatchProxy.proxy(
                arrayOf<Any>(inflate), this, changeQuickRedirect, false, 31369,
                arrayOf(View::class.java), Void.TYPE
            ).isSupported
        ) {
            touchImageView = inflate.findViewById(R.id.book_detail_result_image) as BookDetailAnalysisTouchImageView?
            decorContainer = inflate.findViewById(R.id.book_detail_result_param) as WrongBookImageDecorContainer?
            touchImageView!!.setDoubleClickDisable(false)
            // Clicks on the decor layer go to an AdEventForwarder built with this fragment.
            decorContainer!!.setiClickCall(AdEventForwarder(this))
            touchImageView!!.setImageDectorContainer(decorContainer)
        }
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                31370,
                arrayOfNulls<Class<*>?>(0),
                Void.TYPE
            ).isSupported
        ) {
            // With no image, this shows a "something went wrong, please try again later" toast,
            // clears both static keys and finishes the activity. The inflated view is still
            // returned.
            if (StringUtils.isEmpty(imageBase64)) {
                ToastUtil.showToast("出现点问题，请稍后重试")
                PelriRiaItemSelectActivity.pendingImageKey = null
                PelriRiaItemSelectActivity.pendingImageKeyAlt = null
                requireActivity().finish()
            } else {
                try {
                    // Flag 0 is Base64.DEFAULT. On failure imageBytes stays null, and a
                    // RecordDecodeError event with the sid and position is logged when IMAGE_DATA
                    // exists. Loading then continues without a bitmap.
                    imageBytes = Base64.decode(imageBase64, 0)
                } catch (e: Exception) {
                    if (getArguments() != null) {
                        val pelriRiaImageInfo =
                            requireArguments().getSerializable("IMAGE_DATA") as PelriRiaImageInfo?
                        pelriRiaImageInfo?.let {
                            StatisticsLogger.logEvent(
                                "RecordDecodeError",
                                "sid",
                                it.sid,
                                "mCurrentPosition",
                                "${position}"
                            )
                        }
                    }
                }

                if (!PatchProxy.proxy(
                        arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31371,
                        arrayOfNulls<Class<*>?>(0), Void.TYPE
                    ).isSupported
                ) {
                    run loadBitmap@{
                        val bitmapSize = BitmapUtils2.getImageSize(imageBytes)
                        val sizeResult: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(bitmapSize), this, changeQuickRedirect, false, 31373,
                            arrayOf(Point::class.java), Point::class.java
                        )
                        val screenSize: Point?
                        if (sizeResult.isSupported) {
                            screenSize = sizeResult.result as Point?
                        } else {
                            // Worked example: a 1080x1920 screen has 2,073,600 pixels. A 4000x3000
                            // image, 12,000,000 pixels, gives about 5.8 and is decoded at full
                            // size. A 4000x4000 image gives about 7.7 and is requested at
                            // 2000x2000.
                            val screenArea =
                                DisplayUtils.getScreenMetrics().widthPixels * DisplayUtils.getScreenMetrics().heightPixels
                            /** 图片像素数超过屏幕像素数的6倍时按一半尺寸解码 */
                            if (bitmapSize != null && bitmapSize.x != 0 && bitmapSize.y != 0 && screenArea != 0 &&
                                bitmapSize.y * bitmapSize.x / (screenArea * 1.0f) > 6.0f
                            ) {
                                screenSize = Point()
                                screenSize.x = bitmapSize.x / 2
                                screenSize.y = bitmapSize.y / 2
                            } else {
                                screenSize = bitmapSize
                            }
                        }
                        if (imageBytes != null) {
                            try {
                                // When the sized decode returns null, a second attempt asks for
                                // 880 by 880. An exception skips the rest of this block, so
                                // imageScale stays 1 and no bitmap is shown.
                                bitmap = BitmapUtils2.decodeBitmapSized(imageBytes, screenSize!!.x, screenSize.y)
                                if (bitmap == null) {
                                    bitmap = BitmapUtils2.decodeBitmapSized(imageBytes, 880, 880)
                                }
                            } catch (e: Exception) {
                                return@loadBitmap
                            }
                        }
                        bitmap?.let {
                            /**
                             * 图片缩放比例,图片显示的宽度和实际的宽度的比值
                             */
                            val maxWidth = it.width.toFloat()
                            // Example: a 4000-pixel-wide image decoded to 2000 pixels gives 0.5,
                            // so region coordinates given in original pixels are halved to match
                            // the bitmap.
                            imageScale = if (maxWidth == 0f) 1f else maxWidth / bitmapSize.x
                            touchImageView?.let { imageView ->
                                if (!PatchProxy.proxy(
                                        arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31372,
                                        arrayOfNulls<Class<*>?>(0), Void.TYPE
                                    ).isSupported
                                ) {
                                    // The center region is the full screen width by the height
                                    // above the bottom panel and bar. At density 3 that removes
                                    // 336 + 144 = 480 pixels.
                                    val displayMetrics = DisplayUtils.getScreenMetrics()
                                    val rectF = RectF()
                                    rectF.left = 0.0f
                                    rectF.right = displayMetrics.widthPixels.toFloat()
                                    rectF.top = 0.0f
                                    rectF.bottom =
                                        (displayMetrics.heightPixels - bottomPanelHeight - bottomBarHeight).toFloat()
                                    imageView.setCenterRegion(rectF)
                                }
                                imageView.showBitmapCenterCropForWrongBook(it, DisplayUtils.dpToPx(11f), 5f)
                            }
                        }
                    }
                }
                if (!PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        31374,
                        arrayOfNulls<Class<*>?>(0),
                        Void.TYPE
                    ).isSupported
                ) {
                    // Bubbles are rebuilt from scratch from locInfos, and each one keeps its list
                    // index as its own index.
                    bubbles.clear()
                    var z = false
                    if (locInfos.size > 0) {
                        var i = 0
                        while (i < locInfos.size) {
                            val info = locInfos[i]
                            val withPadding = GeometryUtils.createQuadPath(info.locs, imageScale)
                            val bubble = WrongBubble(i, withPadding, info.tid, info.locs, info.ocrQuestionType)
                            // A region whose result is 2 starts out selected.
                            if (info.result == 2) {
                                bubble.isSelected = true
                            }
                            bubbles.add(bubble)
                            i++
                        }
                        // Only the fragment at position 0 adds its preselected bubbles to the
                        // activity count, one increment per selected bubble.
                        if (position == 0) {
                            var i3 = 0
                            while (i3 < bubbles.size) {
                                if (bubbles[i3].isSelected) {
                                    refreshActivityState()
                                    z = true
                                }
                                i3++
                            }
                        }
                        // The stored counter caps this toast at three showings. It goes 0, 1, 2,
                        // with a toast and an increment each time, and once it reaches 3 no toast
                        // is shown.
                        if (z) {
                            val preference = WrongBookPreference.WRONG_BOOK_SELECTED_COUNT
                            val j: Long = PreferenceHelper.getInt(preference).toLong()
                            if (j < 3) {
                                ToastUtil.showToast("已选中错题")
                                PreferenceHelper.setInt(preference, (j + 1).toInt())
                            }
                        }
                    }
                }
                // Runs even when no bitmap was decoded, so the decor layer still receives the
                // current list.
                refreshBubbleView()
            }
        }
        // The holder receives the activity, its content FrameLayout and a two-element coordinate
        // array that starts at zero.
        activity?.let {
            val activity = requireActivity()
            val content = getActivity()!!.findViewById<FrameLayout>(android.R.id.content)
            val locationOnScreen = FloatArray(2)
            /**传递了三个初始的参数过去*/
            activityOverlay = ActivityLayoutHolder().let {
                it.activity = activity
                it.frameLayout = content
                it.coordinates = locationOnScreen
                it
            }
        }
        return inflate
    }

    /**
     * 刷新气泡：设置装饰层的缩放和气泡数据，并注册图片的绘制监听。
     */
    class PelriRiaSelectFragmentDrawHelper(@JvmField val fragment: PelriRiaSelectFragment) :
        ResultCallback<IntArray> {

        /**
         * The helper's own redirect field, used by the PatchProxy checks in callback.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Acts only when ints[0] is 0 and both views exist. It then sets the decor layer's image
         * scale from ints[1], hands it the fragment's bubbles and registers a draw listener
         * wrapping this helper on the image view; ints[2] is never read.
         */
        override fun callback(ints: IntArray) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>(ints),
                    this,
                    changeQuickRedirect,
                    false,
                    31394,
                    arrayOf(Any::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any>(ints), this, changeQuickRedirect, false, 31393,
                        arrayOf(IntArray::class.java),
                        Void.TYPE
                    ).isSupported && ints[0] == 0
                ) {
                    if (fragment.touchImageView != null) {
                        val container = fragment.decorContainer
                        if (container != null) {
                            container.setImgScale(ints[1])
                            container.setBubbles(fragment.bubbles)
                            fragment.touchImageView!!.setOnDrawListener(DrawListenerWrapper(this))
                        }
                    }
                }
            }
        }
    }
}
