package sug

import com.baidu.homework.common.net.model.v1.Association

/**
 * A suggestion under the AI input box (AiBottomSugView): the suggested words, their id, and the
 * ranges to highlight (inclusive ends).
 */
data class AiSugItem(
    val content: String,
    val id: String,
    val highlightList: List<Association.ListItem.HighlightItem>?
)
