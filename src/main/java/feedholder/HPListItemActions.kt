package feedholder

import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage

/**
 * What a home feed row asks of its list: refresh the row's content, or load a recommendation from
 * the row's recExt.
 */
interface HPListItemActions {
    fun onRefreshRequested(position: Int, contentId: String)

    fun onRecExtSelected(contentId: String, position: Int, recExt: UgcstationFeedV2Homepage.ContentListItem.RecExt)
}
