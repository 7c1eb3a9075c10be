/*
 * Shows a list of chapter title rows and expandable section cards for one practice module, picking
 * the layout from each item's type. Only one card is meant to stay open at a time: a keep-one
 * holder from ExpandableViewHoldersUtil is bound on every card bind and toggled on expand taps.
 * The toggle callbacks write selectSectionId, and bind reads it to draw the selected look.
 * updateData picks the section to open, marks its position in the util, rebinds everything and
 * returns that position.
 */
package com.dradenor.parent.activity.practice

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gartatia.ClickTimer
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.model.SectionsItem
import com.dradenor.parent.activity.practice.widget.PracticeMathChapterCardView
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.widget.recycleritemanim.ExpandableViewHolder
import com.dradenor.parent.widget.recycleritemanim.ExpandableViewHoldersUtil

/**知识点+单元测练习适配器*/
class PracticeMathChapterRecyclerAdapter(
    /*ctx*/
    context: Context,
    var moduleId: Int,
    var moduleType: Int,
    /*当前选中的sectionId*/
    selectSectionId: String,
    var mChapterData: MutableList<SectionsItem>,
    /*当前模块最后一次练习的小节id*/
    var mLastSectionId: String,
    /*数据之前插入了多少条*/
    var heardViewNum: Int = 0
) : RecyclerView.Adapter<ExpandableViewHolder>() {
    /**
     * Outer listener; the per-card listener set in onBindViewHolder forwards expand, print and
     * start-practice taps to it.
     */
    var onItemClickListener: PracticeMathChapterCardView.OnItemClickListener? = null
    private var containType: Int = 0
    var recyclerView: RecyclerView? = null
    /**
     * Starts true and is cleared on the first bind of the selected card, so the thumb animation
     * plays at most once per adapter instance.
     */
    private var mShowThumbAnimator = true
    var context: Context = context

    var selectSectionId: String = selectSectionId

    var mLastFrom: String = ""
        set(value) {
            field = value
        }

    var expandableViewHoldersUtil: ExpandableViewHoldersUtil? = null
    var keepOne: ExpandableViewHoldersUtil.KeepOneHolder? = null

    /**
     * Creates the expand helper before any bind and passes it the header count, so keepOne exists
     * by the time onBindViewHolder calls it.
     */
    init {
        expandableViewHoldersUtil = ExpandableViewHoldersUtil()
        expandableViewHoldersUtil?.heardViewNum = heardViewNum
        expandableViewHoldersUtil?.notifyListener = object : ExpandableViewHoldersUtil.NotifyListener {
            override fun notifyPos(pos: Int) {
                // Positions outside the list are dropped; with 5 items, a request for position 5
                // or -1 causes no notify.
                if (pos >= 0 && pos < mChapterData.size) {
                    notifyItemChanged(pos)
                }
            }
        }
        keepOne = expandableViewHoldersUtil?.getKeepOneHolder()
    }


    /**
     * Out-of-range positions return -1, which onCreateViewHolder's else branch turns into a card
     * holder.
     */
    override fun getItemViewType(position: Int): Int {
        if (position in mChapterData.indices) {
            return mChapterData[position].type
        }
        return -1
    }

    override fun onBindViewHolder(holder: ExpandableViewHolder, position: Int) {
        if (position < 0 || position >= mChapterData.size) {
            return
        }
        val item = mChapterData[position]
        if (holder is PracticeChapterCardHolder) {
            // 单元、知识点
            holder.chapterView.setTitle(item.sectionName, item.sectionId, moduleId, moduleType, item.exerciseInfo, item.exampleImage, item.rankInfo)
            holder.chapterView.setLastPractice(mLastSectionId)
            item.amountOptions?.let {
                holder.chapterView.setQuestionCount(it.values, it.currentValue)
            }

            // The selected look depends only on sectionId matching selectSectionId, not on the
            // position.
            val isSelect = item.sectionId == this.selectSectionId
            // 手风琴效果
            keepOne?.bind(holder, position)
            //卡片点击事件
            holder.chapterView.mOnItemClickListener = object : PracticeMathChapterCardView.OnItemClickListener {
                override fun onExpandClick(moduleId: Int, sectionId: String) {
                    // Taps that ClickTimer reports as a double click are ignored, so neither the
                    // outer listener nor the toggle runs.
                    if (ClickTimer.isDoubleClick()) {
                        return
                    }
                    onItemClickListener?.onExpandClick(moduleId, sectionId)
                    // Reads the title's current line count: a wrapped title is capped at 2 lines,
                    // a single-line one stays at 1.
                    holder.mSectionName.maxLines = if (holder.mSectionName.lineCount > 1) 2 else 1
                    //手风琴展开/收起
                    keepOne?.toggle(holder, object : ExpandableViewHoldersUtil.ExplainedListener {
                        override fun onOpen() {
                            holder.chapterView.onOpen(recyclerView)
                        }

                        override fun isOpen() {
                            selectSectionId = sectionId
                        }

                        override fun isClose() {
                            selectSectionId = ""
                        }
                    })
                }

                override fun onPrintClick(moduleId: Int, sectionId: String, questionAmount: Int, sectionName: String) {
                    onItemClickListener?.onPrintClick(moduleId, sectionId, questionAmount, sectionName)
                }

                override fun startPracticeClick(moduleId: Int, sectionId: String, questionAmount: Int, sectionName: String, moduleType: Int) {
                    onItemClickListener?.startPracticeClick(moduleId, sectionId, questionAmount, sectionName, moduleType)
                }
            }

            // 卡片选中效果
            if (isSelect && mShowThumbAnimator) {
                mShowThumbAnimator = false
                holder.chapterView.showThumbAnimator()
            }
            // Sets the background and icon rotation directly, without animation, so a recycled
            // holder does not keep the state of its last item.
            if (isSelect) {
                holder.chapterView.mChapterCardTitleBg.visible()
                holder.cardExpand.rotation = 180f
            } else {
                holder.chapterView.mChapterCardTitleBg.gone()
                holder.cardExpand.rotation = 0f
            }

        } else if (holder is PracticeChapterTitleHolder) {
            // 分组名称
            if (!TextUtils.isEmpty(item.chapterName)) {
                holder.chapterName.visibility = View.VISIBLE
                holder.chapterName.text = item.chapterName
            } else {
                holder.chapterName.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return mChapterData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpandableViewHolder {
        // Type 1 gets the title layout; type 2 and any other value, including -1, get the card
        // layout.
        return when (viewType) {
            1 -> {
                // 自定义章节标题布局
                val titleItemView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.main_view_practice_chapter_title_container, parent, false)
                PracticeChapterTitleHolder(titleItemView)
            }
            2 -> {
                // 处理知识点类型的子章节
                val itemView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.main_view_practice_chapter_card_container, parent, false)
                PracticeChapterCardHolder(itemView)
            }
            else -> {
                // 处理知识点类型的子章节
                val itemView = LayoutInflater
                    .from(context)
                    .inflate(R.layout.main_view_practice_chapter_card_container, parent, false)
                PracticeChapterCardHolder(itemView)
            }
        }
    }


    /**
     * Card holder that gives its bottom bar to ExpandableViewHolder as expandView and supplies its
     * own icon and background animation.
     */
    class PracticeChapterCardHolder(itemView: View) : ExpandableViewHolder(itemView) {
        val chapterView: PracticeMathChapterCardView = itemView.findViewById(R.id.practice_chapter_card_view)
        private val cardBottom: LinearLayout = itemView.findViewById(R.id.ll_card_bottom)
        val cardExpand: ImageView = itemView.findViewById(R.id.expand_icon)
        override val expandView: View
            get() = cardBottom

        val mSectionName: TextView = itemView.findViewById(R.id.tv_card_title)

        override fun doCustomAnim(isOpen: Boolean) {
            // When isOpen is true, the title background is hidden and the icon turns from 180 to 0
            // degrees; otherwise the background is shown and the icon turns from 0 to 180.
            if (isOpen) {
                chapterView.mChapterCardTitleBg.gone()
                rotateExpandIcon(cardExpand, 180f, 0f)
            } else {
                chapterView.mChapterCardTitleBg.visible()
                rotateExpandIcon(cardExpand, 0f, 180f)
            }
        }

        private fun rotateExpandIcon(imageView: ImageView, from: Float, to: Float) {
            // Each call starts a new animator with a decelerating curve, setting the icon's
            // rotation on every frame.
            val animator = ValueAnimator.ofFloat(from, to)
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener { animation ->
                imageView.rotation = animation.animatedValue as Float
            }
            animator.start()
        }
    }

    class PracticeChapterTitleHolder(itemView: View) : ExpandableViewHolder(itemView) {

        val chapterName: TextView = itemView.findViewById(R.id.tv_chapter_title)
    }

    fun setContainerType(containerType: Int) {
        containType = containerType
    }

    fun setFrom(lastFrom: String) {
        mLastFrom = lastFrom
    }

    /**
     * 刷新数据
     *
     * @param heardViewNum 数据之前插入的条目数量
     */
    fun updateData(lastSectionId: String, heardViewNum: Int = 0): Int {
        // Chooses the section to open, selectSectionId if it is non-empty or else mLastSectionId,
        // and opens the first item with that id. For items [title, A, B] with no selection and a
        // last section of B, it opens index 2 and returns 2. The returned index is into
        // mChapterData and does not add heardViewNum.
        var targetPosition = 0
        expandableViewHoldersUtil?.heardViewNum = heardViewNum
        mLastSectionId = lastSectionId
        //展开选中的小节，没有选中时展开最后一次练习的小节
        var tarSectionId = if (selectSectionId.isNotEmpty()) selectSectionId else mLastSectionId
        var flag = false
        // 清除展开和折叠的动画item的管理数据
        expandableViewHoldersUtil?.clearData()
        for (i in 0 until mChapterData.size) {
            // flag is overwritten on every pass and is true after the loop only when the break
            // ran.
            flag = mChapterData[i].sectionId == tarSectionId
            if (flag) {
                selectSectionId = mChapterData[i].sectionId
                targetPosition = i
                expandableViewHoldersUtil?.setPositionInExpand(i, true)
                break
            }
        }
        // When no id matches and there are at least 2 items, index 1 is opened whatever its type,
        // but targetPosition stays 0. With 0 or 1 items, selectSectionId keeps its previous value.
        if (!flag && mChapterData.size > 1) {
            //默认展开第二个
            selectSectionId = mChapterData[1].sectionId
            expandableViewHoldersUtil?.setPositionInExpand(1, true)
        }
        // Rebinds every row so the new selection and expand marks are drawn.
        notifyDataSetChanged()
        return targetPosition
    }
}
