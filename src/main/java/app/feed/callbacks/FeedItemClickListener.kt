package app.feed.callbacks

import android.view.View
import com.baidu.homework.common.net.model.v1.KsnapiArticleList
import com.baidu.homework.feature.home.pages.education.ScienceContentAdapter

/**
 * Click on a single-image science item: opens the item's location through the adapter, as
 * AidsClickListener does for the three-image item.
 */
class FeedItemClickListener(
    private val adapter: ScienceContentAdapter,
    private val item: KsnapiArticleList.ListItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        ScienceContentAdapter.reportAdxClick(adapter, item.location)
    }
}
