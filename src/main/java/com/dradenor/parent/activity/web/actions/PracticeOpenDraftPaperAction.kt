/*
 * Shows a draft-paper overlay on a practice screen when the web page invokes this action, but only
 * for a ZybBaseActivity host. The first call creates a DraftControllerView, attaches it to the
 * activity's content root and caches it on the activity under KEY_DRAFT_VIEW. Later calls find the
 * cached view and just make it visible again. Both paths then pass the requested question type to
 * the view.
 */
package com.dradenor.parent.activity.web.actions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import com.dradenor.parent.activity.draft.DraftControllerView
import org.json.JSONObject

/**
 * @title: PracticeOpenDraftPaperAction
 * @description: 打开练习草稿纸
 */
@FeAction(name = "app_ks_openPracticeDraftPaper")
class PracticeOpenDraftPaperAction : WebAction() {

    companion object {
        /**
         * 做题题型
         */
        const val KEY_QUESTION_TYPE = "questionType"

        /**
         * 客户端 draftView
         */
        const val KEY_DRAFT_VIEW = "KEY_DRAFT_VIEW"
    }

    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (activity !is ZybBaseActivity) return
        // The as? cast yields null both when nothing is cached yet and when the stored object is
        // another type, so both cases take the creation branch.
        var draftView = activity.get(KEY_DRAFT_VIEW) as? DraftControllerView
        if (draftView == null) {
            //首次创建
            draftView = DraftControllerView(activity)
            val contentView: View = activity.findViewById(android.R.id.content)
            if (contentView is ViewGroup) {
                contentView.addView(draftView)
                draftView.setVisibilityDraft()
                activity.put(KEY_DRAFT_VIEW, draftView)
            }
            // Only a host implementing AddDraftListener is notified, and only on this
            // first-creation path, not when a cached view is reused.
            if (activity is DraftControllerView.AddDraftListener) (activity as DraftControllerView.AddDraftListener).addDraftViewSuccess()
        } else {
            draftView.setVisibilityDraft()
        }
        // A missing questionType gives "0"; with null params the elvis yields an empty string, so
        // the view receives "".
        draftView.setModuleType((params?.optInt(KEY_QUESTION_TYPE, 0) ?: "").toString())
    }
}
