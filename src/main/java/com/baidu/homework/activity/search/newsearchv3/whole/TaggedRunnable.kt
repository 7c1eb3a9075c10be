/*
 * Runs one of several unrelated jobs, chosen by tag, and casts first and second to whatever that
 * branch needs. Tag 0 turns a whole-page search submission into a SearchResultV2, then stores,
 * shows and logs it, and may post a deferred page jump. Tag 2 folds a message into a player holder
 * and triggers an update when the holder's counter reaches zero. Tag 3 delivers a stream result
 * and then cancels that request. Tag 4 starts an OAID request, and any other tag hands its
 * arguments to runAsync.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.content.Context
import android.text.TextUtils
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogUtils
import com.baidu.homework.common.net.model.v1.SearchSubmitWhole
import com.google.android.exoplayer2.b0_2
import com.google.android.exoplayer2.j0_2
import com.google.android.exoplayer2.l1_2
import app.errorbook.AddErrorBookHelper
import com.homework.ai_tab.net.multi.MultiStreamApi
import com.homework.ai_tab.net.multi.impl.HandlerHolder
import com.meituan.robust.PatchProxy
import com.dradenor.camera.statics.CameraStatistic
import com.dradenor.oaid.impl.OaidProviderProxy
import com.dradenor.parent.ext.runAsync
import net.rentarex.StreamCallback
import com.google.common.base.Preconditions
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

// 按 tag 分派的 Runnable，first/second 为各分支所需的参数
class TaggedRunnable(
    val tag: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {
        // Each branch casts first and second without a check, so a caller must pair the tag with
        // matching argument types or a ClassCastException is thrown.
        when (tag) {
            0 -> {
                val activity = first as NewV2PicManySearchActivity
                val sub = second as SearchSubmitWhole?
                if (PatchProxy.proxy(arrayOf(activity, sub), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8858, arrayOf(NewV2PicManySearchActivity::class.java, SearchSubmitWhole::class.java), Void.TYPE).isSupported) return

                var result: SearchResultV2? = null
                val id = activity.pid
                val pageIndex = activity.pageIndex
                val proxy = PatchProxy.proxy(arrayOf(sub, id, pageIndex), null, SearchResultV2.changeQuickRedirect, true, 7270, arrayOf(SearchSubmitWhole::class.java, java.lang.String::class.java, Integer.TYPE), SearchResultV2::class.java)
                
                // When the patch proxy handles the conversion, its result is used as is. Otherwise
                // the result is built field by field below.
                if (proxy.isSupported) {
                    result = proxy.result as SearchResultV2?
                } else {
                    val searchResultV2 = SearchResultV2()
                    // sub must be non-null on this path. A null submission throws here, before
                    // anything is stored on the activity.
                    val answers = sub!!.answers
                    searchResultV2.commonPageInfo = answers.commonPageInfo
                    searchResultV2.mainPageInfo = answers.mainPageInfo
                    searchResultV2.sid = sub.sid
                    searchResultV2.pid = id
                    searchResultV2.errorMsg = null
                    searchResultV2.answerCount = answers.count
                    searchResultV2.tids = answers.tids
                    searchResultV2.gradeIds = answers.gradeIds
                    searchResultV2.source = answers.source
                    val searchInfo = sub.searchInfo
                    searchResultV2.subjectId = searchInfo.subjectId
                    searchResultV2.subjectName = searchInfo.subjectName
                    searchResultV2.selectedIndex = pageIndex
                    searchResultV2.angles = answers.angles
                    searchResultV2.locs = answers.locs
                    searchResultV2.rotateAngle = sub.rotateAngle
                    searchResultV2.logExt = sub.logExt
                    searchResultV2.resultType = sub.resultType
                    searchResultV2.locInfoItems = answers.locInfo
                    val picture = sub.picture
                    searchResultV2.width = picture.width
                    searchResultV2.height = picture.height
                    searchResultV2.encode = sub.encode
                    // A non-empty validatedInfo is copied over and sets resultState to 4.
                    // Otherwise resultState is 0.
                    if (!TextUtils.isEmpty(sub.validatedInfo)) {
                        searchResultV2.validatedInfo = sub.validatedInfo
                        searchResultV2.resultState = 4
                    } else {
                        searchResultV2.resultState = 0
                    }
                    result = searchResultV2
                }
                // applySearchResult is given activity.searchResult, so the result has to be stored
                // first.
                activity.searchResult = result
                activity.updateBitmapRotation()
                activity.applySearchResult(activity.searchResult, true)
                val searchResult = activity.searchResult
                // pid and sid fall back to empty strings when no result was set, so the log call
                // still runs.
                SearchLogUtils.logDebug("OCR_RETURN_RESULT", "pid", searchResult?.pid ?: "", "qid", searchResult?.sid ?: "", "logId", NewV2PicManySearchActivity.requestLogId.toString())
                CameraStatistic.getInstance().statisticCropOKToSearchResultShowCost(System.currentTimeMillis())
                // fromTag is set before showResult, so the helper sees the search origin for this
                // call.
                AddErrorBookHelper.getInstance().fromTag = "search"
                AddErrorBookHelper.getInstance().showResult(activity, activity.searchResult)
                
                // The jump is only considered when the proxy does not handle it, bookTid is
                // non-empty and sub is present.
                if (!PatchProxy.proxy(arrayOf(sub), activity, NewV2PicManySearchActivity.changeQuickRedirect, false, 8799, arrayOf(SearchSubmitWhole::class.java), Void.TYPE).isSupported && !TextUtils.isEmpty(activity.bookTid) && sub != null) {
                    val target = sub.target
                    val resultPager = activity.resultPager
                    // target must lie in [1, answer count). With 3 answers, target 2 posts the
                    // action, while 0 or 3 posts nothing.
                    if (resultPager != null && target >= 1 && target < sub.answers.count) {
                        resultPager.post(DeferredViewAction(target, 0, activity))
                    }
                }
            }
            1 -> {
                // Tag 1 was the Baidu ad SDK's init listener of a Kotlin AlraToBDManager, a
                // compiler-generated class that source can't name; the built AlraToBDManager
                // reports its init through its own BDAdInitListener, and nothing posts tag 1.
            }
            2 -> {
                val holder = first as b0_2
                val message = second as j0_2.d
                // Each message subtracts its c from holder.E. The update below runs only when E
                // reaches zero, so several messages can be folded into one update.
                holder.E -= message.c
                val i = holder.E
                // A message with d set overwrites F and raises G, and one with f set overwrites H.
                // These values carry over across messages until E reaches zero.
                if (message.d) {
                    holder.F = message.e
                    holder.G = true
                }
                if (message.f) {
                    holder.H = message.g
                }
                if (i == 0) {
                    var msgTimeline = message.b.a
                    // If p() is false on the holder's current a0.a but true on the new timeline,
                    // b0 and c0 are reset to -1 and 0.
                    if (!holder.a0.a.p() && msgTimeline.p()) {
                        holder.b0 = -1
                        holder.c0 = 0L
                    }
                    if (!msgTimeline.p()) {
                        val multiTimeline = msgTimeline as l1_2
                        val list = Arrays.asList(*multiTimeline.l0)
                        // The timeline's l0 array must match holder.o in size; on a mismatch
                        // Preconditions throws IllegalStateException. Each entry of o then
                        // receives the element at the same index.
                        Preconditions.checkState(list.size == holder.o.size)
                        for (it in list.indices) {
                            (holder.o[it] as b0_2.d).b = list[it]
                        }
                    }
                    // 未设置的时间值
                    var position = -9223372036854775807L
                    var needResetSeek = false
                    if (holder.G) {
                        val playerPeriod = message.b.b
                        val messageMediaPeriod = holder.a0.b
                        // needResetSeek becomes true only if G was set and the message's b or d
                        // differs from a0.b or a0.r.
                        if (playerPeriod != messageMediaPeriod || message.b.d != holder.a0.r) {
                            needResetSeek = true
                        }
                        if (needResetSeek) {
                            // In this case position is message.b.d as is. Otherwise it is h0 of
                            // the period filled by g(periodUid) plus that same d.
                            if (msgTimeline.p() || message.b.b.isAd()) {
                                position = message.b.d
                            } else {
                                val playerPeriod2 = message.b
                                val mediaPeriod = playerPeriod2.b
                                val mediaPeriod2 = playerPeriod2.d
                                val periodUid = mediaPeriod.periodUid
                                val period = holder.n
                                msgTimeline.g(periodUid, period)
                                position = period.h0 + mediaPeriod2
                            }
                        }
                    }
                    // G is cleared before P, so the next batch starts fresh. P receives the
                    // accumulated H and F, the reset flag and the chosen position.
                    holder.G = false
                    holder.P(message.b, 1, holder.H, false, needResetSeek, holder.F, position, -1)
                }
            }
            3 -> {
                val streamCallback = first as StreamCallback
                val str = second as String
                if (PatchProxy.proxy(arrayOf(streamCallback, str), null, HandlerHolder.changeQuickRedirect, true, 26767, arrayOf(StreamCallback::class.java, String::class.java), Void.TYPE).isSupported) return
                // onSuccess runs first, and then the request keyed by the same string is
                // cancelled.
                streamCallback.onSuccess(str)
                MultiStreamApi.instance.cancelRequest(str)
            }
            4 -> {
                OaidProviderProxy.runDoRequestImpl(first as OaidProviderProxy, second as Context)
            }
            else -> {
                // Any tag outside 0 to 4, including negative values, ends up here. second and
                // first, cast to a one-argument function, are passed to runAsync.
                runAsync(second, first as Function1<Any?, Unit>)
            }
        }
    }
}
