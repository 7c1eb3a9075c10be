package translate.page

/**
 * 翻译方向
 */
enum class TranslateDirection { ENGLISH_TO_CHINESE, CHINESE_TO_ENGLISH }
