/*
 * Lists three capture modes: translating a picture, looking up a word, or reading a book.
 */
package com.homework.translate.model

import com.meituan.robust.ChangeQuickRedirect

enum class TakePictureMode {
    TAKE_PICTURE_TRANSLATE,
    TAKE_PICTURE_WORD,
    TAKE_PICTURE_BOOK_READ;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
