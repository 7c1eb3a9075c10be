/*
 * Describes one home-page card by id, style code, title, jump type and link. Strings default to
 * empty and ints to zero, so no field is null.
 */
package com.baidu.homework.activity.newhomepage.a_home.bean

import java.io.Serializable

class ModelInfo: Serializable {
    var modelId: String = ""//id
        set(value) {
            field = value
        }

    var modelStyle: Int = 0//卡片样式

    var title: String =""//标题
        set(value) {
            field = value
        }

    var moreType: Int = 0//跳转类型

    var linkUrl: String = ""//其他卡片的链接
        set(value) {
            field = value
        }

}
