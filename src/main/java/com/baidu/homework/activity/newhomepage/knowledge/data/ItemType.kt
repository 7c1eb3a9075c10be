/*
 * Int view-type tags for home page cards, returned by the itemType getters in KnowledgeListData.
 * The ad card chooses between HOME_IMP_ITEM_TYPE and HOME_IMP_ITEM_NATIVE_TYPE by its metaType.
 */
package com.baidu.homework.activity.newhomepage.knowledge.data

object ItemType {
    const val HOME_IMP_ITEM_TYPE = 2
    const val HOME_MIDDLE_BANNER_TYPE = 3
    const val HOME_SINGLE_IMAGE_TYPE = 7
    const val HOME_MULTI_IMAGE_TYPE = 8
    const val HOME_BOTTOM_BANNER_TYPE = 9
    const val HOME_IMP_ITEM_NATIVE_TYPE = 11
    const val HOME_STUDY_DATA = 12
    const val HOME_KNOWLEDGE_TOOLS = 13
    const val HOME_LISTEN_AND_STUDY = 14
    const val HOME_POEM_ITEM_TYPE = 15
    const val HOME_LOGIC_TRAIN_ITEM_TYPE = 16
    const val HOME_PINYIN = 17
    const val HOME_IMP_BOTTOM_ITEM_TYPE = 18
    /**
     * Declared out of numeric order, and every value here is unique, so check the whole list
     * before adding a new one.
     */
    const val HOME_TITLE_ITEM_TYPE = 6
    const val HOME_NEW_LISTEN_STUDY = 19
}
// 首页内容Type定义
