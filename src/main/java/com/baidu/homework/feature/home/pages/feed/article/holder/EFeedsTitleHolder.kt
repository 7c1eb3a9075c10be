/*
 * Section header row of the article feed: bindData copies the title of a TitleItem into the title
 * TextView, and any other item type leaves the view unchanged.
 */
package com.baidu.homework.feature.home.pages.feed.article.holder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.syronix.knowledge.R
import app.feed2.FeedItem

class EFeedsTitleHolder(mContext: Context, group: ViewGroup) :
    EBaseFeedsHolder(mContext, group, R.layout.ic_item_article_feed_title_layout) {

    private val titleView: TextView = itemView.findViewById(R.id.title)

    override fun bindData(position: Int, listData: FeedItem) {
        if (listData is FeedItem.TitleItem) {
            val title = listData.title
            titleView.text = title
        }
    }
}
