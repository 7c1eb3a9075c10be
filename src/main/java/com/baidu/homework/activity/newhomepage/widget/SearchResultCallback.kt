/*
 * Implements several callback interfaces on one class, with each method treating the stored host
 * as a different type: a View for offset changes, an AdPhoneSubmitView for close clicks and a
 * HandwritingSearchActivity for results. A method called on a host of another type throws
 * ClassCastException at its cast. The result path turns a selected bubble index into a
 * bottom-sheet state change and a script that passes the bubble's data to the current result page.
 */
package com.baidu.homework.activity.newhomepage.widget

import android.view.View
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.activity.search.newsearchv3.single.SearchResultViewOffsetBehavior
import com.baidu.homework.activity.search.newsearchv3.utils.ClickableToggler
import com.baidu.homework.common.ui.widget.HybridWebView
import com.homework.handwriting.HandwritingSearchActivity
import com.homework.handwriting.adapter.HandwritingResultPagerAdapter
import com.homework.handwriting.bubble.CorrectBubble
import com.homework.handwriting.helper.ResultPanelHelper
import com.homework.handwriting.model.FeParameterJson
import com.homework.handwriting.widget.NestedHybridWebView
import com.homework.record.errors.view.BookDetailAnalysisTouchImageView
import com.meituan.robust.PatchProxy
import com.brivolix.framework.interfaces.WCallback
import com.dradenor.gson.GsonUtils
import ui.dialog.CloseListener

class SearchResultCallback(private val host: Any) :
    CloseListener, SearchResultViewOffsetBehavior.OffsetChangeListener, WCallback<Any?>,
    BookDetailAnalysisTouchImageView.OnDrawListener {

    override fun onOffsetChanged(offset: Float) {
        val view = host as View?
        if (PatchProxy.proxy(arrayOf<Any?>(view, offset), null, NewV2CorrectMultiSearchActivity.changeQuickRedirect,
                true, 7991, arrayOf<Class<*>>(View::class.java, java.lang.Float.TYPE), Void.TYPE).isSupported) {
            return
        }
        val toggler = ClickableToggler
        // Offsets below 1.0 make the view unclickable while it fades to the same value. For
        // example, 0.5 gives half alpha and no clicks, and exactly 1.0 restores both.
        if (offset < 1.0f) {
            toggler.disable(view!!)
        } else {
            toggler.enable(view!!)
        }
        view.alpha = offset
    }

    override fun onCloseClick() {
        val submitView = host as AdPhoneSubmitView
        if (PatchProxy.proxy(arrayOf<Any?>(submitView), null, AdPhoneSubmitView.changeQuickRedirect, true, 4951,
                arrayOf<Class<*>>(AdPhoneSubmitView::class.java), Void.TYPE).isSupported) {
            return
        }
        // Closing only dismisses the dialog through dialogHelper; no other state changes here.
        submitView.dialogHelper.dismissDialog()
    }

    override fun onResult(result: Any?) {
        val activity = host as HandwritingSearchActivity
        // The result must be an Int; a negative value means no bubble is selected.
        val index = result as Int
        if (PatchProxy.proxy(arrayOf<Any?>(activity, index), null, HandwritingSearchActivity.changeQuickRedirect,
                true, 30846, arrayOf<Class<*>>(HandwritingSearchActivity::class.java, Int::class.javaObjectType),
                Void.TYPE).isSupported) {
            return
        }
        // A negative index resets the image's minimum size and clears bubble selection, and
        // nothing is logged.
        if (index < 0) {
            activity.touchImageView?.resetMinSize()
            activity.searchHelper.decorContainer?.cleanAllBubbleSelecte()
            return
        }
        // An index past the list yields a null bubble, which skips the supportClick checks and
        // still goes on to logging and the result panel.
        val bubble: CorrectBubble? =
            if (activity.searchHelper.bubbles.size > index) activity.searchHelper.bubbles[index] else null
        if (bubble != null) {
            if (bubble.supportClick) {
                activity.searchHelper.decorContainer?.hideGuide()
            }
            // Only selectable bubbles are sent to the result page
            if (!bubble.supportClick) {
                return
            }
        }
        // GLD_020 is logged for every non-negative index that gets here; GGH_009 is logged only if
        // the next proxy check is not supported.
        activity.searchHelper.logEvent("GLD_020")
        if (PatchProxy.proxy(arrayOf<Any?>(bubble), activity, HandwritingSearchActivity.changeQuickRedirect, false,
                30825, arrayOf<Class<*>>(CorrectBubble::class.java), Void.TYPE).isSupported) {
            return
        }
        activity.searchHelper.logEvent("GGH_009")
        val helper = activity.resultPagerHelper
        if (!PatchProxy.proxy(arrayOf<Any?>(bubble), helper, ResultPanelHelper.changeQuickRedirect, false, 30957,
                arrayOf<Class<*>>(CorrectBubble::class.java), Void.TYPE).isSupported) {
            helper.getSheetBehavior()?.setState(3)
            // seqNo and scoreMark are serialized into one JSON object, which is embedded below as
            // a JavaScript object literal.
            val json = GsonUtils.toJson(FeParameterJson(bubble?.seqNo, bubble?.scoreMark))
            val adapter = helper.getResultAdapter()
            if (adapter != null && !PatchProxy.proxy(arrayOf<Any?>(json), adapter,
                    HandwritingResultPagerAdapter.changeQuickRedirect, false, 30885,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                val webView: HybridWebView? = adapter.getWebView(adapter.currentPage)
                // The script runs only once the current page's web view has finished loading;
                // otherwise the selection is not sent to it.
                if (webView != null && webView.isPageLoadCompleted()) {
                    adapter.runScript(webView as NestedHybridWebView, "javascript:var questionDataSelected = $json;")
                }
            }
        }
        // Reached on every non-negative path past the early returns, including when proxy checks
        // skipped the panel update, so the decor container always redraws.
        activity.searchHelper.decorContainer?.invalidate()
    }
}
