package home.books

import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect

/**
 * Hands a failed books page load to the handler as a failure carrying the network error.
 */
class HomeBooksErrorCallback(
    private val handler: (Result<HomeBooksController.HomeBooksPageData>) -> Unit
) : NetRequest.ErrorListener() {

    override fun onErrorResponse(e: NetError) {
        handler(Result.failure(e))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
