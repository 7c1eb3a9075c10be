/*
 * A panel below an edit box that fetches query suggestions over the network as the user types and
 * shows them in a list. setAiEditText checks the limit setting and query length, caps the list
 * height above the keyboard, then emits the query into a shared flow. A coroutine started in
 * initView on the activity's lifecycle scope turns each query into a request, letting a newer
 * query cancel an older one. It fills the adapter only when the result still matches sugQuery. An
 * empty result hides the panel, and clicking the panel hides it and empties the list.
 */
package com.homework.ai_tab.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Association
import com.baidu.homework.common.utils.ActivityUtils
import com.baidu.homework.common.utils.DeviceUtils
import com.homework.ai_tab.R
import com.homework.ai_tab.adapter.AiSugAdapter
import com.homework.ai_tab.bean.AiResponse
import com.homework.ai_tab.router.AITabService
import app.display2.DisplayUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.suspendCancellableCoroutine
import app.stat2.StatisticsLogger
import util.LogUtil
import sug.AiSugItem
import java.util.ArrayList

class AiBottomSugView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    /**
     * The host Context must be a ZybBaseActivity, or this cast throws when the view is created.
     */
    private val zybBaseActivity = context as ZybBaseActivity
    /**
     * A string setting: "0" turns suggestions off in setAiEditText, "2" and "3" set the minimum
     * query length, and any other value gives a minimum of 0.
     */
    private val sugLimitCount by lazy { (android.support.v4.media.RouterAndAppendHelper.b(AITabService::class.java) as AITabService).getSugLimit() }
    private var transRv: RecyclerView? = null
    var sugAdapter: AiSugAdapter? = null
    var sugQuery: String? = ""
    private var isKeyboardHeight = false
    /**
     * The argument is the replay count, so up to six recent queries are kept for the collector.
     */
    private val stateFlow by lazy { MutableSharedFlow<String>(6) }

    companion object {
        private const val MIN_BOTTOM_HEIGHT = 200f
    }

    init {
        inflate(context, R.layout.ai_sug_bottom, this)
        initView()
    }


    private fun getChineseWordLimit() = when (sugLimitCount) {
        "3" -> 3
        "2" -> 2
        else -> 0
    }

    /**
     * Example: with a limit of 2, a two-character query is in range, while a one-character or
     * nine-character query is out. Null and empty are always out of range.
     */
    private fun isChineseLengthOutRange(query: String?): Boolean {
        return query.isNullOrEmpty() || query.length !in getChineseWordLimit()..8
    }

    /**
     * Runs only on the first positive height, because of the isKeyboardHeight flag. Example: a
     * 2000 px screen, an 800 px keyboard and 124 dp = 372 px give 828 px; a result under 200 dp is
     * raised to 200 dp.
     */
    private fun onKeyboardHeightChanged(keyboardHeight: Int) {
        if (keyboardHeight > 0 && !isKeyboardHeight) {
            val layoutRule = transRv?.layoutParams as ConstraintLayout.LayoutParams?
            var maxH = DisplayUtils.getScreenMetrics(context).heightPixels - keyboardHeight - DisplayUtils.dpToPx(124f)
            if (maxH < DisplayUtils.dpToPx(MIN_BOTTOM_HEIGHT)) {
                maxH = DisplayUtils.dpToPx(MIN_BOTTOM_HEIGHT)
            }
            if (layoutRule != null) {
                layoutRule.matchConstraintMaxHeight = maxH
            }
            transRv?.layoutParams = layoutRule
            isKeyboardHeight = true
        }
    }

    /**
     * Wraps the callback request in a suspend call that resumes from either the success listener
     * or the error listener.
     */
    private suspend fun doSugResponse(requestHead: String): AiResponse<ArrayList<AiSugItem>>? = suspendCancellableCoroutine { continuation ->
        NetRequest.request(context, Association.Input.buildInput(requestHead), AssociationResponseListener(continuation), SugErrorListener(continuation))
    }

    private fun initView() {
        setOnClickListener {
            ActivityUtils.hideSoftInput(zybBaseActivity)
            clear()
        }
        sugAdapter = AiSugAdapter(context)
        transRv = findViewById<RecyclerView?>(R.id.ai_rv_search_trans)?.apply {
            adapter = sugAdapter
        }
        transRv?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(zybBaseActivity, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        zybBaseActivity.lifecycle.coroutineScope.launch {
            // Repeated queries are skipped while the list is shown; a newer query cancels the pending request
            stateFlow.distinctUntilChanged { old, new -> old == new && visibility == VISIBLE }.flatMapLatest { query ->
                flow {
                    supervisorScope {
                        val response = async { doSugResponse(query) }.await()
                        emit(Pair(query, response?.response))
                    }
                }
            }.flowOn(Dispatchers.Main).collect { pair ->
                LogUtil.log("StateFlow", pair.first)
                // A response is applied only if the user's current text still equals its query, so
                // late answers for older text are dropped.
                if ((sugQuery == pair.first && !sugQuery.isNullOrEmpty())) {
                    sugAdapter?.let { adapter ->
                        val list = pair.second
                        // An empty list leaves the old items in place; the branch below hides the
                        // panel instead.
                        if (pair.first.isNotEmpty() && !list.isNullOrEmpty()) {
                            adapter.items.clear()
                            adapter.items.addAll(list)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    // The event is logged only when the panel goes from hidden to shown.
                    if (!pair.second.isNullOrEmpty() && visibility != VISIBLE) {
                        visibility = VISIBLE
                        StatisticsLogger.logEvent("IOM_474_3_100", 100, "queryenumeration", pair.first)
                    } else if (pair.second.isNullOrEmpty()) {
                        visibility = GONE
                    }
                }
            }
        }
    }


    /**
     * Does nothing if the panel is already hidden.
     */
    fun clear() {
        if (visibility == VISIBLE) {
            visibility = GONE
            sugAdapter?.items?.clear()
            sugAdapter?.notifyDataSetChanged()
        }
    }

    fun setAiEditText(text: String?, keyboardHeight: Int) {
        if (sugLimitCount == "0") return
        // sugQuery is updated before the range check, so pending responses for the previous text
        // stop matching even when this text is not sent.
        sugQuery = text
        if (text.isNullOrEmpty()) clear()
        if (isChineseLengthOutRange(text)) {
            return
        }
        onKeyboardHeightChanged(keyboardHeight)
        // emit is a suspend call, so it runs in its own coroutine on the activity's lifecycle
        // scope.
        zybBaseActivity.lifecycle.coroutineScope.launch {
            stateFlow.emit(text ?: "")
        }
    }

    /**
     * sugAdapter is created in initView during init, so the listener always reaches the adapter.
     */
    fun setOnItemClickListener(itemClickListener: ItemClickListener) {
        sugAdapter?.listener = itemClickListener
    }

    private class SugErrorListener(private val continuation: CancellableContinuation<AiResponse<ArrayList<AiSugItem>>>) : NetRequest.ErrorListener() {
        override fun onErrorResponse(error: NetException?) {
            // A network error resumes with an error-wrapped response instead of throwing, so the
            // collecting flow keeps running.
            continuation.resume(AiResponse(error), null)
        }
    }

    private class AssociationResponseListener(private val continuation: CancellableContinuation<AiResponse<ArrayList<AiSugItem>>>) : NetRequest.ResponseListener<Association>() {
        override fun onResponse(response: Association?) {
            // A newer query may already have cancelled the waiting coroutine, in which case the
            // result is dropped.
            if (continuation.isCancelled) return
            val associationList = arrayListOf<AiSugItem>()
            response?.list?.forEach { item ->
                associationList.add(AiSugItem(item.word ?: "", item.id ?: "", item.highlight))
            }
            continuation.resume(AiResponse(response = associationList), null)
        }
    }


    /**
     * Implemented by the host and passed to the adapter through setOnItemClickListener.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int, record: String?)
    }
}
