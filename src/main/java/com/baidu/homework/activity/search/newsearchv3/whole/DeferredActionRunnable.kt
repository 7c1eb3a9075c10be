/*
 * Runs one of seven branches chosen by caseId, and each branch casts target to the type it
 * expects, so a target that does not match its caseId throws ClassCastException when run. Cases 0
 * and 1 change views on two activities, case 2 drops a stream request by its id, cases 4 and 5
 * hand off to a guide util and a list adapter, and every other id sets up the Tencent SDK. Each
 * guarded branch asks PatchProxy first and skips its local body when PatchProxy reports the call
 * as supported.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.view.View
import app.voice.model.SearchPreloadTask
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.feature.home.pages.knowledge.adapter.KnowledgeListAdapter
import com.homework.ai_tab.net.api.NetStreamHelper
import com.homework.ai_tab.net.api.StreamRequestRegistry
import com.meituan.robust.PatchProxy
import com.tencent.tauth.Tencent
import com.syronix.homework.video.clip.databinding.ActivityShortVideoBinding
import com.syronix.homework.video.clip.ui.activity.ShortVideoActivity
import com.dradenor.camera.util.BottomViewModeGuideUtil

/** Runs one of several posted actions on [target], selected by [caseId]. */
class DeferredActionRunnable(
    val target: Any,
    val caseId: Int
) : Runnable {

    /**
     * Nothing on this object changes while it runs, so one instance can be posted more than once.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                val activity = target as NewV2PicManySearchActivity
                // Shows the result header, list, pager and bottom input, and hides the placeholder
                // and overlay. When the bottom sheet behavior exists, it also re-enables expanding
                // and anchoring down, sets the minimum offset and moves the sheet to state 6.
                // Without a behavior, only the views change.
                if (!PatchProxy.proxy(arrayOf<Any?>(activity), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8845, arrayOf<Class<*>>(NewV2PicManySearchActivity::class.java), Void.TYPE).isSupported) {
                    activity.headerView?.visibility = View.VISIBLE
                    activity.resultListLayout?.visibility = View.VISIBLE
                    activity.resultListLayout?.setBackgroundResource(2131233063)
                    activity.resultPager.visibility = View.VISIBLE
                    activity.bottomInputView?.visibility = View.VISIBLE
                    activity.placeholderLayout?.visibility = View.GONE
                    activity.overlayLayout?.visibility = View.GONE
                    val behavior = activity.bottomSheetBehavior
                    if (behavior != null) {
                        behavior.setDisableExpanded(false)
                        behavior.setDisableAnchoreDown(false)
                        // topAreaHeight is read through the class rather than the instance, so
                        // every page uses the same minimum offset.
                        behavior.setmMinOffset(NewV2PicManySearchActivity.topAreaHeight)
                        behavior.setState(6)
                    }
                }
            }
            1 -> {
                val activity = target as MidaRioActivity
                // Ends the loading state; each call is skipped when its view or animation is null.
                if (!PatchProxy.proxy(arrayOf<Any?>(activity), null, MidaRioActivity.changeQuickRedirect, true, 9979, arrayOf<Class<*>>(MidaRioActivity::class.java), Void.TYPE).isSupported) {
                    activity.loadingView?.visibility = View.GONE
                    activity.loadingAnimation?.cancelAnimation()
                }
            }
            2 -> {
                val requestId = target as String
                // In this case target is the request id string itself, and that id is the key
                // given to StreamRequestRegistry.removeRequest.
                if (!PatchProxy.proxy(arrayOf<Any?>(requestId), null, NetStreamHelper.changeQuickRedirect, true, 26661, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                    StreamRequestRegistry.removeRequest(requestId)
                }
            }
            // Stands inline in ShortVideoActivity (the keyboard listener's delayed hide of
            // commentInputContainer, which captures only the binding).
            3 -> throw UnsupportedOperationException("ShortVideoActivity hides its own comment input")
            // This call has no PatchProxy check in this class.
            4 -> BottomViewModeGuideUtil.invokeShowModeGuide(target as BottomViewModeGuideUtil)
            5 -> {
                val adapter = target as KnowledgeListAdapter
                // The visibility update needs the adapter's RecyclerView, so the action does
                // nothing while the adapter has none.
                if (!PatchProxy.proxy(arrayOf<Any?>(adapter), null, KnowledgeListAdapter.changeQuickRedirect, true, 23755, arrayOf<Class<*>>(KnowledgeListAdapter::class.java), Void.TYPE).isSupported) {
                    val recyclerView = adapter.recyclerView
                    if (recyclerView != null) {
                        adapter.updateItemVisibility(recyclerView)
                    }
                }
            }
            else -> {
                // Reached for every caseId outside 0 to 5, including negative ones. It passes two
                // PatchProxy checks, a static one and one on the task instance, and creates the
                // Tencent instance with the application only when both checks decline.
                val helper = target as SearchPreloadTask
                if (!PatchProxy.proxy(arrayOf<Any?>(helper), null, SearchPreloadTask.changeQuickRedirect, true, 24709, arrayOf<Class<*>>(SearchPreloadTask::class.java), Void.TYPE).isSupported) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(), helper, SearchPreloadTask.changeQuickRedirect, false, 24708, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        // Any Throwable from the SDK setup is printed and swallowed, so the posted
                        // runnable never throws past this point.
                        try {
                            Tencent.createInstance("YOUR_TENCENT_APP_ID", BaseApplication.getApplication())
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
