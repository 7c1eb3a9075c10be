package androidx.room.support

import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem

/**
 * Item filter of the knowledge list: kind 1 matches the article entries, which a newly loaded
 * article list replaces.
 */
class ArticleItemFilter(val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean =
        kind == 1 && (item is KnowledgeItem.ArticleListItem || item is KnowledgeItem.ArticleCardItem)
}
