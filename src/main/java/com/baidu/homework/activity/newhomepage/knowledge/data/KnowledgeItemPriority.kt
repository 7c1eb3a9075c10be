/*
 * Sort keys for home page cards: KnowledgeListData.compareTo subtracts them, so a lower number
 * sorts earlier. Study data at 10 comes first and the bottom ad item at 90 comes last.
 */
package com.baidu.homework.activity.newhomepage.knowledge.data

object KnowledgeItemPriority {
    const val HOME_IMP_ITEM_PRIORITY = 20
    const val HOME_TOOLS_ITEM_PRIORITY = 25
    const val HOME_MIDDLE_BANNER_ITEM_PRIORITY = 29
    const val HOME_NEW_LISTENER_STUDY_ITEM_PRIORITY = 30
    const val HOME_PINYIN_PRIORITY = 31
    const val HOME_POEM_ITEM_PRIORITY = 32
    const val HOME_LOGIC_TRAIN_ITEM_PRIORITY = 33
    const val HOME_LISTENER_STUDY_ITEM_PRIORITY = 35
    const val HOME_STUDY_DATA_ITEM_PRIORITY = 10
    const val HOME_BOTTOM_BANNER_ITEM_PRIORITY = 80
    const val HOME_TITLE_ITEM_PRIORITY = 60
    /**
     * Single and multi image items share 70, so compareTo returns 0 between them and the sort
     * alone decides their order.
     */
    const val HOME_SINGLE_IMAGE_ITEM_PRIORITY = 70
    const val HOME_MULTI_IMAGE_ITEM_PRIORITY = 70
    const val HOME_BOTTOM_IMP_ITEM_PRIORITY = 90
}
// 首页卡片优先级
