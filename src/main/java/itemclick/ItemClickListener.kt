package itemclick

import android.view.View
import app.ui4.ActivityUtils
import com.baidu.homework.common.net.model.v1.KsnapiArticleList
import com.baidu.homework.feature.home.pages.feed.article.holder.EBaseFeedsHolder
import com.syronix.imp.splash.ADXClickHelper

/**
 * Click on an article row of the article feed (type 0: payload the row's item, extra its holder):
 * logs the title and, when the item has a location, hands it to the ADX click helper, as the
 * multi-image row does.
 */
class ItemClickListener(private val type: Int, private val payload: Any?, private val extra: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = payload as KsnapiArticleList.ListItem
        val holder = extra as EBaseFeedsHolder
        holder.logBoxIconTitle23(item.title)
        if (item.location.isNullOrEmpty()) {
            return
        }
        ADXClickHelper.ClickContext(ActivityUtils.findActivity(holder.mContext), 8, item.location).isPreClickHandled()
    }
}
