/*
 * Replaces the header's hints with the response's list; a null or empty list leaves the list
 * empty, so refreshHints falls back to the placeholder.
 */
package home.header

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.SearchSubmitHintWord

class SearchHintResponseListener(val header: HeaderBar) : NetRequest.ResponseListener<SearchSubmitHintWord>() {

    override fun onResponse(response: SearchSubmitHintWord) {
        val hints = header.hints
        hints.clear()
        if (response.nHints != null && response.nHints.size > 0) {
            hints.addAll(response.nHints)
            HeaderBar.refreshHints(header)
        } else {
            hints.clear()
            HeaderBar.refreshHints(header)
        }
    }

}
