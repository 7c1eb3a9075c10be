/*
 * Gives the two translation directions, English to Chinese and Chinese to English.
 */
package com.homework.translate.model

import com.meituan.robust.ChangeQuickRedirect

enum class TranslateDirection {
    ENGLISH_TO_CHINESE,
    CHINESE_TO_ENGLISH;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
