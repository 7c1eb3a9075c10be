package listener

import android.view.View
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem.BizInfo.UgcBiz
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.index.indexsearch.hotlist.HotCommunityAdapter
import app.stat2.StatisticsLogger
import app.ui4.ActivityUtils

/**
 * A row of the community billboard: the click is logged with the row's title and opens the
 * content's page (its author's avatar and name open the author's page instead).
 */
class HotCommunityClickListener(
    val item: HotWordListItem,
    val adapter: HotCommunityAdapter,
    val community: UgcBiz?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Logged as the other billboards' rows are; the billboard's title stays private to the adapter.
        StatisticsLogger.logEvent("DLF_009", "rank_query", item.title, "gradeId", androidx.constraintlayout.core.parser.StatTextHelper.b())
        SchemeIntentUtils.openUrl(ActivityUtils.findActivity(adapter.context), community?.JumpUrl)
    }
}
