/*
 * Holds nine compile-time string constants, "1" through "9", in a companion object, each named
 * after a bind, register, account or user-card source.
 */
package com.baidu.homework.activity.newhomepage.utils

class Statis {

    companion object {
        const val BIND_DIALOG: String = "1"
        const val THIRD_REGISTER: String = "2"
        const val ACCOUNT_SAFE: String = "3"
        const val USER_CARD: String = "4"
        const val BIND_DIALOG_MY: String = "5"
        const val BIND_DIALOG_HOME: String = "6"
        const val BIND_DIALOG_HOME_LEFT: String = "7"
        const val BIND_OTHER_NA: String = "8"
        const val BIND_OTHER_FE: String = "9"
    }

}
