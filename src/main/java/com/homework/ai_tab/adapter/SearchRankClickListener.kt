/*
 * A click logs the clicked content and the current query (null becomes an empty string) under
 * "IOM_370". It then calls adapter.callback with code 0 and the prompt when no targetUrl is set,
 * or code 1 and the targetUrl otherwise, together with the position.
 */
package com.homework.ai_tab.adapter

import android.view.View
import com.baidu.homework.common.net.model.v1.Aisearchtop
import app.support.DebugLogger

class SearchRankClickListener(val rankItem: Aisearchtop.ListItem.RankListItem?,val adapter: AiSearchListAdapter,val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = adapter.callback
        val content = rankItem?.content ?: ""
        var query = adapter.query
        if (query == null) {
            query = ""
        }
        DebugLogger.openAiTab("IOM_370", *arrayOf("clickQuery", content, "queryTab", query))
        if (rankItem?.targetUrl.isNullOrEmpty()) {
            listener?.onResult(0, rankItem?.prompt, position)
        } else {
            listener?.onResult(1, rankItem?.targetUrl, position)
        }
    }
}
