package listeners

import android.text.TextUtils
import android.view.View
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.PageRoute
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.index.indexsearch.IndexSearchWebViewActivity
import com.baidu.homework.index.indexsearch.hotlist.HotWordPaperAdapter
import app.stat2.StatisticsLogger
import java.net.URLEncoder

/**
 * A row of the paper billboard (kind 0, the only kind built), handled as the rows of the subject
 * and book billboards are: the click is logged with the billboard's title, then jumpType 0
 * searches for the title, jumpType 1 follows jumpUrl and any other type only logs.
 */
class PaperHotWordClickListener(
    val kind: Int,
    val item: Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem,
    val adapter: HotWordPaperAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // When the title is empty, jumpUrl is logged instead.
        val word = if (TextUtils.isEmpty(item.title)) item.jumpUrl else item.title
        StatisticsLogger.logEvent("DLF_009", "ranking", adapter.title, "rank_query", word, "gradeId", androidx.constraintlayout.core.parser.StatTextHelper.b())
        val context = adapter.context
        if (item.jumpType == 0L) {
            val query = URLEncoder.encode(item.title ?: "", "UTF-8")
            val now = System.currentTimeMillis()
            val url = AppEnvironment.toH5Url(PageRoute.ZYB_TEXT_SEARCH.getHybridUrl() + "&searchClickTime=" + now + "&from=native&dasousource=hotword&SupportKeyBoard=1&content=" + query)
            context.startActivity(IndexSearchWebViewActivity.createIntent(context, url))
        } else if (item.jumpType == 1L && !TextUtils.isEmpty(item.jumpUrl)) {
            // Nothing starts if the scheme cannot be parsed into an intent.
            SchemeIntentUtils.parseSchemeIntent(context, item.jumpUrl)?.let { context.startActivity(it) }
        }
    }
}
