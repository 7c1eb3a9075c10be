/*
 * Shows a bottom panel for choosing a drawing style and an aspect ratio from two horizontal lists,
 * with an optional reference image preview. setData parses a JSON option list plus an optional
 * JSON of prior choices, fills both adapters, restores the selections and shows the image. getData
 * reads the current selections back out as JSON. Image sizing and list scrolling are posted so
 * they run after layout, once the view has a measured width. imageUrl is the shared state: setData
 * and the remove button clear it, and getData emits it only while it is non-empty.
 */
package com.homework.ai_tab.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import app.support.RoundedBorderTransformation
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.base.AppContext
import com.baidu.homework.common.utils.PreferenceUtils2
import com.bumptech.glide.Glide
import com.homework.ai_tab.R
import com.homework.ai_tab.adapter.AiDrawRatioAdapter
import com.homework.ai_tab.adapter.AiDrawStyleAdapter
import com.homework.ai_tab.bean.DrawImgData
import com.homework.ai_tab.bean.DrawToolData
import com.homework.ai_tab.model.AiStateModel
import com.homework.ai_tab.utils.AiInputTypePreference
import com.dradenor.gson.GsonUtils
import org.json.JSONObject

class AiBottomDrawView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    /**
     * The view must be inflated with an Activity context that is a ZybBaseActivity, since this
     * cast throws ClassCastException otherwise.
     */
    private var activity = context as ZybBaseActivity
    private var styleAdapter: AiDrawStyleAdapter? = null
    private var ratioAdapter: AiDrawRatioAdapter? = null
    private val mIvAiWriteClose: ImageView? by lazy { findViewById(R.id.iv_ai_write_close) }
    private val styleRv: RecyclerView? by lazy { findViewById(R.id.style_rv) }
    private val ratioRv: RecyclerView? by lazy { findViewById(R.id.ratio_rv) }

    private val drawIv: ImageView? by lazy { findViewById(R.id.draw_iv) }
    private val removeIv: ImageView? by lazy { findViewById(R.id.iv_remove_img) }
    /**
     * Built once on first use and shared by every image load; it rounds the corners and draws a
     * thin light border around the preview.
     */
    private val transformation by lazy {
        RoundedBorderTransformation().apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            bitmapPool = Glide.get(context).bitmapPool
            radius = DisplayUtils.dpToPx(context, 12f)
            borderWidth = DisplayUtils.dpToPx(context, 0.5f).toFloat()
            borderColor = Color.parseColor("#F0F0F0")
            scaleType = ImageView.ScaleType.CENTER_CROP
            cornerFlags = 15
        }
    }
    var gradeType = -1
    /**
     * Holds the reference image URL only while the preview is shown; empty means no image.
     */
    private var imageUrl = ""

    init {
        // Inflates into this FrameLayout before initView, so the lazy findViewById lookups can
        // find their children.
        View.inflate(context, R.layout.cp_ai_bottom_draw, this)
        initView()
    }

    private fun initView() {
        // consumes clicks so they do not fall through to the views below
        this.setOnClickListener { }
        // Close writes to activity-scoped state rather than hiding this view itself.
        mIvAiWriteClose?.setOnClickListener { onStateModelReset(this) }
        styleAdapter = AiDrawStyleAdapter(context)
        styleRv?.adapter = styleAdapter
        styleRv?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        ratioAdapter = AiDrawRatioAdapter(context)
        ratioRv?.adapter = ratioAdapter
        ratioRv?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        removeIv?.setOnClickListener { onDrawCloseClick(this) }
    }

    /**
     * Example: if setData found no matching style, selectedPosition is -1, so size > -1 holds,
     * getOrNull(-1) returns null and style becomes an empty string. If an adapter is null the
     * value is null, and org.json put drops that key.
     */
    fun getData(): JSONObject {
        val result = JSONObject()
        val style = styleAdapter?.let { adapter ->
            if (adapter.dataList.size > adapter.selectedPosition) {
                adapter.dataList.getOrNull(adapter.selectedPosition)?.title ?: ""
            } else {
                ""
            }
        }
        result.put("style", style)
        val ratio = ratioAdapter?.let { adapter ->
            if (adapter.dataList.size > adapter.selectedPosition) {
                adapter.dataList.getOrNull(adapter.selectedPosition)?.ratio ?: ""
            } else {
                ""
            }
        }
        result.put("ratio", ratio)
        // The key is left out entirely, rather than sent empty, when no image is attached.
        if (imageUrl.isNotEmpty()) {
            result.put("imageUrl", imageUrl)
        }
        return result
    }

    fun setData(dataStr: String?, other: String? = "") {
        // Cleared first so a call with empty data, or with no image, never leaves a stale URL from
        // a previous call.
        imageUrl = ""
        if (dataStr.isNullOrEmpty()) {
            return
        }
        // Either parse result may be null; every later read goes through ?., so a null leaves that
        // part of the panel as it was.
        val drawImgData = GsonUtils.fromJsonSafe(dataStr, DrawImgData::class.java)
        val drawTools = if (other.isNullOrEmpty()) null else GsonUtils.fromJsonSafe(
            other,
            DrawToolData::class.java
        )
        styleAdapter?.let { adapter ->
            val styleList = drawImgData?.style
            val selectStyle = drawTools?.style
            // A missing or empty style list keeps the adapter's previous items and selection.
            // Otherwise selection starts at -1, meaning none, and the last item whose title
            // matches wins.
            if (!styleList.isNullOrEmpty()) {
                adapter.selectedPosition = -1
                if (!selectStyle.isNullOrEmpty()) {
                    styleList.forEachIndexed { index, item ->
                        if (item.title == selectStyle) {
                            adapter.selectedPosition = index
                        }
                    }
                }
                adapter.dataList.clear()
                adapter.dataList.addAll(styleList)
                adapter.notifyDataSetChanged()
            }
        }
        // Position 0 is already in view, so only a later selection scrolls; posting waits until
        // the RecyclerView has laid out the new items.
        if ((styleAdapter?.selectedPosition ?: 0) > 0) {
            styleRv?.post { scrollStyleToSelected(this) }
        }
        ratioAdapter?.let { adapter ->
            val ratioList = drawImgData?.ratioobj
            val selectRatio = drawTools?.ratio
            val imageEmpty = drawTools?.imageUrl.isNullOrEmpty()
            if (!ratioList.isNullOrEmpty()) {
                // Unlike styles, the ratio selection defaults to the first item. dimmed is set
                // only when the prior ratio matched an item and an image is also attached.
                adapter.dimmed = false
                adapter.selectedPosition = 0
                if (!selectRatio.isNullOrEmpty()) {
                    ratioList.forEachIndexed { index, item ->
                        if (item.ratio == selectRatio) {
                            adapter.selectedPosition = index
                            if (!imageEmpty) {
                                adapter.dimmed = true
                            }
                        }
                    }
                } else {
                    // falls back to the last saved ratio
                    val savedRatio = PreferenceUtils2.getString(AiInputTypePreference.AI_DRAW_RATIO)
                    // Consulted only when no prior ratio was passed; a saved value absent from the
                    // list leaves the selection at 0.
                    if (!savedRatio.isNullOrEmpty()) {
                        ratioList.forEachIndexed { index, item ->
                            if (item.ratio == savedRatio) {
                                adapter.selectedPosition = index
                            }
                        }
                    }
                }
                adapter.dataList.clear()
                adapter.dataList.addAll(ratioList)
                adapter.notifyDataSetChanged()
            }
        }
        if ((ratioAdapter?.selectedPosition ?: 0) > 0) {
            ratioRv?.post { scrollRatioToSelected(this) }
        }
        if (drawTools?.imageUrl.isNullOrEmpty()) {
            drawIv?.visibility = View.GONE
            removeIv?.visibility = View.GONE
        } else {
            imageUrl = drawTools?.imageUrl ?: ""
            drawIv?.visibility = View.VISIBLE
            removeIv?.visibility = View.VISIBLE
            // Posted because adjustDrawSize reads this view's width, which is known only after
            // layout.
            post { adjustDrawSize(drawTools, this) }
        }
    }

    companion object {
        private val dp_150 = DisplayUtils.dpToPx(AppContext.context, 150f)
        private val dp_32 = DisplayUtils.dpToPx(AppContext.context, 32f)
        /**
         * Fits the image into the preview while keeping its aspect ratio. Portrait images get a
         * fixed height of dp_150: width 300, height 600 and dp_150 = 450 px give 225 × 450. Others
         * fill the view width less dp_32, then shrink to dp_150 tall if needed: a 400 × 300 image
         * in a 1080 px view with dp_32 = 96 px gives 984 × 738, capped to 600 × 450.
         */
        fun adjustDrawSize(drawTools: DrawToolData?, awbdv: AiBottomDrawView) {
            val with = drawTools?.width ?: 0
            val height = drawTools?.height ?: 0
            var viewHeight: Int
            var viewWidth: Int
            if (with > 0 && height > 0) {
                if (height > with) {
                    viewHeight = dp_150
                    viewWidth = ((with * viewHeight).toFloat() / height).toInt()
                } else {
                    viewWidth = awbdv.width
                    viewWidth -= dp_32
                    viewHeight = ((viewWidth * height).toFloat() / with).toInt()
                    if (viewHeight > dp_150) {
                        viewHeight = dp_150
                        viewWidth = ((with * viewHeight).toFloat() / height).toInt()
                    }
                }
            } else {
                // Missing or non-positive dimensions collapse the preview to 0 × 0, while the
                // image load below still runs.
                viewWidth = 0
                viewHeight = 0
            }
            val ivPhotoLayoutParams =
                awbdv.drawIv?.layoutParams as? ConstraintLayout.LayoutParams
            ivPhotoLayoutParams?.width = viewWidth
            ivPhotoLayoutParams?.height = viewHeight
            awbdv.drawIv?.layoutParams = ivPhotoLayoutParams
            val drawIv = awbdv.drawIv
            // Glide rejects loads for a destroyed activity, so the load is skipped once the
            // activity is finishing or destroyed.
            if (drawIv != null && !awbdv.activity.isFinishing && !awbdv.activity.isDestroyed) {
                Glide.with(awbdv.context).load(drawTools?.imageUrl)
                    .transform(awbdv.transformation)
                    .placeholder(R.drawable.photo_common_loading_img_rect)
                    .error(R.drawable.photo_common_loading_img_rect)
                    .into(drawIv)
            }
        }

        /** Static in the form the merged index runnables call (the posted lambda's JVM name). */
        @JvmStatic
        @JvmName("lambda\$scrollStyleToSelected\$0")
        fun scrollStyleToSelected(awbdv: AiBottomDrawView) {
            // selectedPosition is read when the posted task runs, so the scroll targets whatever
            // is selected at that moment.
            awbdv.styleRv?.scrollToPosition(awbdv.styleAdapter?.selectedPosition ?: 0)
        }

        @JvmStatic
        @JvmName("lambda\$scrollRatioToSelected\$0")
        fun scrollRatioToSelected(awbdv: AiBottomDrawView) {
            // Same as the style list, for the ratio list; a null adapter scrolls to 0.
            awbdv.ratioRv?.scrollToPosition(awbdv.ratioAdapter?.selectedPosition ?: 0)
        }

        /**
         * Removing the image also clears imageUrl, so getData stops sending it, and undims the
         * ratio list that an attached image dimmed.
         */
        private fun onDrawCloseClick(awbdv: AiBottomDrawView) {
            awbdv.drawIv?.visibility = View.GONE
            awbdv.removeIv?.visibility = View.GONE
            awbdv.imageUrl = ""
            awbdv.ratioAdapter?.let {
                it.dimmed = false
                it.notifyDataSetChanged()
            }
        }

        private fun onStateModelReset(awbdv: AiBottomDrawView) {
            // A ViewModelProvider keyed on the activity returns the same AiStateModel instance for
            // every caller in that activity, so any observer of countState there sees the value 1.
            val model = ViewModelProvider(awbdv.activity).get(
                AiStateModel::class.java
            )
            model.countState.value = 1
        }
    }
}
