/*
 * Turns a Practice_found_indexv3 response into a flat list of PracticeCardItem rows.
 * buildSortedMap orders the response's card groups by their position field. buildCards then walks
 * those groups in ascending order and hands each one to its add method. Each add method drops its
 * group when the group's list is too short, inserts a module title row when topBar is non-empty,
 * and then appends one or more card rows. Rows that carry a popType notify PracticePopView as they
 * are constructed, so the pop state is reset before the walk starts.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

import com.baidu.homework.common.net.model.v1.Practice_found_indexv3
import java.util.TreeMap

class PracticeCardBuilder {

    fun buildCards(data: Practice_found_indexv3): ArrayList<PracticeCardItem> {
        val listItems = ArrayList<PracticeCardItem>()
        val sortedMap = buildSortedMap(data)
        // This reset must come before any row is built, because each PracticeCardItem created with
        // a popType calls PracticePopView.showPop from its init.
        PracticePopView.currentPopType = null

        // card_banner is also in the map but matches no branch, so it takes part in the ordering
        // and adds no row.
        for (value in sortedMap.values) {
            when (value) {
                is Practice_found_indexv3.Card_practice_items -> addPracticeCard(value, listItems)
                is Practice_found_indexv3.Card_user_exercising_items -> addExercisingCard(value, listItems)
                is Practice_found_indexv3.Card_textbook_qtype_items -> addQtypeCard(value, listItems)
                is Practice_found_indexv3.Card_history_pointEmphasis_items -> addHistoryCard(value, listItems)
                is Practice_found_indexv3.Card_textbook_items -> addTextbookCard(value, listItems)
            }
        }

        return listItems
    }

    @Suppress("LocalVariableName")
    private fun addPracticeCard(cardPracticeItems: Practice_found_indexv3.Card_practice_items, listItems: ArrayList<PracticeCardItem>) {
        val studyList = cardPracticeItems.resources.studyList
        if (studyList.isNullOrEmpty()) return
        // showTopBar on the card row is true only when a title row was inserted directly above it.
        var titleStatus = !cardPracticeItems.topBar.isNullOrEmpty()
        if (titleStatus) {
            addModuleTitle(listItems, cardPracticeItems.topBar, cardPracticeItems.topBarIcon)
        }
        // Each row built with a popType triggers showPop at once, so rows are built in the same
        // order as the sorted groups.
        listItems.add(PracticeCardItem(
            type = CardType.CARD_TYPE_PRACTICE_CALENDER,
            data = cardPracticeItems,
            showTopBar = titleStatus,
            popType = PopType.POP_WRONG_NOTICE,
            popTxt = cardPracticeItems.resources.tips
        ))
    }

    @Suppress("LocalVariableName")
    private fun addExercisingCard(cardUserExercisingItems: Practice_found_indexv3.Card_user_exercising_items, listItems: ArrayList<PracticeCardItem>) {
        val exerList = cardUserExercisingItems.resources.exerList
        if (exerList.isNullOrEmpty()) return
        var titleStatus = !cardUserExercisingItems.topBar.isNullOrEmpty()
        if (titleStatus) {
            addModuleTitle(listItems, cardUserExercisingItems.topBar, cardUserExercisingItems.topBarIcon)
        }

        listItems.add(PracticeCardItem(
            type = CardType.CARD_TYPE_EXERCISING,
            data = cardUserExercisingItems,
            showTopBar = titleStatus,
            popType = PopType.POP_RECENT_PRACTICE,
            popTxt = cardUserExercisingItems.resources.tips
        ))
    }

    @Suppress("LocalVariableName")
    private fun addQtypeCard(cardTextbookQtypeItems: Practice_found_indexv3.Card_textbook_qtype_items, listItems: ArrayList<PracticeCardItem>) {
        val chapters = cardTextbookQtypeItems.resources.chapters
        // With fewer than three chapters the whole group is dropped, title included, because this
        // check runs before addModuleTitle.
        if (chapters.size < 3) return
        var titleStatus = !cardTextbookQtypeItems.topBar.isNullOrEmpty()
        if (titleStatus) {
            addModuleTitle(listItems, cardTextbookQtypeItems.topBar, cardTextbookQtypeItems.topBarIcon)
        }

        // count is the number of non-title rows already in the list. For example, with a title, a
        // practice row, another title and an exercising row in place, count is 2.
        val count = listItems.count { item -> item.type != CardType.CARD_TYPE_MODULE_TITLE }
        listItems.add(PracticeCardItem(
            type = CardType.CARD_TYPE_Q_TYPE,
            data = cardTextbookQtypeItems,
            showTopBar = titleStatus,
            popType = PopType.POP_ENGLISH_PRACTICE,
            popTxt = cardTextbookQtypeItems.resources.tips,
            count = count
        ))
    }

    @Suppress("LocalVariableName")
    private fun addHistoryCard(emphasisItems: Practice_found_indexv3.Card_history_pointEmphasis_items, listItems: ArrayList<PracticeCardItem>) {
        val historyPointList = emphasisItems.resources.historyPointList
        // With fewer than two history points the group and its title are skipped.
        if (historyPointList.size < 2) return
        var titleStatus = !emphasisItems.topBar.isNullOrEmpty()
        if (titleStatus) {
            addModuleTitle(listItems, emphasisItems.topBar, emphasisItems.topBarIcon)
        }

        val count = listItems.count { item -> item.type != CardType.CARD_TYPE_MODULE_TITLE }
        listItems.add(PracticeCardItem(
            type = CardType.CARD_TYPE_HISTORY,
            data = emphasisItems,
            showTopBar = titleStatus,
            popType = PopType.POP_HISTORY_PRACTICE,
            popTxt = emphasisItems.resources.tips,
            count = count
        ))
    }

    @Suppress("LocalVariableName")
    private fun addTextbookCard(cardTextbookItems: Practice_found_indexv3.Card_textbook_items, listItems: ArrayList<PracticeCardItem>) {
        val chapters = cardTextbookItems.resources.chapters
        if (chapters.isNullOrEmpty()) return
        var titleStatus = !cardTextbookItems.topBar.isNullOrEmpty()
        if (titleStatus) {
            addModuleTitle(listItems, cardTextbookItems.topBar, cardTextbookItems.topBarIcon)
        }

        val count = listItems.count { item -> item.type != CardType.CARD_TYPE_MODULE_TITLE }
        // Each chapter becomes its own row, indexed count + i. For example, with count 3, three
        // chapters get 3, 4 and 5.
        cardTextbookItems.resources.chapters.forEachIndexed { i, it ->
            if (titleStatus) {
                listItems.add(PracticeCardItem(
                    type = CardType.CARD_TYPE_TEXTBOOK,
                    data = it,
                    showTopBar = true,
                    count = count + i
                ))
                // Only the first chapter row is flagged with showTopBar. Later rows keep the
                // default false.
                titleStatus = false
            } else listItems.add(PracticeCardItem(
                type = CardType.CARD_TYPE_TEXTBOOK,
                data = it,
                count = count + i
            ))
        }

    }

    /**
     * Title rows have no popType, so they never call showPop, and the count calculations skip
     * them.
     */
    private fun addModuleTitle(listItems: ArrayList<PracticeCardItem>, topBar: String, topBarIcon: String) {
        listItems.add(
            PracticeCardItem(
                type = CardType.CARD_TYPE_MODULE_TITLE,
                data = Any(),
                showTopBar = false,
                moduleTitle = topBar,
                moduleImgUrl = topBarIcon
            ))
    }


    private fun buildSortedMap(data: Practice_found_indexv3): TreeMap<Long, Any> {
        // Groups whose positions compare as equal share one key, so the later put replaces the
        // earlier one. For example, practice and banner both at position 3 leave only the banner,
        // which then adds nothing.
        val treeMap = TreeMap<Long, Any>(Comparator { position1, position2 ->
            compareKeys(position1, position2)
        })

        treeMap[data.card_practice_items.position] = data.card_practice_items
        treeMap[data.card_banner.position] = data.card_banner
        treeMap[data.card_textbook_qtype_items.position] = data.card_textbook_qtype_items
        treeMap[data.card_user_exercising_items.position] = data.card_user_exercising_items
        treeMap[data.card_history_pointEmphasis_items.position] = data.card_history_pointEmphasis_items
        treeMap[data.card_textbook_items.position] = data.card_textbook_items

        return treeMap
    }

    companion object {
        private fun compareKeys(position1: Long, position2: Long): Int {
            return (position1 - position2).toInt()
        }
    }
}
