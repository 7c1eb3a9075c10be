/*
 * Turns a click into one of five actions, chosen by type, with target and extra cast to whatever
 * objects that action needs. Type 0 answers a ResultCallback and dismisses a dialog, and type 1
 * logs and opens a feed item's jump URL. Type 2 closes a reward dialog, type 3 forwards the click
 * and then hides a notice bar, and any other type logs and opens an author page. Before its body
 * runs, each branch except type 2 asks PatchProxy; a result whose isSupported is true skips that
 * body. A target or extra of the wrong class for its type fails at the cast.
 */
package com.baidu.homework.activity.user.bind

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.user.newpassport.ViewClickDispatcher
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex.BillboardListItem.HotWordListItem.BizInfo.UgcBiz
import com.baidu.homework.common.push.notice.NoticeBar
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.feature.home.pages.feed.list.holder.HPImageHolder
import com.baidu.homework.index.indexsearch.hotlist.HotCommunityAdapter
import com.alrato.csj.half.reward.CsjRewardDialogController
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.ADXClickHelper
import app.dialog2.DialogFactory
import app.stat2.StatisticsLogger
import app.ui4.ActivityUtils

class BindDispatchClickListener(val type: Int, val target: Any?, val extra: Any?): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val callback = target as ResultCallback<Boolean>
                val dialog = extra as DialogFactory
                // The argument array, parameter classes and Void return describe a static method
                // taking (callback, dialog, view), so that method's work can be taken over by the
                // proxy.
                if (!PatchProxy.proxy(arrayOf<Any?>(callback, dialog, v), null, BindDialogUtil.changeQuickRedirect,
                        true, 11180,
                        arrayOf<Class<*>?>(ResultCallback::class.java, DialogFactory::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    // A null view throws here, before the callback or the dismissal.
                    val id = v!!.id
                    // A view whose id matches neither value leaves the callback uncalled, yet the
                    // dialog below is still dismissed.
                    if (id == 2131296766) {
                        callback.callback(true)
                    } else if (id == 2131301858) {
                        callback.callback(false)
                    }
                    dialog.dismissDialog()
                }
            }
            1 -> {
                val holder = target as HPImageHolder
                val context = extra as Context?
                if (!PatchProxy.proxy(arrayOf<Any?>(holder, context, v), null, HPImageHolder.changeQuickRedirect,
                        true, 23586,
                        arrayOf<Class<*>?>(HPImageHolder::class.java, Context::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    // The feedback view is hidden even when there is no URL to open.
                    holder.feedbackView?.visibility = View.GONE
                    val jumpUrl = holder.contentItem?.jumpUrl
                    // With a null or empty jump URL, nothing is logged, reported or opened.
                    if (!jumpUrl.isNullOrEmpty()) {
                        val item = holder.contentItem
                        // Missing item fields are logged as empty strings, so the logged key/value
                        // pairs always stay paired.
                        val contentId = item?.contentId ?: ""
                        val contentType = item?.contentType ?: ""
                        val position = holder.position.toString()
                        val sid = holder.contentItem?.recExt?.sid ?: ""
                        val title = holder.homeTabBean?.title ?: ""
                        // After the name and 100, the arguments alternate key, value; "from" and
                        // "label" are always sent as "0".
                        StatisticsLogger.logEvent("DVC_063", 100, "content_id", contentId, "content_form", contentType,
                            "from", "0", "content_position", position, "feedsid", sid, "content_tab", title, "grade",
                            GradeHelper.getCurrentGrade().toString(), "label", "0")
                        holder.reportAction(2)
                        // The URL is read again from the holder rather than taken from jumpUrl, so
                        // it is not null here only as long as contentItem has not changed since
                        // the check.
                        val builder = Uri.parse(holder.contentItem?.jumpUrl).buildUpon()
                        val url = builder.appendQueryParameter("sid", holder.contentItem?.recExt?.sid ?: "")
                            .build().toString()
                        // The context must be an Activity; a null or non-Activity context fails
                        // here, after the event has already been logged.
                        val activity = context as Activity
                        ADXClickHelper.ClickBuilder(activity, 8, url).execute()
                    }
                }
            }
            2 -> {
                // The reward dialog's close button: the dialog closes, then the exit callback runs.
                (target as CsjRewardDialogController).close()
                (extra as (() -> Unit)?)?.invoke()
            }
            3 -> {
                val bar = target as NoticeBar
                val dispatcher = extra as ViewClickDispatcher
                // Here the bar is the receiver of a non-static method taking (listener, boolean,
                // view), and the byte 1 stands in the boolean slot.
                if (!PatchProxy.proxy(arrayOf<Any?>(dispatcher, 1.toByte(), v), bar, NoticeBar.changeQuickRedirect,
                        false, 19440,
                        arrayOf<Class<*>?>(View.OnClickListener::class.java, Boolean::class.javaPrimitiveType,
                            View::class.java),
                        Void.TYPE).isSupported) {
                    // The dispatcher handles the click first, and only then is the bar hidden.
                    dispatcher.onClick(v)
                    bar.hide(1)
                }
            }
            else -> {
                // The biz may be null; the event then logs an empty content id and openUrl
                // receives a null URL.
                val biz = target as UgcBiz?
                val adapter = extra as HotCommunityAdapter
                if (!PatchProxy.proxy(arrayOf<Any?>(biz, adapter, v), null, HotCommunityAdapter.changeQuickRedirect,
                        true, 24535,
                        arrayOf<Class<*>?>(UgcBiz::class.java, HotCommunityAdapter::class.java, View::class.java),
                        Void.TYPE).isSupported) {
                    StatisticsLogger.logEvent("EUC_006", "content_id", biz?.contentId ?: "", "uid",
                        androidx.collection.CurrentUserId.a())
                    // Opens the user center page of the content's author
                    if (!PatchProxy.proxy(arrayOf<Any?>(biz), adapter, HotCommunityAdapter.changeQuickRedirect,
                            false, 24534, arrayOf<Class<*>?>(UgcBiz::class.java), Void.TYPE).isSupported) {
                        // The page opens from the activity found through the adapter's context.
                        SchemeIntentUtils.openUrl(ActivityUtils.findActivity(adapter.context), biz?.uCenterUrl)
                    }
                }
            }
        }
    }
}
