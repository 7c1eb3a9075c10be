/*
 * On a failed hint request, empties the header's hints so refreshHints restores the single
 * placeholder.
 */
package home.header

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

class SearchHintErrorListener(val header: HeaderBar) : NetRequest.ErrorListener() {

    override fun onErrorResponse(error: NetException) {
        val hints = header.hints
        hints.clear()
        HeaderBar.refreshHints(header)
    }
}
