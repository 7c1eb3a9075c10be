package com.baidu.homework.activity.newhomepage.widget

import android.view.View
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity
import com.baidu.homework.activity.search.newsearchv3.single.SearchResultViewOffsetBehavior
import com.baidu.homework.activity.search.newsearchv3.utils.ClickableToggler
import com.homework.handwriting.HandwritingSearchActivity
import com.homework.handwriting.bubble.CorrectBubble
import com.homework.record.errors.view.BookDetailAnalysisTouchImageView
import com.meituan.robust.PatchProxy
import com.brivolix.framework.interfaces.WCallback
import ui.dialog.CloseListener

/**
 * Each callback casts host to the type that callback expects, so a given instance serves only the
 * callback matching its host.
 */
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
        // Below 1.0 the view ignores clicks and fades with offset. For example, 0.5 gives a
        // half-transparent view that cannot be clicked. At 1.0 or more it is clickable again.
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
        submitView.dialogHelper.dismissDialog()
    }

    override fun onResult(result: Any?) {
        val activity = host as HandwritingSearchActivity
        val index = result as Int
        if (PatchProxy.proxy(arrayOf<Any?>(activity, index), null, HandwritingSearchActivity.changeQuickRedirect,
                true, 30846, arrayOf<Class<*>>(HandwritingSearchActivity::class.java, Int::class.javaObjectType),
                Void.TYPE).isSupported) {
            return
        }
        // The bubbles, image and container are the activity's bubble helper's.
        val bubbleHelper = activity.searchHelper
        // A negative index means nothing is selected: the image size is reset and all bubble
        // selections are cleared.
        if (index < 0) {
            bubbleHelper.touchImageView?.resetMinSize()
            bubbleHelper.decorContainer?.cleanAllBubbleSelecte()
            return
        }
        // An index past the end gives a null bubble. That case is not filtered below and goes on
        // with a null bubble.
        val bubble: CorrectBubble? =
            if (bubbleHelper.bubbles.size > index) bubbleHelper.bubbles[index] else null
        if (bubble != null) {
            if (bubble.supportClick) {
                // The guide is hidden only when a clickable bubble is picked.
                bubbleHelper.decorContainer?.hideGuide()
            }
            // Only clickable bubbles are sent to the result page
            if (!bubble.supportClick) {
                return
            }
        }
        bubbleHelper.logEvent("GLD_020")
        // This is a second patch point on the activity instance. If a patch handles it, the panel
        // update below is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(bubble), activity, HandwritingSearchActivity.changeQuickRedirect, false,
                30825, arrayOf<Class<*>>(CorrectBubble::class.java), Void.TYPE).isSupported) {
            return
        }
        bubbleHelper.logEvent("GGH_009")
        // The panel expands and hands the selected bubble to the loaded page as a JavaScript
        // global.
        activity.resultPagerHelper.showCorrectBubble(bubble)
        bubbleHelper.decorContainer?.invalidate()
    }
}
