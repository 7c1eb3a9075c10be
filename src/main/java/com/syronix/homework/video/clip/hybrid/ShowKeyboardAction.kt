/*
 * Lets the page show or hide the live comment box. After super has stored the activity, the
 * integer "type" either shows the comment container, focuses it and opens the keyboard, or hides
 * all of them.
 */
package com.syronix.homework.video.clip.hybrid

import android.app.Activity
import android.view.View

import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.ActivityUtil
import com.syronix.homework.video.clip.ui.activity.live.LiveActivity
import com.syronix.homework.video.clip.utils.shortLog

import org.json.JSONObject

class ShowKeyboardAction : BaseBusinessAction() {
    companion object {
        const val TYPE = "type"
    }

    override fun onAction(activity: Activity?, json: JSONObject?, hybridCallback: HybridWebView.JsCallback?) {
        super.onAction(activity, json, hybridCallback)
        shortLog("TAG", "action: core_live_switch_keyboard==============")
        if (mActivity == null) {
            callback(ActionStatusCode.NO_ACTIVITY_ERROR)
            return
        }
        // If a null activity was passed, super has already reported the error and get() returns
        // null, so this block is skipped.
        mActivity!!.get()?.let {
            // 1 shows the comment input with the keyboard, 2 hides both
            val type = json?.optInt(TYPE, 0)
            // The host must be a LiveActivity, because this cast throws for any other activity.
            val activity = it as LiveActivity
            // A missing type gives 0 and a null json gives null, so neither case matches. No
            // result is sent back to the page on any path.
            when (type) {
                1 -> {
                    activity.binding.flCommentContainer.visibility = View.VISIBLE
                    activity.binding.editComment.requestFocus()
                    activity.window?.decorView?.apply {
                        // The keyboard call runs 50 ms later from the decor view's queue, after
                        // the focus change above, and it gets the activity as its argument.
                        postDelayed({
                            ActivityUtil.showSoftInput(it)
                        }, 50)
                    }
                }
                2 -> {
                    activity.binding.flCommentContainer.visibility = View.INVISIBLE
                    activity.binding.editComment.clearFocus()
                    activity.window?.decorView?.apply {
                        postDelayed({
                            ActivityUtil.hideSoftInputFromWindow(it)
                        }, 50)
                    }
                }
            }
        }
    }

}
