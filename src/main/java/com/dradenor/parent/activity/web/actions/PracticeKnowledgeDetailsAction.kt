/*
 * Opens PracticeKnowledgeActivity for knowledge details once two inputs have both arrived: the url
 * from the page's call, and the upload model with section identifiers from setData. Whichever of
 * the two arrives second starts the activity. When onAction runs with no model yet, it remembers
 * the activity, and setData launches only if such an activity is stored. The stored activity is
 * never cleared, so every later setData call also launches.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.annotation.FeAction
import com.dradenor.parent.activity.practice.main.KnowledgeModel
import com.dradenor.parent.activity.practice.main.PracticeKnowledgeActivity
import com.dradenor.parent.activity.practice.main.UploadModel
import org.json.JSONObject

@FeAction(name = "practiceKnowledgeDetails")
class PracticeKnowledgeDetailsAction : WebAction() {

    companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
		private const val INPUT_URL = "url"
	}

    /**
     * Set only when onAction runs before setData; its presence tells setData to launch.
     */
    private var activity: Activity? = null

    private var mModel: UploadModel? = null


    private var sectionId: String = ""
    private var sectionName: String = ""
    private var moduleId: String = ""
    private var homeWorkId = 0L
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), this, changeQuickRedirect, false, 50351, arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java, HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }

        if (activity != null && params != null) {
            // The url is saved before the model check so that a later setData launch can use it; a
            // missing key yields an empty string.
            url = params.optString(INPUT_URL)
            if (mModel == null) {
                this.activity = activity
                return
            }
            // Only knowledge data held in an ArrayList is passed on; a null value or any other
            // list type means nothing is started.
            val list = mModel!!.knowledgeData as? ArrayList<KnowledgeModel>
            if (list != null)
                activity.startActivity(PracticeKnowledgeActivity.createIntent(activity, moduleId, sectionId, sectionName, list, 3, url, 2, homeWorkId))
        }
    }

    fun setData(model: UploadModel, sectionId: String, sectionName: String, moduleId: String, homeWorkId: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(model, sectionId, sectionName, moduleId, homeWorkId), this, changeQuickRedirect, false, 50350, arrayOf<Class<*>?>(UploadModel::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }

        mModel = model
        this.sectionId = sectionId
        this.sectionName = sectionName
        this.moduleId = moduleId
        this.homeWorkId = homeWorkId

        if (activity == null)
            return

        val list = model.knowledgeData as? ArrayList<KnowledgeModel>
        if (list != null)
            activity!!.startActivity(PracticeKnowledgeActivity.createIntent(activity!!, moduleId, sectionId, sectionName, list, 3, url, 2, homeWorkId))
    }
    /**
     * setData launches only after onAction has stored an activity, so any launch it makes already
     * has the page's url here.
     */
    private var url = ""
}
