package store

/**
 * The AI writing panel's choices (AiBottomWriteView): for Chinese compositions a word count and a
 * theme, for English writing a word count. Each entry holds its options ("list") and the index of
 * the chosen one ("index"), which the panel updates in place and reads back when it reopens.
 */
object AiDataStore {
    val data: MutableMap<String, Any> = mutableMapOf(
        "YU_DATA" to mutableMapOf<String, Any>(
            "NUM" to mutableMapOf<String, Any>("index" to 0, "list" to arrayListOf("不限字数", "300字", "400字", "500字", "600字", "800字")),
            "THEME" to mutableMapOf<String, Any>("index" to 0, "list" to arrayListOf("不限主题", "写人", "记事", "写景", "状物", "想象"))
        ),
        "EN_DATA" to mutableMapOf<String, Any>(
            "NUM" to mutableMapOf<String, Any>("index" to 0, "list" to arrayListOf("不限词数", "50词", "80词", "100词", "120词"))
        )
    )

    /** The chosen word count of "YU_DATA" or "EN_DATA"; 0 when none is stored. */
    fun indexOf(key: String): Int = chosen(key, "NUM")

    /** The chosen Chinese composition theme; 0 when none is stored. */
    fun themeIndex(): Int = chosen("YU_DATA", "THEME")

    private fun chosen(key: String, nestedKey: String): Int =
        ((data[key] as? Map<*, *>)?.get(nestedKey) as? Map<*, *>)?.get("index") as? Int ?: 0
}
