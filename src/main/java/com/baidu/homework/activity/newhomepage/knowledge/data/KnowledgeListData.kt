/*
 * Models each knowledge home page card as one subclass of a sealed, comparable base. Each subclass
 * reports a view type from ItemType, a sort key from KnowledgeItemPriority and a distinct flag.
 * Subclasses wrap the network models or ad items they show, and two of them also hold a mutable
 * flag (isImpInit, isReported) that stays with the item. Ordering goes by priority alone, and both
 * compareTo and the ad item's itemType first let the Robust PatchProxy supply the answer.
 */
package com.baidu.homework.activity.newhomepage.knowledge.data

import com.baidu.homework.common.net.model.v1.KsnapiArticleList
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.common.net.model.v1.Vip_knowledge
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.imp.splash.nativ.AdItem
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2

sealed class KnowledgeListData : Comparable<KnowledgeListData> {

    /**
     * False by default. Every subclass except the single image, multi image and title rows
     * overrides it to true.
     */
    open val isDistinct: Boolean
        get() = false
    abstract val itemType: Int
    abstract val priority: Int

    /**
     * Ascending priority: study data (10) against an ad item (20) gives -10, so study data sorts
     * first. Distinct objects with equal priority compare as 0, so this ordering does not agree
     * with equals. The subtraction cannot overflow while priorities stay in the current 10 to 90
     * range.
     */
    override fun compareTo(other: KnowledgeListData): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 6133,
            arrayOf<Class<*>>(KnowledgeListData::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) return result.result as Int
        return priority - other.priority
    }

    class SingleImageItem(val item: KsnapiArticleList.ListItem) : KnowledgeListData() {
        override val itemType: Int
            get() = ItemType.HOME_SINGLE_IMAGE_TYPE
        override val priority: Int
            get() = KnowledgeItemPriority.HOME_SINGLE_IMAGE_ITEM_PRIORITY

    }

    class MultiImageItem(val item: KsnapiArticleList.ListItem) : KnowledgeListData() {
        override val itemType: Int
            get() = ItemType.HOME_MULTI_IMAGE_TYPE
        override val priority: Int
            get() = KnowledgeItemPriority.HOME_MULTI_IMAGE_ITEM_PRIORITY

    }

    class HomeTitleItem(val title: String) : KnowledgeListData() {
        override val itemType: Int
            get() = ItemType.HOME_TITLE_ITEM_TYPE
        override val priority: Int
            get() = KnowledgeItemPriority.HOME_TITLE_ITEM_PRIORITY

    }

    /**
     * Ad card at priority 20 whose view type depends on the ad. isImpInit starts false and is a
     * mutable flag that this class never reads.
     */
    class HomeIMPItem(
        val adItem: AdItem,
        var isImpInit: Boolean = false,
    ) :
        KnowledgeListData() {
        override val itemType: Int
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    6135,
                    arrayOf<Class<*>>(),
                    Int::class.javaPrimitiveType
                )
                if (result.isSupported) return result.result as Int
                // An ad with metaType 10010 reports type 2, and any other metaType reports 11. The
                // getter works this out again on each read instead of storing it.
                return if (adItem.metaType == 10010) {
//                    metaType 为 10010 时使用 HOME_IMP_ITEM_TYPE，否则使用原生类型
                    ItemType.HOME_IMP_ITEM_TYPE
                } else {
                    ItemType.HOME_IMP_ITEM_NATIVE_TYPE
                }
            }
        override val priority: Int
            get() = KnowledgeItemPriority.HOME_IMP_ITEM_PRIORITY
        override val isDistinct: Boolean = true

    }

    /**
     * Second ad card, always type 18 whatever its metaType, and last in the order at priority 90.
     */
    class KnowledgeBottomImpItem(val adItem: AdItem) :
        KnowledgeListData() {
        override val itemType: Int
            get() = ItemType.HOME_IMP_BOTTOM_ITEM_TYPE
        override val priority: Int
            get() = KnowledgeItemPriority.HOME_BOTTOM_IMP_ITEM_PRIORITY
        override val isDistinct: Boolean = true

    }

    /**
     * The middle and bottom banners wrap the same ValueItem list. Only their type (3 vs 9) and
     * priority (29 vs 80) differ, so this one sorts among the tool cards and the bottom one sorts
     * after the article rows at 70.
     */
    class MiddleBannerItem(val list: List<ParentActivityActentrance.BListItem.ValueItem>) : KnowledgeListData() {
        override val itemType: Int
            get() = ItemType.HOME_MIDDLE_BANNER_TYPE
        override val priority: Int
            get() = KnowledgeItemPriority.HOME_MIDDLE_BANNER_ITEM_PRIORITY
        override val isDistinct: Boolean = true

    }

    class BottomBannerItem(val list: List<ParentActivityActentrance.BListItem.ValueItem>) : KnowledgeListData() {
        override val itemType: Int
            get() = ItemType.HOME_BOTTOM_BANNER_TYPE
        override val priority: Int
            get() = KnowledgeItemPriority.HOME_BOTTOM_BANNER_ITEM_PRIORITY
        override val isDistinct: Boolean = true

    }

    class StudyDataItem(val studyData: KsnapiHomeIndexV2.LearnIcons) : KnowledgeListData() {
        override val itemType: Int
            get() = ItemType.HOME_STUDY_DATA
        override val priority: Int
            get() = KnowledgeItemPriority.HOME_STUDY_DATA_ITEM_PRIORITY
        override val isDistinct: Boolean = true

    }

    class KnowledgeToolsItem(val toolsData: KsnapiHomeIndexV2.ToolIcons) : KnowledgeListData() {
        override val itemType: Int
            get() = ItemType.HOME_KNOWLEDGE_TOOLS
        override val priority: Int
            get() = KnowledgeItemPriority.HOME_TOOLS_ITEM_PRIORITY
        override val isDistinct: Boolean = true
    }

    /**
     * Both listening cards accept a null Vip_knowledge, so code that draws them must handle a
     * missing payload. The newer card sorts at 30, ahead of this one at 35.
     */
    class KnowledgeListenerAndStudyItem(val knowledgeListenerData: Vip_knowledge?) : KnowledgeListData() {
        override val itemType: Int
            get() = ItemType.HOME_LISTEN_AND_STUDY
        override val priority: Int
            get() = KnowledgeItemPriority.HOME_LISTENER_STUDY_ITEM_PRIORITY
        override val isDistinct: Boolean = true
    }

    class NewListenerStudyItem(val knowledgeListenerData: Vip_knowledge?) : KnowledgeListData() {
        override val itemType: Int
            get() = ItemType.HOME_NEW_LISTEN_STUDY
        override val priority: Int
            get() = KnowledgeItemPriority.HOME_NEW_LISTENER_STUDY_ITEM_PRIORITY
        override val isDistinct: Boolean = true
    }

    class KnowledgePoemItem(val poemData: KnowledgePoemData) : KnowledgeListData() {
        override val itemType: Int
            get() = ItemType.HOME_POEM_ITEM_TYPE
        override val priority: Int
            get() = KnowledgeItemPriority.HOME_POEM_ITEM_PRIORITY
        override val isDistinct: Boolean = true
    }

    class KnowledgeLogicTrainItem(val logicTrainData: KnowledgeLogicTrainData) : KnowledgeListData() {
        override val itemType: Int
            get() = ItemType.HOME_LOGIC_TRAIN_ITEM_TYPE
        override val priority: Int
            get() = KnowledgeItemPriority.HOME_LOGIC_TRAIN_ITEM_PRIORITY
        override val isDistinct: Boolean = true
    }

    /**
     * isReported has no default, so every caller must pass it. It is a mutable flag kept on the
     * item, apart from the cartoon data.
     */
    class KnowledgePinyinItem(
        val knowledgeCartoon: KsnapiHomeIndexV2.KnowledgeCartoon,
        var isReported: Boolean,
    ) : KnowledgeListData() {
        override val itemType: Int
            get() = ItemType.HOME_PINYIN
        override val priority: Int
            get() = KnowledgeItemPriority.HOME_PINYIN_PRIORITY
        override val isDistinct: Boolean = true
    }

    /**
     * Read by the PatchProxy calls in compareTo and HomeIMPItem.itemType. Nested classes reach it
     * through this enclosing companion.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
