package com.baidu.homework.activity.newhomepage.d_home.publish

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.common.net.model.v1.UgcstationTopicSearch
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class BackClickListener(val context: Context, val lifecycleOwner: LifecycleOwner?) {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns the Flow that loads one page for word at rn, with page size always 20.
         */
        @JvmStatic
        fun requestPage(bClass: BackClickListener, rn: Int, word: String): Flow<Any>{
            val patchRedirect = changeQuickRedirect
            val argTypes = arrayOf<Any?>(bClass, rn, 20, word)
            val type = arrayOf<Class<*>>(BackClickListener::class.java,Int::class.java,Int::class.java,String::class.java)
            // The static redirect is tried first, then the instance redirect on bClass; the first
            // one supported supplies the Flow.
            var result = PatchProxy.proxy(argTypes, null, patchRedirect, true, 4640,type, Flow::class.java)
            if (result.isSupported) {
                // 方法调用
                return result.result as Flow<Any>
            }

            val patchProxy = bClass
            var methodName = changeQuickRedirect

            // Page size 20 is passed to the redirect too, so patched code gets the same arguments
            // as the default path below.
            val params = arrayOf<Any?>(rn, 20, word)
            var argsTypes = arrayOf<Class<*>>(Int::class.java,Int::class.java, String::class.java)
            result = PatchProxy.proxy(params, patchProxy, methodName, false, 4639,argsTypes, Flow::class.java)
            if (result.isSupported) {
                // 方法调用
                return result.result as Flow<Any>
            }
            // the page size is fixed at 20
            return flow(PageQueryBlock(word, rn, 20, bClass, null) as (suspend FlowCollector<Any>.() -> Unit))
        }
    }
    var page = 1
    var timestamp = 0L
    /** 1 once a search has answered. */
    var state = 0
    /** How many topics the last search found in all, over every page. */
    var total = 0L
    val totalCount: Long
        get() = total
    private var searchJob: Job? = null

    /** One page (page size 20) of the topics matching content; the flow gives null when the request fails. */
    fun requestTopicSearch(pn: Int, content: String): Flow<UgcstationTopicSearch?> = callbackFlow {
        searchTopic(content, pn, 20, this@BackClickListener)
    }

    /** The topics shown before anything is typed: the first page for an empty keyword. */
    fun loadFirstTopicPage(onSuccess: (UgcstationTopicSearch?) -> Unit, onFinish: () -> Unit) {
        searchTopicByKeyword("", onSuccess, onFinish)
    }

    /** Starts over at page 1 for keyword; a search still running is dropped. */
    fun searchTopicByKeyword(keyword: String, onSuccess: (UgcstationTopicSearch?) -> Unit, onFinish: () -> Unit) {
        val scope = lifecycleOwner?.lifecycleScope ?: return
        page = 1
        searchJob?.cancel()
        searchJob = scope.launch(block = TopicSearchCoroutine(this, keyword, onFinish, onSuccess))
    }

    /** The next page for keyword: onSuccess gets it, or onFinish runs when the request fails. */
    fun nextPage(keyword: String, onSuccess: (UgcstationTopicSearch?) -> Unit, onFinish: () -> Unit) {
        val scope = lifecycleOwner?.lifecycleScope ?: return
        if (searchJob?.isActive == true) {
            onFinish()
            return
        }
        val next = page + 1
        searchJob = scope.launch {
            requestTopicSearch(next, keyword).collect { result ->
                if (result == null) {
                    onFinish()
                } else {
                    page = next
                    onSuccess(result)
                }
            }
        }
        // A new keyword's search cancels this page; onFinish lets the caller end its load-more.
        searchJob?.invokeOnCompletion { if (it != null) onFinish() }
    }
}

/** The flow body of requestPage: the page rn of topics matching word, pageSize to a page. */
class PageQueryBlock(
    private val word: String,
    private val rn: Int,
    private val pageSize: Int,
    private val source: BackClickListener,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        callbackFlow<UgcstationTopicSearch?> { searchTopic(word, rn, pageSize, source) }.collect { result ->
            if (result != null) {
                collector.emit(result)
            }
        }
    }
}
