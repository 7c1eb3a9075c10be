/*
 * Lists the three camera capture modes: translate, word and book read.
 */
package translate.page

/**
 * 拍照模式
 */
enum class TakePictureMode {
    TAKE_PICTURE_TRANSLATE, // 拍照翻译
    TAKE_PICTURE_WORD,
    TAKE_PICTURE_BOOK_READ
}
