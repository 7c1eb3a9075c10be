/*
 * Models each row of the home knowledge list as one subclass of a sealed class, each wrapping a
 * single payload such as an ad, activity entrances, an article, icon groups or a VIP entry. Every
 * subclass fixes three values: a view type number, a sort weight, and whether the row spans the
 * full width. Sorting a list of these items orders the rows by weight. No subclass adds behaviour
 * beyond these fixed values, apart from the listener flag on VipKnowledgeData.
 */
package com.baidu.homework.activity.newhomepage.knowledge.data

import com.baidu.homework.common.net.model.v1.KsnapiArticleList
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.common.net.model.v1.Vip_knowledge
import com.syronix.imp.splash.nativ.AdItem
import com.dradenor.ad.ZybAdData
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2

/**
 * 各类型 item 的数据封装基类
 */
sealed class KnowledgeListItem : Comparable<KnowledgeListItem> {

    /** 获取 viewType 标识 */
    abstract val viewType: Int

    /** 获取排序权重，值越小越靠前 */
    abstract val sortOrder: Int

    /** 是否占满列宽 */
    open val isFullSpan: Boolean
        get() = false

    /**
     * Orders by ascending sortOrder, so a sort puts LearnIconsData (10) first and BannerListData
     * (80) last. ArticleData, ArticleListData and AdvertData all weigh 70 and compare equal, so a
     * stable sort such as Kotlin's sorted() keeps them in insertion order. With the small weights
     * defined here the subtraction cannot overflow.
     */
    override fun compareTo(other: KnowledgeListItem): Int = sortOrder - other.sortOrder

    /** 广告数据 */
    class AdItemData(val adItem: AdItem) : KnowledgeListItem() {
        /**
         * The view type depends on the ad: metaType 10010 gives 2 and any other value gives 11, so
         * this one class feeds two view types.
         */
        override val viewType: Int
            get() = if (adItem.metaType == 10010) 2 else 11
        override val sortOrder: Int
            get() = 20
        override val isFullSpan: Boolean
            get() = true
    }

    /**
     * 活动入口 banner 类型
     */
    class ActivityListData(val valueItems: List<ParentActivityActentrance.BListItem.ValueItem>) : KnowledgeListItem() {
        override val viewType: Int
            get() = 3
        override val sortOrder: Int
            get() = 30
        override val isFullSpan: Boolean
            get() = true
    }

    /**
     * 主题标题类型
     */
    class TitleData(val title: String) : KnowledgeListItem() {
        /**
         * TitleData, ArticleData and ArticleListData keep the default isFullSpan of false; every
         * other subclass overrides it to true.
         */
        override val viewType: Int
            get() = 6
        override val sortOrder: Int
            get() = 60
    }

    /** 文章 */
    class ArticleData(val item: KsnapiArticleList.ListItem) : KnowledgeListItem() {
        override val viewType: Int
            get() = 7
        override val sortOrder: Int
            get() = 70
    }

    /** 文章列表 */
    class ArticleListData(val item: KsnapiArticleList.ListItem) : KnowledgeListItem() {
        override val viewType: Int
            get() = 8
        override val sortOrder: Int
            get() = 70
    }

    /** banner 数据：底部轮播 banner 列表 */
    class BannerListData(val valueItems: List<ParentActivityActentrance.BListItem.ValueItem>) : KnowledgeListItem() {
        override val viewType: Int
            get() = 9
        override val sortOrder: Int
            get() = 80
        override val isFullSpan: Boolean
            get() = true
    }

    /** 广告数据 */
    class AdvertData(val adData: ZybAdData) : KnowledgeListItem() {
        override val viewType: Int
            get() = 10
        override val sortOrder: Int
            get() = 70
        override val isFullSpan: Boolean
            get() = true
    }

    /** 学习icons */
    class LearnIconsData(val learnIcons: KsnapiHomeIndexV2.LearnIcons) : KnowledgeListItem() {
        override val viewType: Int
            get() = 12
        override val sortOrder: Int
            get() = 10
        override val isFullSpan: Boolean
            get() = true
    }

    /** 工具icons */
    class ToolIconsData(val toolIcons: KsnapiHomeIndexV2.ToolIcons) : KnowledgeListItem() {
        override val viewType: Int
            get() = 13
        override val sortOrder: Int
            get() = 25
        override val isFullSpan: Boolean
            get() = true
    }

    /** vip课程 拉练入口 */
    class VipKnowledgeData(val vipKnowledge: Vip_knowledge?, private var showListener: Boolean = true) : KnowledgeListItem() {

        override val viewType: Int
            get() = 14

        override val sortOrder: Int
            get() = 35

        override val isFullSpan: Boolean
            get() = true

        /**
         * showListener is private and set only through the constructor, where it defaults to true;
         * this getter is the only way to read it.
         */
        fun isShowListener():Boolean {
            return showListener
        }
    }
}
