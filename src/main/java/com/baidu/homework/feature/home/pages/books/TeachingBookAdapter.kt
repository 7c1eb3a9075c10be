/*
 * Shows a list of teaching books with an optional filter header. View type 0 is the header row,
 * type 1 is a single placeholder shown when items is empty, and type 2 is a book row. When
 * hasHeader is set, every book moves down one position, and getItemCount, getItemViewType and the
 * book lookup in onBindViewHolder all apply that same shift. The header's two tabs flip
 * hotSelected and rebind every row. Taps are passed outward: tab taps go to bookClickListener, the
 * filter area to collectClickListener, a row to viewModel, and its collect button to
 * filterViewModel.
 */
package com.baidu.homework.feature.home.pages.books

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.display2.DisplayUtils
import app.printer.bleuuid.ViewInflater
import app.stat2.StatisticsLogger
import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect
import com.android.volley.toolbox.RoundedCornersTransformation
import com.baidu.homework.base.AppContext
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.HomeStateMapper
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeAdOrBookLambda
import com.baidu.homework.index.indexsearch.utils.SubjectColors
import com.bumptech.glide.Glide
import home.teaching.BookTypeToggle
import home.teaching.OpenTeachingBookPage
import home.teaching.TeachingBookItem

class TeachingBookAdapter(dataList: ArrayList<TeachingBookItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Receives true from the hot tab and false from the new-term tab, before hotSelected changes.
     */
    var bookClickListener: BookTypeToggle? = null
    var collectClickListener: OpenTeachingBookPage? = null
    @JvmField
    internal var viewModel: KnowledgeAdOrBookLambda? = null
    var filterViewModel: HomeStateMapper? = null
    /**
     * When true, position 0 is the filter header and book i sits at position i + 1.
     */
    var hasHeader = false
    /**
     * Refers to the constructor's ArrayList itself, so changes the caller makes to that list show
     * up here after a notify.
     */
    val items: List<TeachingBookItem> = dataList
    @JvmField
    var hotSelected = true
    /**
     * Both titles are read on each header bind, so a changed title shows after the header is
     * rebound.
     */
    var hotTabTitle = "热门推荐"
    var newTermTitle = "新学期解析"

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Takes the adapter so that its click handlers can update the adapter's shared state and
     * listeners.
     */
    class FilterViewHolder(view: View, adapter: TeachingBookAdapter) : RecyclerView.ViewHolder(view) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        val hotTab: TextView = view.findViewById(R.id.hotRecommendTab)
        val newTermTab: TextView = view.findViewById(R.id.newSemesterTab)
        val filterView: View = view.findViewById(R.id.v_book_list_position)

        init {
            // Each tab calls the listener, then sets hotSelected, then rebinds every row, so the
            // tab styles and every row's logged list type follow the new choice. Tapping the tab
            // that is already selected still runs all three steps.
            hotTab.setOnClickListener {
                adapter.bookClickListener?.invoke(true)
                adapter.hotSelected = true
                adapter.notifyDataSetChanged()
            }
            newTermTab.setOnClickListener {
                adapter.bookClickListener?.invoke(false)
                adapter.hotSelected = false
                adapter.notifyDataSetChanged()
            }
            filterView.setOnClickListener {
                adapter.collectClickListener?.invoke()
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage: ImageView = view.findViewById(R.id.iv_book_list_cover)
        val titleText: TextView = view.findViewById(R.id.tv_book_list_title)
        val subTitleText: TextView = view.findViewById(R.id.tv_book_list_sub_title)
        val tagText: TextView = view.findViewById(R.id.tv_book_list_tag)
        val collectText: TextView = view.findViewById(R.id.tv_book_list_collect)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FilterViewHolder -> {
                val context = holder.itemView.context
                val activeColor = ContextCompat.getColor(context, R.color.white)
                val inactiveColor = ContextCompat.getColor(context, R.color.home_hw_text_color)
                holder.hotTab.text = hotTabTitle
                holder.newTermTab.text = newTermTitle
                // The selected tab gets the filled background with white bold text. The other gets
                // the transparent background, home text color and normal weight; the two branches
                // mirror each other.
                if (hotSelected) {
                    holder.hotTab.setBackgroundResource(R.drawable.home_shape_button_bg)
                    holder.hotTab.setTextColor(activeColor)
                    holder.hotTab.setTypeface(Typeface.DEFAULT_BOLD)
                    holder.newTermTab.setBackgroundResource(R.drawable.home_shape_button_bg_transparent)
                    holder.newTermTab.setTextColor(inactiveColor)
                    holder.newTermTab.setTypeface(Typeface.DEFAULT)
                } else {
                    holder.hotTab.setBackgroundResource(R.drawable.home_shape_button_bg_transparent)
                    holder.hotTab.setTextColor(inactiveColor)
                    holder.hotTab.setTypeface(Typeface.DEFAULT)
                    holder.newTermTab.setBackgroundResource(R.drawable.home_shape_button_bg)
                    holder.newTermTab.setTextColor(activeColor)
                    holder.newTermTab.setTypeface(Typeface.DEFAULT_BOLD)
                }
            }

            is EmptyViewHolder -> {
            }

            is ViewHolder -> {
                // 有筛选栏时列表数据从第二个位置开始
                val item = items[position - if (hasHeader) 1 else 0]
                (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                    lp.bottomMargin = if (holder.bindingAdapterPosition != itemCount - 1) DisplayUtils.dpToPx(holder.itemView.context, 16f) else 0
                    // Setting the params back applies the bottom margin: 16dp under every row
                    // except the last adapter position, which gets 0. With a header and 3 books,
                    // itemCount is 4, so the book at position 3 has no margin.
                    holder.itemView.layoutParams = lp
                }
                val bookName = item.name
                val isCollected = item.isCollected
                val subject = item.subject
                holder.titleText.text = bookName
                // Joins grade, volume and version with the 丨 separator.
                holder.subTitleText.text = "${item.grade}丨${item.volume}丨${item.version}"
                holder.tagText.text = subject
                // One subject color drives both the tag text and the 0.5dp outline of its
                // 4dp-rounded background.
                val subjectColor = SubjectColors.getSubjectColor(subject)
                holder.tagText.setTextColor(subjectColor)
                holder.tagText.background = SubjectColors.createCornerDrawable(
                    DisplayUtils.dpToPx(AppContext.application, 4f).toFloat(),
                    DisplayUtils.dpToPx(AppContext.application, 0.5f),
                    subjectColor
                )
                // A collected book shows "已收藏" in gray on the filled button. Otherwise it shows
                // "收藏" in white on the transparent one.
                if (isCollected) {
                    holder.collectText.text = "已收藏"
                    holder.collectText.setBackgroundResource(R.drawable.home_shape_button_bg_white_last)
                    holder.collectText.setTextColor(0xFF626466.toInt())
                } else {
                    holder.collectText.text = "收藏"
                    holder.collectText.setBackgroundResource(R.drawable.home_shape_button_bg_white_last_transparent)
                    holder.collectText.setTextColor(Color.WHITE)
                }
                // Fires on every bind, so a row that scrolls back into view, or is rebound after a
                // tab switch, logs again. is_collected is "1" or "0".
                StatisticsLogger.logEvent(
                    "FA4_058",
                    "book_list_type", if(hotSelected)  "1" else "2",
                    "book_id", item.bookId,
                    "is_collected", if(isCollected) "1" else "0"
                )

                // Loads the cover into the row image with 4dp rounded corners.
                Glide.with(holder.coverImage.context)
                    .load(item.coverUrl)
                    .transform(RoundedCornersTransformation(DisplayUtils.dpToPx(AppContext.application, 4f)))
                    .into(holder.coverImage)
                // Listeners are reattached on each bind so they capture this row's current item.
                // Nothing happens if the target is null.
                holder.itemView.setOnClickListener {
                    viewModel?.invoke(item)
                }
                holder.collectText.setOnClickListener {
                    filterViewModel?.invoke(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 0 is the filter header, 1 is the empty placeholder, and any other type is a
            // book row.
            0 -> FilterViewHolder(
                ViewInflater.inflate(parent, R.layout.home_item_teaching_book_filter, parent, false), this
            )
            1 -> EmptyViewHolder(
                ViewInflater.inflate(parent, R.layout.home_item_teaching_book_empty, parent, false)
            )
            else -> ViewHolder(
                ViewInflater.inflate(parent, R.layout.home_item_teaching_book, parent, false)
            )
        }
    }

    /**
     * With a header and 0 books the count is 2 (header plus placeholder), and with a header and 5
     * books it is 6. Without a header it is 1 for no books and 5 for 5 books.
     */
    override fun getItemCount(): Int {
        return if (hasHeader) 1 + if (items.isEmpty()) 1 else items.size else if (items.isEmpty()) 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The header check comes first, so with a header and no books, position 0 is type 0 and
        // position 1 is the placeholder type 1.
        return if (hasHeader && position == 0) 0
        else if (items.isEmpty()) 1
        else 2
    }
}
