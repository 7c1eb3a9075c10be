/*
 * Footer row of the article feed that shows the end-of-list tip text taken from an EndTextItem.
 */
package com.baidu.homework.feature.home.pages.feed.article.holder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.syronix.knowledge.R
import com.dradenor.parent.ext.id
import app.feed2.FeedItem

class EFeedsFooterHolder(mContext: Context, group: ViewGroup) :
    EBaseFeedsHolder(mContext, group, R.layout.ic_feeds_adapter_footer) {

    /**
     * Resolved through the id delegate for R.id.tvTip.
     */
    private val textView by id<TextView>(R.id.tvTip)

    override fun bindData(position: Int, item: FeedItem) {
        // Any other item type leaves the previous text in place.
        if (item is FeedItem.EndTextItem) {
            textView.text = item.text
        }
    }

}
