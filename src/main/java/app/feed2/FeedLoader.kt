/*
 * Loads the article feed one page at a time and turns each response into FeedItem rows for a
 * callback. loadPage cancels any request still in flight, resets paging on a fresh load, and sends
 * a request whose ResponseListener writes the new page number and token back into the loader,
 * which hasMore then reads. The callback gets either the rows or the NetException, together with
 * the load-more flag of that call.
 */
package app.feed2

import android.content.Context
import com.android.volley.Request
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.KsnapiArticleList

class FeedLoader(val context: Context) {

    var request: Request<*>? = null

    var page: Int = 0
    var pageToken: String = ""


    fun hasMore(): Boolean {
        // The token is empty at the start, after a fresh load resets it, or when a response
        // returns a null token, and in each case there is no further page.
        return pageToken.isNotEmpty()
    }

    fun loadPage(callback: (Result<List<FeedItem>>, Boolean) -> Any?, loadMore: Boolean) {
        // Volley does not deliver a cancelled request, so an earlier call's late response cannot
        // overwrite page or pageToken after this call.
        request?.cancel()
        request = null

        if (!loadMore) {
            page = 0
            pageToken = ""
        }

        // Example: once page 2 has loaded, a load-more asks for page 3, while a fresh load always
        // asks for page 1.
        val requestPage = if (loadMore) (page + 1) else 1
        val request = KsnapiArticleList.Input.buildInput(requestPage)

        val listener = ResponseListener(loadMore, this, requestPage, callback)
        val errorListener = ErrorListener(callback, loadMore)

        this.request = NetRequest.request(context, request, listener, errorListener)
    }

    class ResponseListener(
        private val loadMore: Boolean,
        private val loader: FeedLoader,
        private val requestPage: Int,
        private val callback: (Result<List<FeedItem>>, Boolean) -> Any?
    ) : NetRequest.ResponseListener<KsnapiArticleList>() {
        override fun onResponse(responseData: KsnapiArticleList) {
            apply(responseData)
        }

        private fun apply(responseData: KsnapiArticleList) {
            val items = arrayListOf<FeedItem>()

            // A fresh load starts with a title row, added only when the list has articles, and
            // then always adds a spacer.
            if (!loadMore) {
                if (responseData.list.isNotEmpty()) {
                    items.add(FeedItem.TitleItem(responseData.title))
                }
                items.add(FeedItem.SpacerItem())
            }

            val datas = responseData.list
            datas.forEach { item ->
                if (item.img.size == 1) {
                    items.add(FeedItem.SingleImageItem(item))
                } else {
                    items.add(FeedItem.MultiImageItem(item))
                }
            }

            val pageToken = responseData.pageToken ?: ""
            loader.page = requestPage
            loader.pageToken = pageToken

            // End text is added only when no token comes back and either this is a load-more or
            // the first page had articles, so an empty first page gets just the spacer.
            if (loadMore) {
                // if load-more, do not add end text
                if (pageToken.isNotEmpty()) { // has more
                    callback(Result.success(items), loadMore)
                    return
                }
            } else {
                // if 1st load
                // has more
                if (pageToken.isNotEmpty()) {
                    callback(Result.success(items), loadMore)
                    return
                }

                // empty list
                if (responseData.list.isEmpty()) {
                    callback(Result.success(items), loadMore)
                    return
                }
            }

            // add end text
            items.add(FeedItem.EndTextItem())
            callback(Result.success(items), loadMore)
        }
    }

    class ErrorListener(
        private val callback: (Result<List<FeedItem>>, Boolean) -> Any?,
        private val loadMore: Boolean
    ) : NetRequest.ErrorListener() {
        override fun onErrorResponse(exception: NetException) {
            apply(exception)
        }

        private fun apply(exception: NetException) {
            callback(Result.failure(exception), loadMore)
        }
    }
}
