/*
 * Models the entries of the home knowledge feed as one sealed hierarchy. Each subclass wraps one
 * payload and fixes two numbers: a view type and a priority. Because the hierarchy is sealed, a
 * when over KnowledgeItem can cover every case without an else. Ordering comes only from the
 * priorities compared in the base class, so a natural sort puts low numbers first. isValueList is
 * a separate flag that most subclasses switch on.
 */
package com.baidu.homework.feature.home.data.knowledge

import com.baidu.homework.common.net.model.v1.KsnapiArticleList
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.common.net.model.v1.Vip_knowledge
import com.syronix.imp.splash.nativ.ADXAdItem
import com.syronix.imp.splash.nativ.AdItem
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2

sealed class KnowledgeItem : Comparable<KnowledgeItem> {

    /**
     * Each subclass returns a different number, except AdKnowledgeItem, which chooses between 2
     * and 11 at call time.
     */
    abstract fun getItemType(): Int

    abstract fun getPriority(): Int

    /**
     * Defaults to true only for ValueListItem. ArticleListItem, ArticleCardItem and TitleItem
     * inherit this and get false, while every other subclass overrides it to return true.
     */
    open fun isValueList() = this is ValueListItem

    /**
     * Final so no subclass can order by anything but priority. Subtraction cannot overflow because
     * every priority here lies between 10 and 90. For example, LearnIcons (10) against ToolIcons
     * (25) gives -15, so learn icons sort ahead. Equal priorities, such as the two article items
     * at 70, compare as 0 and are not told apart.
     */
    final override fun compareTo(other: KnowledgeItem): Int {
        return getPriority() - other.getPriority()
    }

    // VIP 课程卡片
    class VipKnowledgeItem(val vipKnowledge: Vip_knowledge?) : KnowledgeItem() {

        override fun getItemType(): Int {
            return 14
        }

        override fun isValueList(): Boolean {
            return true
        }

        override fun getPriority(): Int {
            return 35
        }
    }

    // 逻辑训练
    class LogicTrainKnowledgeItem(val logicTrainData: KnowledgeLogicTrainData) : KnowledgeItem() {

        override fun getItemType(): Int {
            return 16
        }

        override fun isValueList(): Boolean {
            return true
        }

        override fun getPriority(): Int {
            return 33
        }
    }

    // 动画
    class CartoonKnowledgeItem(val knowledgeCartoon: KsnapiHomeIndexV2.KnowledgeCartoon) : KnowledgeItem() {

        /**
         * Mutable flag on this instance only; since this is not a data class, it plays no part in
         * equality.
         */
        var reported: Boolean = false

        override fun getItemType(): Int {
            return 17
        }

        override fun isValueList(): Boolean {
            return true
        }

        override fun getPriority(): Int {
            return 31
        }
    }

    // 诗词
    class PoemKnowledgeItem(val poemData: KnowledgePoemData) : KnowledgeItem() {

        override fun getItemType(): Int {
            return 15
        }

        override fun isValueList(): Boolean {
            return true
        }

        override fun getPriority(): Int {
            return 32
        }
    }

    // VIP 卡片
    class VipKnowledgeCardItem(val vipKnowledge: Vip_knowledge?) : KnowledgeItem() {

        override fun getItemType(): Int {
            return 19
        }

        override fun isValueList(): Boolean {
            return true
        }

        override fun getPriority(): Int {
            return 30
        }
    }

    /**
     * Carries the same list type as ValueListItem but uses view type 3 and priority 29, so it
     * sorts well ahead of ValueListItem at 80.
     */
    class ValueListBlockItem(val items: List<ParentActivityActentrance.BListItem.ValueItem>) : KnowledgeItem() {

        override fun getItemType(): Int {
            return 3
        }

        override fun isValueList(): Boolean {
            return true
        }

        override fun getPriority(): Int {
            return 29
        }
    }


    // 工具icon
    class ToolIconsKnowledgeItem(val toolsData: KsnapiHomeIndexV2.ToolIcons) : KnowledgeItem() {

        override fun getItemType(): Int {
            return 13
        }

        override fun isValueList(): Boolean {
            return true
        }

        override fun getPriority(): Int {
            return 25
        }
    }


    // 学习工具
    class LearnIconsKnowledgeItem(val studyData: KsnapiHomeIndexV2.LearnIcons) : KnowledgeItem() {

        override fun getItemType(): Int {
            return 12
        }

        override fun isValueList(): Boolean {
            return true
        }

        override fun getPriority(): Int {
            return 10
        }
    }

    /**
     * Does not override isValueList; the base version already returns true for this type.
     */
    class ValueListItem(val items: List<ParentActivityActentrance.BListItem.ValueItem>) : KnowledgeItem() {
        override fun getItemType(): Int {
            return 9
        }

        override fun getPriority(): Int {
            return 80
        }
    }

    // 资讯列表
    class ArticleListItem(val listItem: KsnapiArticleList.ListItem) : KnowledgeItem() {

        override fun getItemType(): Int {
            return 8
        }

        override fun getPriority(): Int {
            return 70
        }
    }

    // 资讯卡片
    class ArticleCardItem(val listItem: KsnapiArticleList.ListItem) : KnowledgeItem() {

        override fun getItemType(): Int {
            return 7
        }

        override fun getPriority(): Int {
            return 70
        }
    }

    // 横幅
    class AdKnowledgeItem(val adItem: AdItem) : KnowledgeItem() {

        override fun getItemType(): Int {
            // A metaType of 10010 selects view type 2 and any other value selects 11, so one class
            // serves two layouts.
            return if (adItem.metaType == 10010)
                2
            else
                11
        }

        override fun isValueList(): Boolean {
            return true
        }

        override fun getPriority(): Int {
            return 20
        }
    }

    // 标题
    class TitleItem(val title: String) : KnowledgeItem() {

        override fun getItemType(): Int {
            return 6
        }

        override fun getPriority(): Int {
            return 60
        }
    }

    // ADX 广告
    class AdxAdKnowledgeItem(val adxAdItem: ADXAdItem) : KnowledgeItem() {
        override fun getItemType(): Int {
            return 18
        }

        override fun isValueList(): Boolean {
            return true
        }

        override fun getPriority(): Int {
            // 90 is the highest priority in the hierarchy, so this item sorts after every other
            // kind.
            return 90
        }
    }

}
