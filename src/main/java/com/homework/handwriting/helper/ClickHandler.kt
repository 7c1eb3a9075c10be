/*
 * One click listener serves four unrelated lists and chooses the action by type. middleware and
 * holderVal carry the objects for that case and are cast to the types it expects, so a non-null
 * object of the wrong type fails with a cast error. Type 0 reports and opens the handwriting share
 * dialog, 1 hands removal to PicAdapter, 2 selects or opens a search-history record, and any other
 * type opens a hot-word search. Cases 0, 2 and the last first offer the click to the owning
 * class's Robust patch hook and stop if a patch handles it.
 */
package com.homework.handwriting.helper

import android.text.TextUtils
import android.view.View
import com.baidu.homework.activity.user.searchhistory.update.adapter.UserAskRecordItemAdapter
import com.baidu.homework.activity.user.searchhistory.update.holder.UserAskRecordItemHolder
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.common.PageRoute
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.index.indexsearch.IndexSearchWebViewActivity
import com.baidu.homework.index.indexsearch.hotlist.HotWordSubjectAdapter
import com.homework.handwriting.model.HandwritingResult
import com.meituan.robust.PatchProxy
import com.dradenor.camera.essay.PicAdapter
import app.callback4.SearchRecordActions
import app.stat2.StatisticsLogger
import java.net.URLEncoder

class ClickHandler(
    val type: Int,
    val middleware: Any?,
    val holderVal: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val helper = middleware as HandwritingHelper
                val result = holderVal as HandwritingResult?
                val patch = HandwritingHelper.changeQuickRedirect
                if (PatchProxy.proxy(arrayOf<Any?>(helper, result, v), null, patch, true, 31009, arrayOf<Class<*>>(HandwritingHelper::class.java, HandwritingResult::class.java, View::class.java), Void.TYPE).isSupported) return
                // A null result or missing statistics info passes a null scoreId to the report.
                val scoreId = result?.statisticsInfo?.scoreId
                // The share is reported before the QQ share starts.
                helper.reportShare(scoreId, "3")
                helper.fetchResultDialog(0)
            }
            1 -> {
                val p1 = holderVal as PicAdapter.ViewHolder?
                val p2 = middleware as PicAdapter?
                PicAdapter.handleRemoveClick(p2, p1, v)
            }
            2 -> {
                val p1 = middleware as UserAskRecordItemHolder
                val p2 = holderVal as UserAskRecordItemAdapter
                val patch2 = UserAskRecordItemAdapter.changeQuickRedirect
                if (PatchProxy.proxy(arrayOf<Any?>(p1, p2, v), null, patch2, true, 12404, arrayOf<Class<*>>(UserAskRecordItemHolder::class.java, UserAskRecordItemAdapter::class.java, View::class.java), Void.TYPE).isSupported) return
                val idx = p1.bindingAdapterPosition
                // -1 means the holder is not bound to an adapter position right now, so the click
                // is dropped.
                if (idx == -1) return
                val list = p2.records
                val listener = p2.callback
                // Also drops the click for an empty list or a position past the end of the
                // records.
                if (list.isEmpty() || idx < 0 || idx >= list.size) return
                val record = list[idx]
                val act = p2.context ?: return
                // In remove mode a click toggles the record's selection. Deselecting reports its
                // sid through onError, but only if both sid and listener exist. Selecting passes
                // the record to onResult. The checkbox is then synced to the new flag.
                if (record.inRemoveState) {
                    val oldRemove = record.isRemoveSelected
                    record.isRemoveSelected = !oldRemove
                    if (oldRemove) {
                        record.sid?.takeIf { listener != null }?.let { listener?.onError(it) }
                    } else if (listener != null) {
                        listener.onResult(record)
                    }
                    p1.checkBox?.isChecked = record.isRemoveSelected
                } else {
                    // Outside remove mode the history callback runs before the record is opened.
                    p2.historyCallback.call(Unit)
                    SearchRecordActions.openRecord(record, act, p2.fromPage, p2.queryStr)
                }
            }
            else -> {
                val p1 = holderVal as HotWordSubjectAdapter
                val p2 = middleware as Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem
                val patch4 = HotWordSubjectAdapter.changeQuickRedirect
                if (PatchProxy.proxy(arrayOf<Any?>(p2, p1, v), null, patch4, true, 24561, arrayOf<Class<*>>(Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem::class.java, HotWordSubjectAdapter::class.java, View::class.java), Void.TYPE).isSupported) return
                // The logged query falls back to jumpUrl when the title is empty.
                val word = if (TextUtils.isEmpty(p2.title)) p2.jumpUrl else p2.title
                StatisticsLogger.logEvent("DLF_009", "ranking", p1.keyword, "rank_query", word, "gradeId", androidx.constraintlayout.core.parser.StatTextHelper.b())
                val context = p1.context
                // jumpType 0 runs a text search for the URL-encoded title (empty if the title is
                // null), stamped with the click time. jumpType 1 opens jumpUrl as a scheme intent
                // when it is non-empty and parses to an intent. Any other jumpType only logs.
                if (p2.jumpType == 0L) {
                    val q = URLEncoder.encode(p2.title ?: "", "UTF-8")
                    val now = System.currentTimeMillis()
                    val url = AppEnvironment.toH5Url(PageRoute.ZYB_TEXT_SEARCH.getHybridUrl() + "&searchClickTime=" + now + "&from=native&dasousource=hotword&SupportKeyBoard=1&content=" + q)
                    context.startActivity(IndexSearchWebViewActivity.createIntent(context, url))
                } else if (p2.jumpType == 1L && !TextUtils.isEmpty(p2.jumpUrl)) {
                    val intentValue = SchemeIntentUtils.parseSchemeIntent(context, p2.jumpUrl)
                    intentValue?.let { context.startActivity(it) }
                }
            }
        }
    }
}
