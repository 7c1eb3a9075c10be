package com.baidu.homework.activity.search.helper.errorbook

/**
 * The error-book tip waiting to be shown on the result page: the book's tag and the page it opens.
 * The page shows it once and clears it.
 */
class ErrorBookTipStore private constructor() {
    var tagName: String = ""
    var jumpUrl: String = ""

    fun clear() {
        tagName = ""
        jumpUrl = ""
    }

    companion object {
        private val store = ErrorBookTipStore()

        fun getInstance(): ErrorBookTipStore = store
    }
}
