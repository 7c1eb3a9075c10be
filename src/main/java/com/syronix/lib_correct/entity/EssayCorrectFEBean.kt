/*
 * Serializable set of parameters for the correction result page; CorrectResultFragment.newInstance
 * sends it to the page as JSON in the URL.
 */
package com.syronix.lib_correct.entity

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

class EssayCorrectFEBean : Serializable, INoProguard {
    var files: ArrayList<String> = ArrayList()
    var sid: String = ""
    var images: List<ImageItem> = ArrayList()
    var referer: String? = ""
    var order = 1
    var searchType = 9
    var hasArticlePolish = 0
    var ocrId = ""

    var isExampleGuide = false
}
