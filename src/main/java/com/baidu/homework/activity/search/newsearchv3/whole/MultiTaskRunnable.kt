/*
 * Runs one of three deferred jobs selected by kind, casting target and data to what that job
 * expects. Kind 0 switches the search activity from its result pages to a placeholder area handed
 * to the anti-cheating helper. Kind 1 forwards target and data to SphericalGLSurfaceView.b. Any
 * other kind completes a prioritized cache download: it reports failure, sends a download
 * statistic, stores the returned record, and lets the loading provider retry, finish or reload. It
 * then notifies the owning PriorityTaskDelegate. Nearly every step sits behind its own PatchProxy
 * hook and is skipped when that hook claims the call.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.graphics.SurfaceTexture
import android.view.View
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.meituan.robust.PatchProxy
import com.syronix.hybrid.stat.HybridStat
import com.syronix.router.CacheDownPrioritizedTask
import com.syronix.router.CacheRecordManager
import com.syronix.router.HybridLog
import com.syronix.router.ModuleRecord
import com.syronix.router.PrioritizedTaskResult
import prioritytask.PriorityTaskDelegate

/**
 * kind picks the job, and target and data are only cast inside run. A wrong pairing therefore
 * surfaces as a ClassCastException when the runnable executes, not when it is posted.
 */
class MultiTaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val data: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            // target must be the search activity and data a SearchResultV2 or null. Of the result,
            // only the query is used, and only when an anti-cheating helper exists.
            0 -> {
                val self = target as NewV2PicManySearchActivity
                val result = data as SearchResultV2?
                if (PatchProxy.proxy(
                        arrayOf(self, result),
                        null,
                        NewV2PicManySearchActivity.changeQuickRedirect,
                        true,
                        8860,
                        arrayOf(
                            NewV2PicManySearchActivity::class.java,
                            SearchResultV2::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) return
                // The bottom container, app bar and result pager are removed from layout, while
                // the result list and placeholder are shown. The empty view becomes INVISIBLE, so
                // it keeps its space without being drawn.
                self.bottomContainer.setVisibility(View.GONE)
                self.resetBannerFrame()
                self.allowAnimation = false
                // The safe call leaves nothing changed when there is no bottomSheetBehavior.
                // Otherwise the sheet is set to state 6, the same state the kind 0 click in
                // ClickDispatchListener moves it to.
                self.bottomSheetBehavior?.state = 6
                if (self.resultListLayout != null) {
                    self.resultListLayout!!.visibility = View.VISIBLE
                }
                self.appBarLayout.setVisibility(View.GONE)
                if (self.placeholderLayout != null) {
                    self.placeholderLayout!!.visibility = View.VISIBLE
                }
                if (self.emptyView != null) {
                    self.emptyView!!.visibility = View.INVISIBLE
                }
                self.resultPager.setVisibility(View.GONE)
                // The placeholder is emptied before attach, so it holds only what the helper adds
                // and not content from an earlier switch.
                if (self.placeholderLayout != null) {
                    self.placeholderLayout!!.removeAllViews()
                }
                // When a helper exists, placeholderLayout is required to be non-null here because
                // of the !!. A null result passes an empty query.
                if (self.antiCheatingHelper != null) {
                    self.antiCheatingHelper!!.attach(
                        self,
                        self.placeholderLayout!!,
                        result?.query ?: ""
                    )
                }
                self.searchCall = null
            }

            1 -> SphericalGLSurfaceView.b(
                target as SphericalGLSurfaceView?,
                data as SurfaceTexture?
            )

            else -> {
                // For every kind other than 0 and 1, target must be a
                // PriorityTaskDelegate.RunnableImpl, and data is the task's result object.
                val runnable: PriorityTaskDelegate.RunnableImpl =
                    target as PriorityTaskDelegate.RunnableImpl
                // The runnable's first hook can take over the whole run, including the delegate
                // notification at the end.
                if (PatchProxy.proxy(
                        arrayOf(data),
                        runnable,
                        PriorityTaskDelegate.RunnableImpl.changeQuickRedirect,
                        false,
                        41323,
                        arrayOf<Class<*>?>(Any::class.java),
                        Void.TYPE
                    ).isSupported
                ) return
                // The second hook covers only the finish handling. Even when it claims the call,
                // the delegate is still notified below.
                if (!PatchProxy.proxy(
                        arrayOf(data),
                        runnable,
                        PriorityTaskDelegate.RunnableImpl.changeQuickRedirect,
                        false,
                        41317,
                        arrayOf<Class<*>?>(Any::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    HybridLog.logDebug(
                        "%s RunnableImpl finish, 执行onExecuteFinished",
                        "RouteV3PriorityTaskDelegate"
                    )
                    // task.record is read before the result is examined. This record supplies the
                    // module name for the failure report and the force flag, while the result's
                    // own record is the one that gets stored.
                    val task = runnable.task
                    if (!PatchProxy.proxy(
                            arrayOf(data),
                            task,
                            CacheDownPrioritizedTask.changeQuickRedirect,
                            false,
                            41163,
                            arrayOf<Class<*>?>(Any::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        // A null result logs null and skips every step below, leaving only the
                        // delegate notification.
                        val taskResult = data as PrioritizedTaskResult?
                        val currentRecord = task.record
                        if (!PatchProxy.proxy(
                                arrayOf(taskResult),
                                task,
                                CacheDownPrioritizedTask.changeQuickRedirect,
                                false,
                                41146,
                                arrayOf<Class<*>?>(PrioritizedTaskResult::class.java),
                                Void.TYPE
                            ).isSupported
                        ) {
                            HybridLog.logInfo(
                                "%s onExecuteFinished \u4e3b\u7ebf\u7a0b\u66f4\u65b0Record,\u6267\u884c\u4e1a\u52a1\u903b\u8f91, prioritizedTaskResult:record:%s",
                                "CacheDownPrioritizedTask",
                                if (taskResult != null) taskResult.record.toString() else null
                            )
                            if (taskResult != null) {
                                val success = taskResult.success
                                val record = taskResult.record
                                // On failure the provider first gets onLoadFailed with the task's
                                // code and its record's module name. The flow then still continues
                                // to the statistic, storage and retry check rather than stopping.
                                if (!success) {
                                    val code = task.code
                                    val moduleName = currentRecord.moduleName
                                    if (!PatchProxy.proxy(
                                            arrayOf<Any?>(code, moduleName),
                                            task,
                                            CacheDownPrioritizedTask.changeQuickRedirect,
                                            false,
                                            41154,
                                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, String::class.java),
                                            Void.TYPE
                                        ).isSupported
                                    ) {
                                        // The provider is read again at each use and may be null,
                                        // in which case that step is skipped.
                                        val provider = task.getLoadingProvider()
                                        if (provider != null) {
                                            provider.onLoadFailed(code, moduleName)
                                        }
                                    }
                                }
                                // One statistic is sent per finished result. Success sends the Suc
                                // event name with 1 and failure sends the Fail name with 100.
                                // code, url and errorMsg are taken from the task, not from the
                                // result.
                                HybridStat.create(
                                    if (success) "Hybrid_DiffTarDownloadSuc" else "Hybrid_DiffTarDownloadFail",
                                    if (success) 1 else 100
                                ).put("code", task.code.toString()).put("url", task.url)
                                    .put("errorMsg", task.errorMsg).send()
                                // The result's record is saved through CacheRecordManager.update
                                // whether the download succeeded or failed, unless this hook
                                // claims the call.
                                if (!PatchProxy.proxy(
                                        arrayOf(taskResult.task, record),
                                        task,
                                        CacheDownPrioritizedTask.changeQuickRedirect,
                                        false,
                                        41156,
                                        arrayOf<Class<*>?>(
                                            CacheDownPrioritizedTask::class.java,
                                            ModuleRecord::class.java
                                        ),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    CacheRecordManager.update(record)
                                }
                                // The retry decision uses the result's errorCode and the result
                                // record's module name. The failure report above used the task's
                                // code and the task's record instead.
                                val errorCode = taskResult.errorCode
                                val recordModuleName = record.moduleName
                                if (!PatchProxy.proxy(
                                        arrayOf<Any?>(errorCode, recordModuleName),
                                        task,
                                        CacheDownPrioritizedTask.changeQuickRedirect,
                                        false,
                                        41153,
                                        arrayOf<Class<*>?>(Int::class.javaPrimitiveType, String::class.java),
                                        Void.TYPE
                                    ).isSupported
                                ) {
                                    val provider = task.getLoadingProvider()
                                    if (provider != null) {
                                        // errorCode 0 always takes the else branch without
                                        // consulting shouldRetry. For a non-zero code that
                                        // shouldRetry accepts, this method only logs, and
                                        // onLoadFinished is not called.
                                        if (errorCode != 0 && provider.shouldRetry(errorCode, recordModuleName, provider)) {
                                            HybridLog.logDebug(
                                                " %s loadingProviderFinished \u4e1a\u52a1\u5c42\u6307\u5b9a\u5177\u4f53\u91cd\u8bd5\u903b\u8f91 \u6267\u884c\u91cd\u8bd5retry, \u91cd\u8bd5\u8d44\u6e90\u4e0b\u8f7d : errorCode: %s --- moduleName: %s ",
                                                "CacheDownPrioritizedTask",
                                                errorCode,
                                                recordModuleName
                                            )
                                        } else {
                                            provider.onLoadFinished()
                                            // The force flag is read from the task's record
                                            // captured before handling, not from the record in the
                                            // result. When it is set, the provider is reloaded
                                            // right after being told loading finished.
                                            if (currentRecord.isForce()) {
                                                HybridLog.logDebug(
                                                    " %s  loadingProviderFinished force==1 \u6267\u884c reload ",
                                                    "CacheDownPrioritizedTask"
                                                )
                                                provider.reload()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The PriorityTaskDelegate is read from runnable.`this$0` and notified through its
                // static hook. This happens whether the finish handling above ran, was claimed by
                // a hook, or was skipped for a null result.
                val delegate = runnable.`this$0`
                if (!PatchProxy.proxy(
                        arrayOf(delegate),
                        null,
                        PriorityTaskDelegate.changeQuickRedirect,
                        true,
                        41315,
                        arrayOf<Class<*>?>(PriorityTaskDelegate::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    delegate.onFinished()
                }
            }
        }
    }
}
