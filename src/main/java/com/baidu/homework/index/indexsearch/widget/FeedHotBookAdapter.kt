/*
 * Backs a RecyclerView with the public items list, picking each row's view type from the item's
 * dataType. onCreateViewHolder inflates the load-more layout for view type 2 and the book layout
 * for any other type. onBindViewHolder then fills in the cover and the collected label, and
 * attaches click listeners that receive this adapter. Nothing here calls a notify method, so code
 * that changes items must refresh the adapter itself.
 */
package com.baidu.homework.index.indexsearch.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bookdata.SugItemBook
import com.baidu.homework.R
import com.baidu.homework.feature.home.pages.feed.list.holder.MultiTypeClickListener
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.HomeStateMapper
import com.syronix.design.widget.RoundRecyclingImageView
import app.ad.ViewClickListener
import com.meituan.robust.ChangeQuickRedirect

class FeedHotBookAdapter(
    val context: Context, val onMoreClick: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<SugItemBook>()
    var viewModel: HomeStateMapper? = null
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A position past the end falls back to type 1, and onCreateViewHolder builds the book layout
     * for it.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isNotEmpty() && position <= items.lastIndex) {
            items[position].dataType
        } else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is skipped when the position is out of range; for example, position 5 with five
        // items leaves the holder as it was.
        if (items.isNotEmpty() && position <= items.lastIndex) {
            val book = items[position]
            when (holder) {
                is FeedHotBookHolder -> {
                    holder.cover.bind(book.cover, R.drawable.index_searchmy_book_default, R.drawable.index_searchmy_book_default)
                    // The text is set to empty, not hidden, for any isCollected other than 1, so a
                    // recycled cell drops its old label.
                    holder.favoriteText.text = if (book.isCollected == 1) "已收藏" else ""
                    // The listener receives 1, this adapter and the bound book.
                    holder.itemView.setOnClickListener(
                        MultiTypeClickListener(
                            1, this, book
                        )
                    )
                }

                is FeedLoadMoreHolder -> {
                    // The load-more cell passes this adapter and 9 instead of a book.
                    holder.itemView.setOnClickListener(ViewClickListener(this, 9))
                }

                else -> {}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType 2 为加载更多
        return if (viewType == 2) {
            val view = LayoutInflater.from(context).inflate(R.layout.coco_pad_index_book_hot_load_more, parent, false)
            FeedLoadMoreHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.coco_pad_index_book_hot_item, parent, false)
            FeedHotBookHolder(view)
        }
    }

    class FeedHotBookHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover = itemView.findViewById<RoundRecyclingImageView>(R.id.coco_pad_index_hot_book_cover)
        val favoriteText = itemView.findViewById<TextView>(R.id.coco_pad_index_hot_book_favorite_text)
    }

    class FeedLoadMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
