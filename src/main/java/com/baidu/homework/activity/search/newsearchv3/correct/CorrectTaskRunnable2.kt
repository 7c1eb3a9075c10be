/*
 * Runs deferred work chosen by caseId. For 0 it turns a finished SearchRecord into a FuseResultV2
 * for the correct-search activity. It collects the clickable answer locations, builds the fused
 * result and stores it on the activity, then hands it to handleFuseResult. It then logs the OCR
 * return and PS_N12_10_1 events and refreshes the error-book helper with the result. Any other
 * caseId reports a download error message to a Downloader.Listener. payload and target must match
 * the types each branch casts them to.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import com.baidu.homework.activity.search.newsearchv3.correct.result.FuseResultV2
import com.baidu.homework.activity.search.newsearchv3.model.SearchRecord
import com.baidu.homework.activity.search.newsearchv3.utils.BubbleResultUtils
import com.baidu.homework.activity.search.newsearchv3.utils.SearchLogUtils
import com.meituan.robust.PatchProxy
import downloader.DownloadDispatcher
import downloader.Downloader
import app.errorbook.AddErrorBookHelper
import java.io.Serializable

class CorrectTaskRunnable2(
    @JvmField val caseId: Int,
    @JvmField val payload: Serializable,
    @JvmField val target: Any
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (caseId) {
            0 -> {
                val activity = target as NewV2CorrectSearchActivity
                val record = payload as SearchRecord
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(activity, record), null,
                        NewV2CorrectSearchActivity.changeQuickRedirect, true, 7603,
                        arrayOf<Class<*>?>(NewV2CorrectSearchActivity::class.java, SearchRecord::class.java), Void.TYPE
                    ).isSupported
                ) {
                    // The clickable-item filter has its own patch hook; a patch that reports
                    // isSupported supplies the list in place of the loop below.
                    val result = PatchProxy.proxy(
                        arrayOf<Any?>(record), activity,
                        NewV2CorrectSearchActivity.changeQuickRedirect, false, 7538,
                        arrayOf<Class<*>?>(SearchRecord::class.java), ArrayList::class.java
                    )
                    // answer locations that can be clicked
                    val clickableItems: ArrayList<SearchRecord.AnswerInfo.AnswerItem>
                    if (result.isSupported) {
                        clickableItems = result.result as ArrayList<SearchRecord.AnswerInfo.AnswerItem>
                    } else {
                        val locInfo = record.answers.locInfo
                        clickableItems = ArrayList()
                        // Only items whose supportClick is not 0 are kept, in their original
                        // order. For example, supportClick values 1, 0, 2 keep the first and third
                        // items, and a null or empty locInfo gives an empty list.
                        if (locInfo != null && locInfo.size > 0) {
                            for (answerItem in locInfo) {
                                if (answerItem.supportClick != 0) {
                                    clickableItems.add(answerItem)
                                }
                            }
                        }
                    }
                    // tids runs parallel to clickableItems: index i in both refers to the same
                    // answer location.
                    val tids = ArrayList<String>()
                    val size = clickableItems.size
                    for (i in 0 until size) {
                        val tid: String = clickableItems[i].tid
                        tids.add(tid)
                    }
                    val fuseResult = FuseResultV2.fromModel(record, tids, activity.picPid, clickableItems, activity.guideMode)
                    activity.searchResult = fuseResult
                    activity.handleFuseResult(fuseResult, true)
                    // searchResult is read back from the activity after handleFuseResult, so the
                    // log uses the activity's value as it stands after that call; if it is null,
                    // pid and qid are logged as empty.
                    val searchResult = activity.searchResult as FuseResultV2?
                    SearchLogUtils.logDebug(
                        "OCR_RETURN_RESULT", "pid", searchResult?.pictureUrl ?: "", "qid", searchResult?.sid ?: "",
                        "logId", activity.requestLogId.toString(), "AIrefactoring", "1"
                    )
                    // The six entries are alternating key and value pairs for logStat: mSid,
                    // cbtype and index, with the whole search result serialized as JSON under
                    // cbtype.
                    val params = arrayOfNulls<String>(6)
                    params[0] = "mSid"
                    val sid: String = activity.searchSid
                    params[1] = sid
                    params[2] = "cbtype"
                    val allLog: String = BubbleResultUtils.toJsonString(activity.searchResult)
                    params[3] = allLog
                    params[4] = "index"
                    params[5] = androidx.constraintlayout.core.parser.StatTextHelper.c(activity.currentOcrIndex)
                    activity.logStat("PS_N12_10_1", *params)
                    // The error book is refreshed last, with the same fuseResult built above.
                    AddErrorBookHelper.getInstance().refreshResult(activity, fuseResult)
                }
            }
            else -> {
                val listener = target as Downloader.Listener
                val message = payload as String
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(listener, message), null, DownloadDispatcher.changeQuickRedirect, true, 40677,
                        arrayOf<Class<*>?>(Downloader.Listener::class.java, String::class.java), Void.TYPE
                    ).isSupported
                ) {
                    // Unless a patch takes over, the message goes straight to listener.onError on
                    // whichever thread runs this Runnable.
                    listener.onError(message)
                }
            }
        }
    }
}
