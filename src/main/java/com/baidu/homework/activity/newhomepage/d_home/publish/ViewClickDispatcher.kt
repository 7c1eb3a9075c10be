/*
 * Routes a view click to a handler chosen by kind, each of which casts target to one specific
 * screen or holder type. The kind and target must be given as a matching pair, or the cast throws
 * ClassCastException. Most handlers first ask PatchProxy whether a patch takes over the call, and
 * do nothing more when it does. The publish handler collects the form input, posts a progress
 * event, starts an upload coroutine and returns to the index screen. The book handler builds a
 * bottom-sheet dialog holding a web view.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import gartatia.ClickTimer
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.search.core.SearchUrlConstants
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.activity.midario.utils.BookAidsDialogHelper
import com.baidu.homework.activity.midario.utils.BookAidsDialogObserver
import com.baidu.homework.activity.midario.utils.DialogDismissRemover
import com.baidu.homework.activity.user.searchhistory.update.UserNewAskRecordActivity
import com.baidu.homework.activity.user.user_tab.holder.VipAbCardViewHolder
import com.baidu.homework.activity.web.WebUrlLoader
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.common.utils.PreferenceHelper
import com.alrato.api.reward.RewardAdBaseActivity
import com.homework.welnerix.activity.WelneRixRecordListActivity
import com.meituan.robust.PatchProxy
import com.syronix.widget.CacheHybridWebView
import app.dialog2.BottomSheetBuilder
import app.dialog2.DialogFactory
import app.display2.DisplayUtils
import eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.stat2.StatisticsLogger
import app.translate3.TranslateSearchHeader
import app.ui4.ActivityUtils

/**
 * Click listener shared by several screens; [kind] selects which handler runs on [target].
 * Each handler is skipped when a Robust patch reports it as supported.
 */
class ViewClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * v may be null; it is only passed on to PatchProxy and the handlers, never read here. Any
     * kind outside 0 to 7, including negative values, falls into the else branch.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = this.target as UgcPublishContentActivity
                // A supported patch skips the whole handler, including the AI switch reset at the
                // end of this branch.
                if (PatchProxy.proxy(arrayOf<Any?>(activity, v), null, UgcPublishContentActivity.changeQuickRedirect, true, 4557, arrayOf<Class<*>>(UgcPublishContentActivity::class.java, View::class.java), Void.TYPE).isSupported) return
                // Logging and publishing happen only when the title is non-empty. The AI switch
                // preference is still cleared when it is empty.
                if (activity.isTitleNotEmpty()) {
                    StatisticsLogger.logEvent("F5D_046", 100)
                    // When this separate patch check is supported, both the upload and the move to
                    // the index screen are skipped.
                    if (!PatchProxy.proxy(arrayOf<Any?>(), activity, UgcPublishContentActivity.changeQuickRedirect, false, 4551, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        val applicationContext = activity.applicationContext
                        val uriLists = activity.selectedItems
                        // Only collectionType 2 counts as video. For example, 2 gives 1 and any
                        // other value gives 0; the value is passed as a byte to the proxy and as a
                        // Boolean to the coroutine.
                        val videoFlag = if (activity.collectionType == 2) 1 else 0
                        val title = activity.titleInput.text.toString()
                        val content = activity.contentInput.text.toString()
                        // Null topic ids become empty strings, so the ids "a", null, "c" join to
                        // "a,,c".
                        val topicIdList = UgcPublishContentActivity.topicController(activity).getSelectedTopics().joinToString(",") { it.topicId.orEmpty() }
                        val aiSwitch = if (UgcPublishContentActivity.isAiSwitchOn(activity)) 1 else 0
                        // When the upload patch is supported, no event is posted and no job is
                        // launched, but navigation below still runs.
                        if (!PatchProxy.proxy(arrayOf<Any?>(applicationContext, uriLists, videoFlag.toByte(), title, content, topicIdList, aiSwitch), UgcContentUploadUtils, UgcContentUploadUtils.changeQuickRedirect, false, 4429, arrayOf<Class<*>?>(Context::class.java, List::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
                            // The scope is built from a fresh SupervisorJob on the IO dispatcher
                            // rather than the activity's lifecycle, so the upload keeps running
                            // after the activity is left; the job is kept in
                            // UgcContentUploadUtils.uploadJob.
                            val job = SupervisorJob()
                            val scope = CoroutineScope(Dispatchers.IO + job)
                            // The event carries the first selected item, so selectedItems must
                            // hold at least one entry or indexing throws.
                            EventBus.getDefault().post(
                                PublishResultEvent(
                                    uriLists[0],
                                    "\u4e0a\u4f20\u4e2d\uff0c\u8bf7\u52ff\u79bb\u5f00\u793a\u4f8b\u5e94\u7528",
                                    "\u53ef\u4ee5\u5148\u6d4f\u89c8\u5176\u4ed6\u4f5c\u54c1\u54e6\uff5e\ud83d\udc4d",
                                    0
                                )
                            )
                            // The video flag is turned back into a Boolean here, while the proxy
                            // call above received it as a byte.
                            UgcContentUploadUtils.uploadJob = scope.launch(block = UgcUploadCoroutine(applicationContext, uriLists, videoFlag != 0, title, content, topicIdList, aiSwitch))
                        }
                        // Navigation runs whether or not the upload was taken over by a patch.
                        activity.startActivity(IndexActivity.createIntent(activity))
                        activity.overridePendingTransition(0, 2130772053)
                    }
                }
                // Runs after every click that passes the first patch check, so the AI switch is
                // reset even when nothing was published.
                if (!PatchProxy.proxy(arrayOf<Any?>(), activity, UgcPublishContentActivity.changeQuickRedirect, false, 4545, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    PreferenceHelper.setBoolean(HomeworkPreference.KEY_UGC_PUBLISH_AI_SWITCH, false)
                }
            }

            1 -> {
                val activity = this.target as NewV2PicManySearchActivity
                // Sharing is skipped entirely when the patch reports the call as supported.
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, v), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8848, arrayOf<Class<*>>(NewV2PicManySearchActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                    activity.share()
                }
            }

            2 -> {
                val activity = this.target as MidaRioActivity
                if (PatchProxy.proxy(arrayOf<Any?>(activity, v), null, MidaRioActivity.changeQuickRedirect, true, 9955, arrayOf<Class<*>>(MidaRioActivity::class.java, View::class.java), Void.TYPE).isSupported) return
                StatisticsLogger.logEvent("KHV_013_2")
                // The event above is logged before this check, so rejected repeat taps are still
                // counted.
                if (ClickTimer.isDoubleClick()) return
                // Open dialogs and fragments are reset before the new bottom sheet is built.
                activity.dismissDialogs()
                MidaRioActivity.resetFragmentsDefault(activity)
                // With %s, a null bookId formats as the text "null", while null grade and subject
                // ids become empty. For example, a null bookDetail yields
                // bookId=null&gradeId=&subjectId=.
                val url = String.format("zyb://learn-vue/page/my-book?bookId=%s&gradeId=%s&subjectId=%s&hideNativeTitleBar=1", activity.bookDetail?.bookId, activity.bookDetail?.gradeId?.toString() ?: "", activity.bookDetail?.subjectId?.toString() ?: "")
                // Stops when the helper patch is supported or the activity is already destroyed.
                if (PatchProxy.proxy(arrayOf<Any?>(activity, url), BookAidsDialogHelper, BookAidsDialogHelper.changeQuickRedirect, false, 10286, arrayOf<Class<*>>(Activity::class.java, String::class.java), Void.TYPE).isSupported || ActivityUtils.isActivityDestroyed(activity)) return
                // Without dialogUtil_2 the click ends silently, after the dialogs and fragments
                // above were already reset.
                val dialogUtil: DialogFactory = activity.dialogUtil_2 ?: return
                dialogUtil.dismissDialog()
                val contentView = LayoutInflater.from(activity).inflate(2131493163, null)
                // The safe call means a layout without this view simply gets no listener.
                contentView.findViewById<View>(2131296832)?.setOnClickListener(ActionDispatchClickListener(dialogUtil, 1))
                val webView = contentView.findViewById<CacheHybridWebView>(2131302695)
                webView.useHybridCoreAction(1)
                webView.isHapticFeedbackEnabled = false
                webView.isVerticalScrollBarEnabled = false
                // The web view height is also the base of the dialog height below, which adds
                // dpToPx(48) to it.
                val webHeight = DisplayUtils.dpToPx(activity, 380.0f)
                webView.layoutParams.height = webHeight
                webView.loadUrl(WebUrlLoader.wrapUrl(url))
                val observer = BookAidsDialogObserver(webView)
                // The same observer instance is handed to the dismiss listener set at the end of
                // this branch.
                activity.lifecycle.addObserver(observer)
                val dialogHeight = DisplayUtils.dpToPx(48.0f) + webHeight
                val builder: BottomSheetBuilder = dialogUtil.createBottomSheetWithSize(activity, dialogHeight, dialogHeight)
                builder.setMargins(0, 0, 0)
                builder.contentView = contentView
                builder.cancelable = true
                builder.cancelOnTouchOutside = true
                val dialog: Dialog = builder.build()
                // The event is logged after the dialog is built.
                StatisticsLogger.logEvent("KHV_017")
                dialog.setOnDismissListener(DialogDismissRemover(activity, observer))
            }

            3 -> {
                val context = this.target as UserNewAskRecordActivity
                if (PatchProxy.proxy(arrayOf<Any?>(context, v), null, UserNewAskRecordActivity.changeQuickRedirect, true, 12364, arrayOf<Class<*>>(UserNewAskRecordActivity::class.java, View::class.java), Void.TYPE).isSupported) return
                // Opens the web page at SearchUrlConstants.wrongQuestionBookPage, then logs the
                // click.
                context.startActivity(ZybWebActivity.createIntent(context, SearchUrlConstants.wrongQuestionBookPage))
                StatisticsLogger.logEvent("F64_015_2")
            }

            4 -> {
                // No patch check is made here; the whole click is handed to
                // RewardAdBaseActivity.onViewClick.
                RewardAdBaseActivity.onViewClick(this.target as RewardAdBaseActivity, v)
            }

            5 -> {
                throw UnsupportedOperationException("kind 5 stands inline in AiBottomSugView.initView")
            }

            6 -> {
                val activity = this.target as WelneRixRecordListActivity
                if (PatchProxy.proxy(arrayOf<Any?>(activity, v), null, WelneRixRecordListActivity.changeQuickRedirect, true, 27815, arrayOf<Class<*>>(WelneRixRecordListActivity::class.java, View::class.java), Void.TYPE).isSupported) return
                activity.dialogUtil.dismissDialog()
            }

            7 -> {
                val helper = this.target as TranslateSearchHeader
                if (PatchProxy.proxy(arrayOf<Any?>(helper, v), null, TranslateSearchHeader.changeQuickRedirect, true, 8476, arrayOf<Class<*>>(TranslateSearchHeader::class.java, View::class.java), Void.TYPE).isSupported) return
                // Nothing happens when clickCallback is null.
                helper.clickCallback?.callback(v)
            }

            else -> {
                val holder = this.target as VipAbCardViewHolder
                // onWritingCardClick runs only when no patch takes over and the holder's isWriting
                // flag is true.
                if (!PatchProxy.proxy(arrayOf<Any?>(holder, v), null, VipAbCardViewHolder.changeQuickRedirect, true, 13114, arrayOf<Class<*>>(VipAbCardViewHolder::class.java, View::class.java), Void.TYPE).isSupported && holder.isWriting) {
                    holder.onWritingCardClick()
                }
            }
        }
    }
}
