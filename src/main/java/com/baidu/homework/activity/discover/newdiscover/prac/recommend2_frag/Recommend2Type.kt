/*
 * Card kinds in the practice recommend list, each tied to the integer that the data uses.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

enum class Recommend2Type(val recommendType:Int) {
    CARD_TYPE_MODULE_TITLE(0),//模块标题
    CARD_TYPE_BANNER(1),//banner
    CARD_TYPE_PRACTICE_CALENDER(2),//练习日历
    CARD_TYPE_EXERCISING(3), //最近练习片区
    CARD_TYPE_Q_TYPE(4),//创建知识点弹片
    CARD_TYPE_HISTORY(5),//历史练习弹片
    CARD_TYPE_TEXTBOOK(6),//作业盒子
    UNKONWN(-1);

    companion object {
        /**
         * Maps a raw number to its card kind; any value outside 0 to 6, such as 7 or -5, gives
         * UNKONWN.
         */
        fun getType(type:Int): Recommend2Type {
            var resType = Recommend2Type.UNKONWN
            when(type){
                0 -> resType = Recommend2Type.CARD_TYPE_MODULE_TITLE
                1 -> resType = Recommend2Type.CARD_TYPE_BANNER
                2 -> resType = Recommend2Type.CARD_TYPE_PRACTICE_CALENDER
                3 -> resType = Recommend2Type.CARD_TYPE_EXERCISING
                4 -> resType = Recommend2Type.CARD_TYPE_Q_TYPE
                5 -> resType = Recommend2Type.CARD_TYPE_HISTORY
                6 -> resType = Recommend2Type.CARD_TYPE_TEXTBOOK
            }
            return resType
        }
    }
}
