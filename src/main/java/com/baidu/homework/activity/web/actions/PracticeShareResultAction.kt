/*
 * Opens the share screen for a practice result image, with a custom enter and exit animation. The
 * image path starts as an empty string and is set through setShareImagePath, which must be called
 * before onAction for a real path to be passed. A null activity or null params returns at once,
 * and the callback is never called.
 */
package com.baidu.homework.activity.web.actions

import android.app.Activity
import com.baidu.homework.R
import com.baidu.homework.common.ui.widget.HybridWebView
import com.dradenor.annotation.FeAction
import com.dradenor.parent.activity.practice.PracticeResultShareActivity
import org.json.JSONObject

@FeAction(name = "app_ks_practiceShareResult")
class PracticeShareResultAction : WebAction() {
    private var mFilePath: String = ""

    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (activity == null || params == null) {
            return
        }

        //go to share
        activity.startActivity(PracticeResultShareActivity.createIntent(activity, mFilePath))
        // Called right after startActivity, so these animations apply to the switch to the share
        // screen.
        activity.overridePendingTransition(R.anim.share_bottom_in, R.anim.practice_scale_quit)
    }

    /**
     * Overwrites the stored path; only later onAction calls see the new value.
     */
    fun setShareImagePath(filePath: String) {
        mFilePath = filePath
    }
}
