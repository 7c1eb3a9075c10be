/*
 * Models each row of the feed list as one sealed kind that returns a fixed view-type number from 1
 * to 5. The two image kinds wrap one KsnapiArticleList.ListItem and differ only in that number.
 */
package app.feed2

import com.baidu.homework.common.net.model.v1.KsnapiArticleList

sealed class FeedItem {
    abstract fun getViewType(): Int

    class TitleItem(val title: String) : FeedItem() {
        override fun getViewType(): Int {
            return 1
        }
    }

    class SpacerItem : FeedItem() {
        override fun getViewType(): Int {
            return 5
        }
    }

    /**
     * FeedLoader picks this kind when the item has exactly one image and MultiImageItem for any
     * other count.
     */
    class SingleImageItem(val item: KsnapiArticleList.ListItem) : FeedItem() {
        override fun getViewType(): Int {
            return 2
        }
    }

    class MultiImageItem(val item: KsnapiArticleList.ListItem) : FeedItem() {
        override fun getViewType(): Int {
            return 3
        }
    }

    class EndTextItem : FeedItem() {
        val text = "我是有底线的哦～"
        override fun getViewType(): Int {
            return 4
        }
    }
}
