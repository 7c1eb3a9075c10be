/*
 * A card in a list of practice sections that shows one section's name, its rank or practice count,
 * an optional example image and a seek bar for choosing how many questions to practise. Callers
 * fill it through setTitle, setQuestionCount and setLastPractice, and those calls store the ids
 * and question options that the click handlers read later. Clicks on the print, start, expand and
 * rank views are turned into OnItemClickListener callbacks or a web page launch. Example images
 * are loaded as bitmaps, kept in a per-card map keyed by url, and applied only if the card still
 * shows that url. Each method first asks PatchProxy and returns before its own body if the call is
 * reported as supported.
 */
package com.dradenor.parent.activity.practice.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.activity.web.WebUrlUtils
import com.baidu.homework.common.net.RecyclingImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.id
import com.dradenor.parent.activity.practice.widget.seekbar.IndicatorSeekBar
import com.dradenor.parent.activity.practice.widget.seekbar.OnSeekChangeListener
import com.dradenor.parent.activity.practice.widget.seekbar.SeekParams
import com.dradenor.parent.common.net.model.v1.ParentarithPracticeChapters
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.SafeScreenUtil

/**
 * Each public method and setter starts with the same PatchProxy check, so new methods follow that
 * shape.
 */
class PracticeMathChapterCardView : FrameLayout, View.OnClickListener {
    private val mCardLayout by id<View>(R.id.chapter_card_layout)
    private val mSectionName by id<TextView>(R.id.practice_section_name)
    private val mChapterRank by id<TextView>(R.id.chapter_rank)
    private val mChapterRankLayout by id<View>(R.id.chapter_rank_layout)
    private val mChapterTimes by id<TextView>(R.id.chapter_example_title)
    private val mRealPracticeMathTimes by id<TextView>(R.id.chapter_real_times)
    private val mChapterExample by id<RecyclingImageView>(R.id.chapter_example)
    private val mCardExpand by id<ImageView>(R.id.chapter_card_operation_icon)
    private val mLastPractice by id<TextView>(R.id.last_practice)
    private val mQuestionCountSeekBar by id<IndicatorSeekBar>(R.id.question_count)
    private val mPrint: View by id(R.id.practice_chapter_card_print)
    private val mStartPractice: View by id(R.id.start_practice)
    /**
     * Question counts offered by the seek bar, where seek bar progress is an index into this list;
     * null until setQuestionCount runs.
     */
    private var amountOptionsArr: List<Int>? = null
    val mChapterCardTitleBg: ImageView by id(R.id.chapter_card_title_bg)
    /**
     * Index of the selected question count, updated from the seek bar on every action that reads
     * it.
     */
    private var mProgress = 0
    /**
     * Written by setTitle and read by the click handlers and setLastPractice.
     */
    var mSectionId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 50053,
                    arrayOf(String::class.java), Void.TYPE).isSupported
            ) return
            field = value
        }
    var sectionName: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 50054,
                    arrayOf(String::class.java), Void.TYPE).isSupported
            ) return
            field = value
        }
    var mModuleId: Int = 0
    var mModuleType = 0
    /**
     * Receives the print, start and expand events; when it is null those clicks do nothing.
     */
    var mOnItemClickListener: OnItemClickListener? = null

    // Loaded example bitmaps, keyed by image url
    private val exampleImages = mutableMapOf<String, Bitmap>()

    // Url of the example image that the current section shows
    private var mBoundExampleUrl: String? = null

    /**
     * All three constructors run init, so the layout is inflated and the listeners are wired
     * whichever one the inflater or caller uses.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        init()
    }

    private fun init() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50055,
                emptyArray<Class<*>>(), Void.TYPE).isSupported
        ) return
        // With a null root, the layout attributes on the inflated root are not applied, so addView
        // gives it FrameLayout's default layout parameters.
        addView(LayoutInflater.from(context).inflate(R.layout.fragment_practice_math_chapters_item, null))
        mCardExpand.setOnClickListener(this)
        mCardLayout.setOnClickListener(this)
        mPrint.setOnClickListener {
            print()
        }
        mStartPractice.setOnClickListener {
            startPractice()
        }
        mChapterRankLayout.setOnClickListener(this)
    }

    /**
     * Scrolls the list so that the whole card is on screen, for example after it has been
     * expanded.
     */
    fun onOpen(recyclerView: RecyclerView? = null) {
        if (PatchProxy.proxy(arrayOf(recyclerView), this, changeQuickRedirect, false, 50056,
                arrayOf(RecyclerView::class.java), Void.TYPE).isSupported
        ) return
        val rect = Rect()
        // The rect is in this view's own coordinates and covers only its visible part, so a top
        // above 0 or a bottom below the height means the card is clipped.
        getLocalVisibleRect(rect)
        recyclerView?.let {
            // Example: with a height of 400 and a visible rect from 0 to 300, the bottom branch
            // scrolls by 100 to reveal the hidden lower part; a clipped top scrolls by the
            // negative top to bring it down instead.
            if (rect.top > 0) {
                it.smoothScrollBy(0, -rect.top)
            } else if (rect.bottom < height) {
                it.smoothScrollBy(0, height - rect.bottom)
            }
        }
    }

    /**
     * Reads the chosen count at click time rather than trusting mProgress, so a value changed
     * without a touch event is still picked up.
     */
    private fun print() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50064,
                emptyArray<Class<*>>(), Void.TYPE).isSupported
        ) return
        mProgress = mQuestionCountSeekBar.progress
        // Maps progress to a count: with options [5, 10, 20], progress 2 gives 20, while progress
        // 3 or a null list falls back to 10.
        val completeValue = if (amountOptionsArr?.let {
                    it.indices.contains(mProgress)
                } == true) {
            amountOptionsArr?.get(mProgress) ?: 10
        } else {
            10
        }
        mOnItemClickListener?.onPrintClick(mModuleId, mSectionId, completeValue, sectionName)
    }

    /**
     * Uses the same progress-to-count mapping as print, and also passes the module type, which
     * print does not.
     */
    private fun startPractice() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50063,
                emptyArray<Class<*>>(), Void.TYPE).isSupported
        ) return
        mProgress = mQuestionCountSeekBar.progress
        val completeValue = if (amountOptionsArr?.let {
                    it.indices.contains(mProgress)
                } == true) {
            amountOptionsArr?.get(mProgress) ?: 10
        } else {
            10
        }
        mOnItemClickListener?.startPracticeClick(mModuleId, mSectionId, completeValue, sectionName, mModuleType)
    }

    /**
     * The seek bar flag is set first and the animation is posted 600 ms later, so the seek bar
     * sees the flag before it animates.
     */
    fun showThumbAnimator() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50066,
                emptyArray<Class<*>>(), Void.TYPE).isSupported
        ) return
        mQuestionCountSeekBar.mShowThumbAnimator = true
        mQuestionCountSeekBar.postDelayed({ mQuestionCountSeekBar.showThumbAnimator() }, 600)
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 50065,
                arrayOf(View::class.java), Void.TYPE).isSupported
        ) return
        // Views are matched by identity, and any view not listed here is ignored.
        when (v) {
            mCardExpand -> {
                mOnItemClickListener?.onExpandClick(mModuleId, mSectionId)
            }

            mCardLayout -> {
                mOnItemClickListener?.onExpandClick(mModuleId, mSectionId)
            }

            // The rank page receives the same question count that start or print would send,
            // worked out from the current seek bar progress.
            mChapterRankLayout -> {
                log("PRACTICE_INDEX_RANK_CLICK")
                mProgress = mQuestionCountSeekBar.progress
                val completeValue = if (amountOptionsArr?.let {
                            it.indices.contains(
                                    mProgress
                            )
                        } == true) {
                    amountOptionsArr?.get(mProgress) ?: 10
                } else {
                    10
                }
                // The web page url is built by adding one query parameter per step, and it carries
                // the section and module values that setTitle stored.
                context.startActivity(
                        ZybWebActivity.createIntent(
                                context,
                                WebUrlUtils.addParam(
                                        "zyb://practice/page/practiceResultRankList",
                                        "isPopup", "0"
                                ).let {
                                    WebUrlUtils.addParam(it, "titleType", "")
                                }.let {
                                    WebUrlUtils.addParam(it, "lastSpeed", "")
                                }.let {
                                    WebUrlUtils.addParam(it, "sectionId", mSectionId)
                                }.let {
                                    WebUrlUtils.addParam(it, "sectionName", sectionName)
                                }.let {
                                    WebUrlUtils.addParam(it, "total", completeValue.toString())
                                }.let {
                                    WebUrlUtils.addParam(it, "time", "")
                                }.let {
                                    WebUrlUtils.addParam(it, "moduleId", mModuleId.toString())
                                }.let {
                                    WebUrlUtils.addParam(it, "moduleType", mModuleType.toString())
                                }.let {
                                    WebUrlUtils.addParam(it, "hideNav", "1")
                                }.let {
                                    WebUrlUtils.addParam(it, "", "1")
                                }
                        )
                )
            }
        }
    }

    /**
     * Sizes the image view to the given height and keeps the bitmap's aspect ratio for the width.
     */
    private fun bindUrl(
        exampleImage: ParentarithPracticeChapters.ChaptersItem.SubSectionsItem.ExampleImage?,
        imageView: ImageView,
        height: Int
    ) {
        if (PatchProxy.proxy(arrayOf(exampleImage, imageView, height), this, changeQuickRedirect, false, 50060,
                arrayOf(
                        ParentarithPracticeChapters.ChaptersItem.SubSectionsItem.ExampleImage::class.java,
                        ImageView::class.java, Int::class.java), Void.TYPE).isSupported
        ) return
        if (exampleImage == null) return
        // A bitmap loaded earlier for the same url is applied at once, with no new request.
        val bitmap = exampleImages[exampleImage.url]
        if (bitmap != null) {
            imageView.layoutParams.height = height
            // Example: a 300 by 60 bitmap at height 84 px gets a width of 300 / 60 × 84 = 420 px.
            imageView.layoutParams.width = (bitmap.width.toFloat() / bitmap.height * height).toInt()
            imageView.setImageBitmap(bitmap)
            imageView.requestLayout()
            imageView.invalidate()
            return
        }
        // On a cache miss the bitmap loads asynchronously, so the card may have been rebound to
        // another section by the time it arrives.
        Glide.with(context)
                .asBitmap()
                .load(exampleImage.url)
                .into(object : CustomTarget<Bitmap>() {
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        if (PatchProxy.proxy(arrayOf(resource, transition), this, changeQuickRedirect, false, 50070,
                                arrayOf(Bitmap::class.java, Transition::class.java), Void.TYPE).isSupported
                        ) return
                        // The bitmap is stored before the url check, so even a stale result can be
                        // reused if that url is bound again.
                        exampleImages[exampleImage.url] = resource
                        // Drops the result if setTitle has since bound a different url, which
                        // stops an old image from showing on a reused card.
                        if (exampleImage.url != mBoundExampleUrl) return
                        imageView.layoutParams.height = height
                        imageView.layoutParams.width =
                                (resource.width.toFloat() / resource.height * height).toInt()
                        imageView.setImageBitmap(resource)
                        imageView.requestLayout()
                        imageView.invalidate()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
    }

    /**
     * Compares against mSectionId, so it has to be called after setTitle for the same section; an
     * empty id always hides the marker.
     */
    fun setLastPractice(sectionId: String) {
        if (PatchProxy.proxy(arrayOf(sectionId), this, changeQuickRedirect, false, 50061,
                arrayOf(String::class.java), Void.TYPE).isSupported
        ) return
        if (!TextUtils.isEmpty(sectionId) && sectionId == mSectionId) {
            mLastPractice.visibility = View.VISIBLE
        } else {
            mLastPractice.visibility = View.GONE
        }
    }

    /**
     * Gives the seek bar one tick per option, with a range of 0 to size minus 1, so progress
     * always equals a list index.
     */
    fun setQuestionCount(arr: List<Int>, currentValues: Int) {
        if (PatchProxy.proxy(arrayOf(arr, currentValues), this, changeQuickRedirect, false, 50062,
                arrayOf(List::class.java, Int::class.java), Void.TYPE).isSupported
        ) return
        amountOptionsArr = arr
        val amountInfo = arrayListOf<String>()
        // Each label is the option value followed by a fixed suffix.
        arr.forEachIndexed { index, value ->
            amountInfo.add("${value}题")
            // Selects the last option equal to currentValues; if none matches, mProgress keeps its
            // earlier value.
            if (value == currentValues) mProgress = index
        }
        // With one option or none there is nothing to choose, so the bar is hidden, and print and
        // start then fall back through the index check.
        mQuestionCountSeekBar.visibility = if (amountInfo.size <= 1) GONE else VISIBLE
        // Uses the deprecated resources lookup only when the compat lookup returns null.
        val colorStateList = ContextCompat.getColorStateList(
                context,
                R.color.color_808282
        ) ?: resources.getColorStateList(R.color.color_808282)
        mQuestionCountSeekBar.tickTextsColorStateList(colorStateList)
        mQuestionCountSeekBar.customTickTexts(amountInfo.toTypedArray())
        mQuestionCountSeekBar.setTickCount(amountInfo.size)
        mQuestionCountSeekBar.setMin(0f)
        mQuestionCountSeekBar.setMax((amountInfo.size - 1).toFloat())
        mQuestionCountSeekBar.setProgress(mProgress.toFloat())
        // Only the end of a drag updates mProgress and logs the change; the seeking and start
        // callbacks do nothing past their PatchProxy check.
        mQuestionCountSeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onSeeking(seekParams: SeekParams) {
                if (PatchProxy.proxy(arrayOf(seekParams), this, changeQuickRedirect, false, 50072,
                        arrayOf(SeekParams::class.java), Void.TYPE).isSupported
                ) return
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
                if (PatchProxy.proxy(arrayOf(seekBar), this, changeQuickRedirect, false, 50073,
                        arrayOf(IndicatorSeekBar::class.java), Void.TYPE).isSupported
                ) return
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                if (PatchProxy.proxy(arrayOf(seekBar), this, changeQuickRedirect, false, 50074,
                        arrayOf(IndicatorSeekBar::class.java), Void.TYPE).isSupported
                ) return
                mProgress = seekBar.progress
                log("PRACTICE_MATH_CHAPTER_CARD_QUESTION_COUNT_CLICK",
                        "operationType", "2", "moduleId", "$mModuleId")
            }

        })
    }

    /**
     * Binds one section; the values stored here are read later by the click handlers and by
     * setLastPractice.
     */
    fun setTitle(
        sectionName: String,
        sectionId: String,
        moduleId: Int,
        type: Int = 0,
        exerciseInfo: ParentarithPracticeChapters.ChaptersItem.SubSectionsItem.ExerciseInfo?,
        exampleImage: ParentarithPracticeChapters.ChaptersItem.SubSectionsItem.ExampleImage?,
        rankInfo: String
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                        sectionName, sectionId, moduleId, type, exerciseInfo, exampleImage, rankInfo
                ), this, changeQuickRedirect, false, 50058, arrayOf(
                String::class.java, String::class.java, Int::class.java, Int::class.java,
                ParentarithPracticeChapters.ChaptersItem.SubSectionsItem.ExerciseInfo::class.java,
                ParentarithPracticeChapters.ChaptersItem.SubSectionsItem.ExampleImage::class.java,
                String::class.java
        ), Void.TYPE
        ).isSupported
        ) return
        mSectionId = sectionId
        this.sectionName = sectionName
        mModuleId = moduleId
        mModuleType = type
        mSectionName.text = sectionName
        // Module type 4 has no print action, so the print button is hidden for it.
        if (mModuleType == 4) {
            mPrint.visibility = GONE
        } else {
            mPrint.visibility = VISIBLE
        }
        // Rank text takes priority; the practice count appears only when there is no rank text and
        // the amount is above 0.
        if (!TextUtils.isEmpty(rankInfo)) {
            mChapterRankLayout.visible()
            mChapterRank.text = rankInfo
            mRealPracticeMathTimes.gone()
        } else {
            mChapterRankLayout.gone()
            mRealPracticeMathTimes.gone()
            (exerciseInfo?.amount ?: 0).takeIf { it > 0 }?.let {
                mRealPracticeMathTimes.visible()
                mRealPracticeMathTimes.text = "已练习：${exerciseInfo?.amount}次"
            }
        }
        // Set before any load starts, so pending loads for the previous url fail the check in
        // onResourceReady.
        mBoundExampleUrl = exampleImage?.url
        // Without an example url the image is hidden and no load starts.
        if (TextUtils.isEmpty(exampleImage?.url)) {
            mChapterExample.visibility = GONE
            mChapterTimes.text = "快来练习吧"
            return
        }
        mChapterTimes.text = "例题："
        mChapterExample.visibility = View.VISIBLE
        // Taller example images are shown at a larger display height
        if (exampleImage?.height!! > 40) {
            bindUrl(exampleImage, mChapterExample, SafeScreenUtil.dp2px(28f))
        } else {
            bindUrl(exampleImage, mChapterExample, SafeScreenUtil.dp2px(12f))
        }
    }

    /**
     * Implemented by the list owner; questionAmount is the option picked on the seek bar, or 10
     * when no valid option is picked.
     */
    interface OnItemClickListener {
        fun startPracticeClick(
                moduleId: Int,
                sectionId: String,
                questionAmount: Int,
                sectionName: String,
                moduleType: Int
        )

        fun onExpandClick(moduleId: Int, sectionId: String)
        fun onPrintClick(moduleId: Int, sectionId: String, questionAmount: Int, sectionName: String)
    }

    /**
     * Holds the redirect field that the class-level PatchProxy checks pass in; the anonymous
     * listeners each declare their own.
     */
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The print button's click (set in init). */
        @JvmStatic
        fun onPrintButtonClick(cardView: PracticeMathChapterCardView, v: View?) = cardView.print()

        /** The start button's click (set in init). */
        @JvmStatic
        fun onStartPracticeClick(cardView: PracticeMathChapterCardView, v: View?) = cardView.startPractice()
    }

}
