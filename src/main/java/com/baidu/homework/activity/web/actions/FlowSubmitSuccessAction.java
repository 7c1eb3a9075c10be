/*
 * Handles the page's flow-submission-success call by setting the static
 * StudySubFragment.resumeRefreshPending flag to true. The activity, the JSON parameters and the
 * callback are all ignored, no reply goes back to the page, and repeated calls just set the same
 * flag again.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.StudySubFragment;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对接H5，流程式提交成功方法
 */

@FeAction(name = "flowSubmitSuccess")
public class FlowSubmitSuccessAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject action, HybridWebView.JsCallback cb) throws JSONException {
        StudySubFragment.resumeRefreshPending = true;
    }
}
