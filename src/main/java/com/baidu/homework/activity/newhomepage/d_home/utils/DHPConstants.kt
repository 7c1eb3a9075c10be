/*
 * Holds one string key whose value equals its own name.
 */
package com.baidu.homework.activity.newhomepage.d_home.utils

object DHPConstants {
    const val DHP_LOAD_MORE_STATUS = "DHP_LOAD_MORE_STATUS"
}
