package h0

import com.zhihu.matisse.community.preview.CommunityMultiPreviewActivity
import com.zhihu.matisse.internal.entity.Item

/**
 * Handles the clicks of the multi-preview's gallery strip: the add cell goes back to the picker
 * (as back does, with the edited list), a photo cell opens that photo in the pager.
 */
class PreviewHolder(@JvmField val type: Int) {
    var activity: CommunityMultiPreviewActivity? = null

    fun addClick() {
        activity?.onBackPressed()
    }

    fun onItemClicked(item: Item?, position: Int) {
        activity?.getViewPager()?.currentItem = position
    }
}
