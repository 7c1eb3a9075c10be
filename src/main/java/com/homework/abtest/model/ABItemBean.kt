package com.homework.abtest.model

/**
 * One AB-test item as the server hands it out: its key, the kind of its value (the callers compare
 * it with "1", "2", "4", "5") and the value itself, which may be missing.
 */
data class ABItemBean(
    var key: String = "",
    var type: String = "",
    var value: String? = null
)
