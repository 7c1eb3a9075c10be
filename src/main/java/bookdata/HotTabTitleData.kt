package bookdata

/**
 * 功能：热门 Tab 标题数据模型
 *
 * 参数：
 * - title：标题文字
 * - titlePicUrl：标题图片 URL
 * - iconUrl：图标 URL
 * - textPicUrl：文字图片 URL
 * - index：索引
 */
data class HotTabTitleData(
    val title: String?,
    val titlePicUrl: String?,
    val iconUrl: String?,
    val textPicUrl: String?,
    val index: Int,
)
