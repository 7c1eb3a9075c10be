/*
 * Holds one practice question as a serializable value, with empty-string and zero defaults so it
 * can be built with no arguments; only strokesNum may be null.
 */
package com.dradenor.parent.activity.practice.main

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class QuestionModel(
    var tid: String = "",
    var type: Int = 0,
    var question: String = "",
    var answer: String = "",
    var multiAnswer: String = "",
    var strokesNum: List<Int>? = null,
    var voiceUrl: String = ""
) : Serializable, INoProguard {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
