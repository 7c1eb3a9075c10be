/*
 * Runs one posted action chosen by an integer kind on two captured values. Kind 0 tells a GNSS
 * status callback it started, 1 hides the soft keyboard, 2 switches a multi-search page into its
 * anti-cheating state, and 3 finishes a queued cache download and then starts the next queued
 * task. Kinds 1 to 3 run their bodies only when PatchProxy reports that no patch handled the call.
 * Kind 3 nests several such checks, one per helper whose body it contains. A download result goes
 * to the task callback, then the record manager's listeners, then an UpcDownRatio report, and
 * finally the record store.
 */
package androidx.core.location

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.baidu.homework.activity.search.core.SearchAntiCheatingHelper
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.common.utils.ActivityUtils
import com.meituan.robust.PatchProxy
import com.syronix.zpm.bean.Record
import app.cache.download.CacheManager
import com.syronix.zpm.util.RecordStore
import com.syronix.zpm.util.ZpmLog
import com.syronix.zpm.util.ReportBuilder
import records.FailureNotifyTask
import record.RecordManager
import app.task.ArgRunnable
import app.task4.TaskDispatcher
import java.util.concurrent.Executor

// Runs one of several posted UI and download actions, chosen by [type], on the two captured values.
class PostedActionRunnable(val type: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        // Only kinds 0 to 3 do work, and any other kind throws in the else branch.
        when (type) {
            0 -> {
                (first as GnssStatusCompat.Callback).onStarted()
            }
            // For kind 1, first is the input method manager, and second is the activity whose
            // focused window loses the keyboard.
            1 -> {
                val manager = first as InputMethodManager
                val activity = second as Activity
                // The body is skipped when a hot-fix patch handles this call.
                if (!PatchProxy.proxy(arrayOf<Any?>(manager, activity), null, ActivityUtils.changeQuickRedirect, true, 21525,
                        arrayOf<Class<*>>(InputMethodManager::class.java, Activity::class.java), Void.TYPE).isSupported) {
                    // When nothing has focus, the safe call passes a null token. A flags value of
                    // 0 requests no special hide behaviour.
                    manager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
                }
            }
            // For kind 2, the search result supplies the validated info that is shown to the user.
            2 -> {
                val activity = first as NewV2CorrectMultiSearchActivity
                val result = second as SearchResultV2
                if (!PatchProxy.proxy(arrayOf<Any?>(activity, result), null,
                        NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 8007,
                        arrayOf<Class<*>>(NewV2CorrectMultiSearchActivity::class.java, SearchResultV2::class.java), Void.TYPE).isSupported) {
                    // Loading and content are removed from layout. The mask becomes invisible but
                    // keeps its space, and the anti-cheating layout is shown in their place.
                    activity.loadingView.setVisibility(View.GONE)
                    val mask = activity.maskView
                    if (mask != null) {
                        mask.setVisibility(View.INVISIBLE)
                    }
                    val layout = activity.antiCheatingLayout
                    if (layout != null) {
                        layout.setVisibility(View.VISIBLE)
                    }
                    activity.contentView.setVisibility(View.GONE)
                    // The searching flag is cleared before the panel is reset to the class-wide
                    // default bounds and the page state changes.
                    activity.isSearching = false
                    activity.bottomView.setVisibility(View.GONE)
                    activity.updatePanel(NewV2CorrectMultiSearchActivity.defaultPanelStart, NewV2CorrectMultiSearchActivity.defaultPanelEnd)
                    activity.setPageState(6)
                    // The container is emptied before the helper attaches, so repeated runs do not
                    // stack old views.
                    val container = activity.antiCheatingLayout
                    if (container != null) {
                        container.removeAllViews()
                    }
                    val helper: SearchAntiCheatingHelper? = activity.antiCheatingHelper
                    if (helper != null) {
                        // Attaching needs antiCheatingLayout to be non-null. If the helper exists
                        // but the layout is null, the !! throws NullPointerException.
                        helper.attach(activity, activity.antiCheatingLayout!!, result.validatedInfo)
                    }
                }
            }
            // For kind 3, first is the queued task, and second is the raw result of its download.
            3 -> {
                val queuedTask = first as TaskDispatcher<*, *>.QueuedTask<*>
                val voidType = Void.TYPE
                if (!PatchProxy.proxy(arrayOf<Any?>(second), queuedTask, TaskDispatcher.changeQuickRedirect, false, 41733,
                        arrayOf<Class<*>>(Any::class.java), voidType).isSupported) {
                    // The inner body is skipped when this second check is patched, but startNext
                    // below still runs. Only the outer check at the start of kind 3 can stop
                    // startNext.
                    if (!PatchProxy.proxy(arrayOf<Any?>(second), queuedTask, TaskDispatcher.changeQuickRedirect, false, 41727,
                            arrayOf<Class<*>>(Any::class.java), voidType).isSupported) {
                        val task = queuedTask.request
                        if (!PatchProxy.proxy(arrayOf<Any?>(second), task, CacheManager.CacheDownloadTask.changeQuickRedirect, false, 41670,
                                arrayOf<Class<*>>(Any::class.java), voidType).isSupported) {
                            // A null result skips all result handling. It logs a null record and
                            // goes straight to startNext.
                            val downloadResult = second as CacheManager.DownloadResult?
                            val callback = task.callback
                            val taskRecord = task.record
                            if (!PatchProxy.proxy(arrayOf<Any?>(downloadResult), task, CacheManager.CacheDownloadTask.changeQuickRedirect, false,
                                    41665, arrayOf<Class<*>>(CacheManager.DownloadResult::class.java), voidType).isSupported) {
                                ZpmLog.debug("%s onExecuteFinished \u4e0b\u8f7d\u5b8c\u6210 :record:%s",
                                    "CacheDownloader", if (downloadResult != null) downloadResult.record.toString() else null)
                                if (downloadResult != null) {
                                    val errorCode = downloadResult.errorCode
                                    val record = downloadResult.record
                                    // On failure, the callback gets the error code and the module
                                    // name before the listeners and the report.
                                    if (!downloadResult.success) {
                                        if (callback != null) {
                                            callback.onError(errorCode, taskRecord.name)
                                        }
                                        val recordManager = RecordManager.getInstance()
                                        if (!PatchProxy.proxy(arrayOf<Any?>(record, errorCode), recordManager,
                                                RecordManager.changeQuickRedirect, false, 41765,
                                                arrayOf<Class<*>>(Record::class.java, Integer.TYPE), voidType).isSupported
                                                && !recordManager.listeners.isEmpty()) {
                                            // Listener notification is posted to the manager's
                                            // handler, so it runs later rather than inline. It
                                            // happens only when at least one listener is
                                            // registered.
                                            recordManager.handler.post(FailureNotifyTask(recordManager, record, errorCode))
                                        }
                                        // The failure report carries the error code and the task's
                                        // error message, along with the module, URL and
                                        // auto-update flag.
                                        ReportBuilder.create("UpcDownRatio").addParam("module", taskRecord.name).addParam("url", task.currentUrl)
                                            .addParam("status", "fail").addParam("err", "" + errorCode).addParam("errMsg", task.errorMessage)
                                            .addParam("autoUpdate", "" + taskRecord.autoUpdate).report()
                                    } else {
                                        if (callback != null) {
                                            callback.onSuccess()
                                        }
                                        val recordManager = RecordManager.getInstance()
                                        if (!PatchProxy.proxy(arrayOf<Any?>(record), recordManager, RecordManager.changeQuickRedirect,
                                                false, 41763, arrayOf<Class<*>>(Record::class.java), voidType).isSupported
                                                && !recordManager.listeners.isEmpty()) {
                                            // On success, the same record is posted through
                                            // ArgRunnable kind 3, again only when listeners are
                                            // registered.
                                            recordManager.handler.post(ArgRunnable(3, recordManager, record))
                                        }
                                        // The success report sets err to 0 and carries no errMsg.
                                        ReportBuilder.create("UpcDownRatio").addParam("module", taskRecord.name).addParam("url", task.currentUrl)
                                            .addParam("status", "suc").addParam("autoUpdate", "" + taskRecord.autoUpdate)
                                            .addParam("err", "0").report()
                                    }
                                    // This runs after either outcome. The record is written to the
                                    // store only when it manages its resource.
                                    val cacheManager = task.owner
                                    val finishedTask = downloadResult.task
                                    if (!PatchProxy.proxy(arrayOf<Any?>(cacheManager, finishedTask, record), null,
                                            CacheManager.changeQuickRedirect, true, 41660,
                                            arrayOf<Class<*>>(CacheManager::class.java, CacheManager.CacheDownloadTask::class.java, Record::class.java), voidType).isSupported) {
                                        if (!PatchProxy.proxy(arrayOf<Any?>(finishedTask, record), cacheManager, CacheManager.changeQuickRedirect,
                                                false, 41659, arrayOf<Class<*>>(CacheManager.CacheDownloadTask::class.java, Record::class.java), voidType).isSupported
                                                && record.isManageResource) {
                                            RecordStore.update(record)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val dispatcher = queuedTask.dispatcher
                    if (!PatchProxy.proxy(arrayOf<Any?>(dispatcher), null, TaskDispatcher.changeQuickRedirect, true, 41725,
                            arrayOf<Class<*>>(TaskDispatcher::class.java), voidType).isSupported) {
                        // The next queued task starts only after this download's result has been
                        // handled, so queued downloads run one after another.
                        dispatcher.startNext()
                    }
                }
            }
            else -> {
                // The other kinds were lambdas of the ExoPlayer library (its renderer-event dispatch),
                // merged into this class when the app was shrunk; the player here (stubs/) posts none
                // of them, so nothing builds them.
                throw UnsupportedOperationException("kind $type belongs to the ExoPlayer library")
            }
        }
    }
}
