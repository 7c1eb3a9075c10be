/*
 * Maps the integer codes of recommended practice cards to enum constants. Each constant keeps its
 * own code in recommendType, so a code can be converted in both directions.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

import com.meituan.robust.ChangeQuickRedirect

enum class CardType(val recommendType: Int) {
    CARD_TYPE_MODULE_TITLE(0), CARD_TYPE_BANNER(1), CARD_TYPE_PRACTICE_CALENDER(2), CARD_TYPE_EXERCISING(3), CARD_TYPE_Q_TYPE(4), CARD_TYPE_HISTORY(5), CARD_TYPE_TEXTBOOK(6), UNKONWN(-1);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Any code outside 0 to 6, such as -1 or 7, yields UNKONWN rather than throwing; for
         * example, 4 gives CARD_TYPE_Q_TYPE.
         */
        fun getType(i: Int): CardType {
            return when (i) {
                0 -> CARD_TYPE_MODULE_TITLE
                1 -> CARD_TYPE_BANNER
                2 -> CARD_TYPE_PRACTICE_CALENDER
                3 -> CARD_TYPE_EXERCISING
                4 -> CARD_TYPE_Q_TYPE
                5 -> CARD_TYPE_HISTORY
                6 -> CARD_TYPE_TEXTBOOK
                else -> UNKONWN
            }
        }
    }
}
