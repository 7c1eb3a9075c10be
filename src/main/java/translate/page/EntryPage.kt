package translate.page

/**
 * 入口
 */
enum class EntryPage {
    CAMERA_PAGE, // 拍照页
    /**
     * Any entry that does not come from the camera page.
     */
    OTHER_PAGE   // 其他入口页
}
