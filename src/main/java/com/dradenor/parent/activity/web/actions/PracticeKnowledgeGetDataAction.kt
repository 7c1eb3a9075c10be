/*
 * Feeds knowledge question data to the web page through its JavaScript callback, whichever arrives
 * first, the page request or the data. onAction answers at once when questions are already set;
 * otherwise it parks the callback, params and activity. setData stores the questions and, if a
 * request is parked, answers it with the same PracticeHelper.translateKnowledgeJson conversion.
 * The parked fields are not cleared after answering, so later setData calls send fresh data to the
 * same callback.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.parent.activity.practice.main.KnowledgeModel
import com.dradenor.parent.activity.practice.main.PracticeHelper
import diagnostics.Logger2
import org.json.JSONObject

@FeAction(name = "practiceKnowledgeGetData")
class PracticeKnowledgeGetDataAction : WebAction() {

    companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

    private var callback: HybridWebView.JsCallback? = null

    private var params: JSONObject? = null

    var log = Logger2.forTag("PracticeKnowledgeGetDataAction")

    private var activity: Activity? = null

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), this, changeQuickRedirect, false, 50353, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }

        // Without an activity or a callback there is nothing to answer, so the request is dropped
        // rather than parked.
        if (activity == null || returnCallback == null) {
            return
        }
        if (questions == null) {
            log.debug("no data received, wait for data")
            // params is kept only as a presence check for setData; if the page called with null
            // params, setData will not answer this parked request.
            this.params = params
            callback = returnCallback
            this.activity = activity
            return
        }

        returnCallback.call(PracticeHelper.translateKnowledgeJson(
                questions!!,
                sectionId))
    }

    fun setData(questions: List<KnowledgeModel>, sectionId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(questions, sectionId), this, changeQuickRedirect, false, 50352, arrayOf<Class<*>>(List::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        this.questions = questions
        this.sectionId = sectionId
        log.debug("setting data")

        // All three values come only from a parked onAction call; otherwise the data waits for the
        // next onAction.
        if (activity == null || params == null || callback == null) {
            return
        }

        log.debug("feed fe data")

        callback?.call(PracticeHelper.translateKnowledgeJson(
                questions,
                sectionId))
    }

    /**
     * Null until setData runs; onAction uses it to choose between answering now and parking the
     * request.
     */
    private var questions: List<KnowledgeModel>? = null
    private var sectionId = ""
}
