/*
 * Kinds of practice pop-up tip: a smaller type wins priority, netStr is sent when a tip is read,
 * and popTxtStr holds its text.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag

enum class PopType(val type: Int, val netStr: String) {
    POP_WRONG_NOTICE(1,"review_plan"),
    POP_RECENT_PRACTICE(2,"user_exercising"),
    POP_ENGLISH_PRACTICE(3,"questionType"),
    POP_HISTORY_PRACTICE(4,"pointEmphasis"),
    ;
    var popTxtStr: String = ""
        set(value) {
            field = value
        }
}
