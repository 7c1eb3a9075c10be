/*
 * Turns one Practice_found_indexv3 response into the flat list of StudyRecommendItem2 rows that a
 * recommend page shows. transData sorts the six cards by their position field and hands each card
 * to its own trans method. All of those methods append to the same shared list. A card that passes
 * its size check may first append a module-title row, when its topBar is non-empty, and then its
 * content rows; a card that fails the check adds nothing. Some methods count the non-title rows
 * already in the list, so the order in which cards are appended decides each row's
 * indexWithoutTitle.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

import com.baidu.homework.common.net.model.v1.Practice_found_indexv3
import java.util.TreeMap

class StudyRe2DataManager {

    /**
     * Appends a title row whose data is a bare placeholder Object; the text and optional icon URL
     * are carried in moduleTitle and moduleImgUrl.
     */
    private fun addModuleTitle(list: ArrayList<StudyRecommendItem2>,
                               titleTxt: String,
                               titleImg: String = "") {
        list.add(StudyRecommendItem2(
            Recommend2Type.CARD_TYPE_MODULE_TITLE,
            Object(),
            moduleTitle = titleTxt,
            moduleImgUrl = titleImg
        ))
    }

    // 按position升序排列各卡片
    private fun orderData(data: Practice_found_indexv3): TreeMap<Long, Any> {
        // Keys iterate in ascending position, e.g. banner at 3 and practice at 1 yields practice
        // first; two cards with the same position share one key, so the later put replaces the
        // earlier card.
        val map = TreeMap<Long, Any>(Comparator<Long> { o1, o2 ->
            return@Comparator (o1 - o2).toInt()
        })
        map.put(data.card_practice_items.position, data.card_practice_items)
        map.put(data.card_banner.position, data.card_banner)
        map.put(data.card_textbook_qtype_items.position, data.card_textbook_qtype_items)
        map.put(data.card_user_exercising_items.position, data.card_user_exercising_items)
        map.put(data.card_history_pointEmphasis_items.position, data.card_history_pointEmphasis_items)
        map.put(data.card_textbook_items.position, data.card_textbook_items)
        return map
    }

    private fun transCarBanner(
        data: Practice_found_indexv3.Card_banner,
        list: ArrayList<StudyRecommendItem2>
    ) {
        // With no pictures the banner is dropped entirely, title row included.
        if (data.resources.pic.isNullOrEmpty()) {
            return
        }
        val showTitle = !data.topBar.isNullOrEmpty()
        if (showTitle) {
            addModuleTitle(list, data.topBar, data.topBarIcon)
        }
        // hasModuleTitle records whether a title row was appended directly above this row.
        list.add(StudyRecommendItem2(Recommend2Type.CARD_TYPE_BANNER, data, hasModuleTitle = showTitle))
    }

    private fun transExercising(
        data: Practice_found_indexv3.Card_user_exercising_items,
        list: ArrayList<StudyRecommendItem2>
    ) {
        if (data.resources.exerList.isNullOrEmpty()) {
            return
        }
        val showTitle = !data.topBar.isNullOrEmpty()
        if (showTitle) {
            addModuleTitle(list, data.topBar, data.topBarIcon)
        }
        list.add(
            StudyRecommendItem2(
        Recommend2Type.CARD_TYPE_EXERCISING,
                data,
                hasModuleTitle = showTitle,
                popType = PopType.POP_RECENT_PRACTICE,
                popTxt = data.resources.tips)
            )
    }

    private fun transHistory(
        data: Practice_found_indexv3.Card_history_pointEmphasis_items,
        list: ArrayList<StudyRecommendItem2>) {
        // 过滤数据量不足的情况
        if (data.resources.historyPointList.size < 2) {
            return
        }

        val showTitle = !data.topBar.isNullOrEmpty()
        if (showTitle) {
            addModuleTitle(list, data.topBar, data.topBarIcon)
        }
        // 计算下没有moduleTitle的前置item个数
        var titleCount = 0
        // Counts rows already in the list that are not title rows, e.g. [title, banner, title]
        // gives 1; this card's own title is excluded, so the value is the card's index among
        // non-title rows.
        list.forEach {
            if (it.type != Recommend2Type.CARD_TYPE_MODULE_TITLE) {
                titleCount ++
            }
        }
        list.add(
            StudyRecommendItem2(
                Recommend2Type.CARD_TYPE_HISTORY,
                data,
                hasModuleTitle = showTitle,
                popType = PopType.POP_HISTORY_PRACTICE,
                popTxt = data.resources.tips,
                indexWithoutTitle = titleCount
            )
        )
    }

    private fun transPracticeCalendar(
        data: Practice_found_indexv3.Card_practice_items,
        list: ArrayList<StudyRecommendItem2>
    ) {
        if (data.resources.studyList.isNullOrEmpty()) {
            return
        }
        val showTitle = !data.topBar.isNullOrEmpty()
        if (showTitle) {
            addModuleTitle(list, data.topBar, data.topBarIcon)
        }
        // popType and popTxt are passed so the item's init can report them to the red-point
        // controller.
        list.add(StudyRecommendItem2(
            Recommend2Type.CARD_TYPE_PRACTICE_CALENDER, data, hasModuleTitle = showTitle, popType = PopType.POP_WRONG_NOTICE, popTxt = data.resources.tips)
        )
    }

    private fun transQType(
        data: Practice_found_indexv3.Card_textbook_qtype_items, list: ArrayList<StudyRecommendItem2>
    ) {
        // 过滤数据量不足的情况
        if (data.resources.chapters.size < 3) {
            // Fewer than three chapters drops the card together with its title.
            return
        }

        val showTitle = !data.topBar.isNullOrEmpty()
        if (showTitle) {
            addModuleTitle(list, data.topBar, data.topBarIcon)
        }
        // 计算下没有moduleTitle的前置item个数
        var titleCount = 0
        list.forEach {
            if (it.type != Recommend2Type.CARD_TYPE_MODULE_TITLE) {
                titleCount ++
            }
        }
        list.add(StudyRecommendItem2(
            Recommend2Type.CARD_TYPE_Q_TYPE, data, hasModuleTitle = showTitle, popType = PopType.POP_ENGLISH_PRACTICE, popTxt = data.resources.tips, indexWithoutTitle = titleCount)
        )
    }

    private fun transTextBook(
        data: Practice_found_indexv3.Card_textbook_items,
        list: ArrayList<StudyRecommendItem2>
    ) {
        if (data.resources.chapters.isNullOrEmpty()) {
            return
        }
        var showTitle = !data.topBar.isNullOrEmpty()
        if (showTitle) {
            addModuleTitle(list, data.topBar, data.topBarIcon)
        }
        // 计算下没有moduleTitle的前置item个数
        var titleCount = 0
        // Counted once before any chapter is appended, so each chapter row adds its own index to
        // this base.
        list.forEach {
            if (it.type != Recommend2Type.CARD_TYPE_MODULE_TITLE) {
                titleCount ++
            }
        }
        // 只有第一个章节带moduleTitle标记
        data.resources.chapters.forEachIndexed { index, resources ->
            if (showTitle) {
                // Clearing showTitle leaves only chapter 0 marked; with titleCount 1 and two
                // chapters the rows get indexWithoutTitle 1 and 2.
                list.add(
                    StudyRecommendItem2(
                        Recommend2Type.CARD_TYPE_TEXTBOOK, resources, hasModuleTitle = true, indexWithoutTitle = index + titleCount)
                )
                showTitle = false
            } else {
                list.add(
                    StudyRecommendItem2(
                        Recommend2Type.CARD_TYPE_TEXTBOOK, resources, indexWithoutTitle = index + titleCount)
                )
            }
        }
    }

    /**
     * A new list is built on every call; setUniqueType(null) runs before any item is constructed,
     * because each item with a popType calls filterUniqueType from its init during this loop.
     */
    fun transData(data: Practice_found_indexv3): ArrayList<StudyRecommendItem2> {
        val list = arrayListOf<StudyRecommendItem2>()
        val orderedData = orderData(data)
        Recommend2RedPointController.setUniqueType(null)

        for (item in orderedData) {
            val cardItem = item.value
            // Each card class has exactly one branch; a value of any other type matches none and
            // adds no rows.
            when (cardItem) {
                is Practice_found_indexv3.Card_practice_items -> transPracticeCalendar(cardItem, list)
                is Practice_found_indexv3.Card_banner -> transCarBanner(cardItem, list)
                is Practice_found_indexv3.Card_user_exercising_items -> transExercising(cardItem, list)
                is Practice_found_indexv3.Card_textbook_qtype_items -> transQType(cardItem, list)
                is Practice_found_indexv3.Card_history_pointEmphasis_items -> transHistory(cardItem, list)
                is Practice_found_indexv3.Card_textbook_items -> transTextBook(cardItem, list)
            }
        }
        return list
    }
}
