/*
 * Holds one function entry's title, image source, jiaobiao strings, jump URL, login flag and click
 * listener as mutable values.
 */
package com.baidu.homework.activity.user.user_tab.func

import android.view.View

data class UserKeyFuncItem(
    var id: Long = 0L,
    var title: String = "",
    var drawableResId: Int = 0,
    var imgUrl: String = "",
    var jiaobiaotext: String = "",
    var jiaobiaoBadge: String = "",
    var jiaobiaoIsShow: String = "0",
    var jumpUrl: String = "",
    var onClickListener: View.OnClickListener,
    var needLogin: String = "0",
)
