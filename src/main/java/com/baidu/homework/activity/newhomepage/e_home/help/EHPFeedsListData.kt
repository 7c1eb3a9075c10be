/*
 * Defines the closed set of row models for the feeds list that EHPFeedsDataSource builds. Each row
 * reports a constant itemType from the companion that callers can switch on. Title and footer rows
 * carry plain strings, while both image rows wrap the same article item and differ only in type.
 */
package com.baidu.homework.activity.newhomepage.e_home.help

import com.baidu.homework.common.net.model.v1.KsnapiArticleList
import com.meituan.robust.ChangeQuickRedirect

sealed class EHPFeedsListData {
    abstract val itemType: Int

    class EHPFeedsTitleData(val title: String) : EHPFeedsListData() {
        override val itemType: Int
            get() = EHP_FEEDS_TITLE_TYPE

    }

    class EHPFeedsSingleImageItem(val item: KsnapiArticleList.ListItem) : EHPFeedsListData() {
        override val itemType: Int
            get() = EHP_FEEDS_SINGLE_IMG_TYPE

    }

    class EHPFeedsMultiImageData(val item: KsnapiArticleList.ListItem) : EHPFeedsListData() {
        override val itemType: Int
            get() = EHP_FEEDS_MULTI_IMG_TYPE

    }

    class EHPFeedsFooterData(val footerMsg: String) : EHPFeedsListData() {
        override val itemType: Int
            get() = EHP_FEEDS_FOOTER_TYPE

    }

    /**
     * Values 1 to 4 are distinct, one per subclass, and these are the only types the sealed
     * hierarchy returns.
     */
    companion object {
        const val EHP_FEEDS_TITLE_TYPE = 1
        const val EHP_FEEDS_SINGLE_IMG_TYPE = 2
        const val EHP_FEEDS_MULTI_IMG_TYPE = 3
        const val EHP_FEEDS_FOOTER_TYPE = 4
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
