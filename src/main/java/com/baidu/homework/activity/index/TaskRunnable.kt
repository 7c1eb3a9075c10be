/*
 * Runs one of four deferred jobs chosen by type, casting target and extra to what that job needs.
 * Type 0 passes a tab fragment and the first-install string to PracticeTabHelper. Type 1 calls
 * ImpOpenWxKeFuAction.openWxKeFu. Type 2 migrates asset resources for a PreloadManger and then
 * releases a semaphore. Any other type calls PAGView.a. Building the runnable with objects that do
 * not match its type makes run() throw ClassCastException.
 */
package com.baidu.homework.activity.index

import android.app.Activity
import com.baidu.homework.activity.web.actions.plugin.ImpOpenWxKeFuAction
import com.meituan.robust.PatchProxy
import com.syronix.hybrid.util.HybridCrashReporter
import com.syronix.router.PreloadManger
import java.util.concurrent.Semaphore
import org.libpag.PAGFile
import org.libpag.PAGView
import practice.tab.PracticeTabHelper

/**
 * The constructor order is target, tag, extra, type: str becomes tag and obj becomes extra.
 */
class TaskRunnable(target: Any?, str: String?, obj: Any?, i: Int) :
    Runnable {

    @JvmField
    val target: Any? = target
    @JvmField
    val extra: Any? = obj
    @JvmField
    val tag: String? = str
    @JvmField
    val type: Int = i

    override fun run() {
        if (type == 0) {
            val indexActivity: IndexActivity = target as IndexActivity
            val firstInstall: String = extra as String
            // The patch hook belongs to IndexActivity; when a patch claims the call, no tab
            // handling happens here.
            if (PatchProxy.proxy(
                    arrayOf(tag, firstInstall),
                    indexActivity,
                    IndexActivity.changeQuickRedirect,
                    false,
                    3352,
                    arrayOf(String::class.java, String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // The fragment is looked up by tag in the index activity's tab host. It is null when
            // no fragment has that tag.
            PracticeTabHelper.handleTabSelect(
                indexActivity.tabHost.mFragmentManager.findFragmentByTag(tag),
                firstInstall
            )
        } else  if(type == 1){
            // target must be an Activity and extra a String; tag is passed through unchecked.
            ImpOpenWxKeFuAction.openWxKeFu(target as Activity, tag, extra as String);
        } else  if(type == 2){
            val router: PreloadManger = target as PreloadManger
            val semaphore: Semaphore = extra as Semaphore
            if (!PatchProxy.proxy(
                    arrayOf(router, tag, semaphore),
                    null as Any?,
                    PreloadManger.changeQuickRedirect,
                    true,
                    41141,
                    arrayOf(
                        PreloadManger::class.java,
                        String::class.java,
                        Semaphore::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                // The semaphore is released whether the migration succeeds or not
                try {
                    // tag must be non-null. A null tag throws here, and that failure is caught and
                    // reported like a migration failure. The finally block still releases the
                    // semaphore, so a thread waiting on it is not left blocked.
                    router.migrateAssetsResources(tag!!)
                } catch (e: Throwable) {
                    HybridCrashReporter.reportRouterException(e, "migrateAssetsResources")
                } finally {
                    semaphore.release()
                }
            }
        } else {
            // Any type other than 0, 1 or 2 lands here, including negative values.
            PAGView.a(target as PAGView,tag,extra as PAGFile.LoadListener)
        }
    }
}
