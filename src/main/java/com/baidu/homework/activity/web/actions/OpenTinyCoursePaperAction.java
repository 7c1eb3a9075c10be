/*
 * Opens an exam paper for the "examId" in the page's JSON, but picks the target page only after
 * asking the server whether the exam is finished. onAction shows a waiting dialog and sends an
 * EvalutionCheckIsFinish request. On a response with isFinish equal to 2, it sets
 * PaperDetailActivity.defaultSourceId to 103 and opens NormalDralaTorActivity at the returned url.
 * Any other value opens the paper detail page, if PaperEntryHelper allows the jump. The response
 * listener and the error listener both close the dialog, and the error listener also shows a
 * load-failure toast; the page's callback is never answered.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.paper_result.NormalDralaTorActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.EvalutionCheckIsFinish;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微课打开微课的试卷
 */
public class OpenTinyCoursePaperAction extends WebAction {
    //试卷 id 的 key
    private static final String PAPER_EXAM_ID = "examId";
    //试卷来源
    private static final String PAPER_COME_FROM = "comeFrom";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jo, HybridWebView.JsCallback callback) throws JSONException {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body.
        if (PatchProxy.proxy(new Object[]{activity, jo, callback}, this, changeQuickRedirect, false, 14097, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported)
            return;
        // A null activity ends the call, since the dialog, the strings and the later starts all
        // need it.
        if (activity == null) {
            return;
        }
        try {
            // An absent examId does nothing; a present but empty one is stopped by the isEmpty
            // check below.
            if (jo.has(PAPER_EXAM_ID)) {
                String examId = jo.getString(PAPER_EXAM_ID);
                // comeFrom is optional; optString gives "" when absent, and the value goes only to
                // the detail-page intent.
                String pageFrom = jo.optString(PAPER_COME_FROM);
                if (!TextUtils.isEmpty(examId)) {
                    // Declared final so both listeners capture the same instance and can dismiss
                    // the dialog it shows.
                    final ToastUtil ld = new ToastUtil();
                    ld.showWaitingDialog(activity, activity.getString(R.string.please_wait), true);
                    EvalutionCheckIsFinish.Input input = EvalutionCheckIsFinish.Input.buildInput(examId, 2);
                    // The request runs on the application context; the listeners reach the
                    // activity through the captured parameter.
                    NetRequest.request(BaseApplication.getApplication(), input, new NetRequest.ResponseListener<EvalutionCheckIsFinish>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResponse(EvalutionCheckIsFinish examEvalutionCheck) {
                            if (PatchProxy.proxy(new Object[]{examEvalutionCheck}, this, changeQuickRedirect, false, 14098, new Class[]{EvalutionCheckIsFinish.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A null response opens no page, but the dialog is still dismissed
                            // below.
                            if (examEvalutionCheck != null) {
                                if (examEvalutionCheck.isFinish == 2) {
                                    // Only the finished branch writes this static field, and it
                                    // does so before the result page starts.
                                    PaperDetailActivity.defaultSourceId = 103;
                                    activity.startActivity(NormalDralaTorActivity.createIntent(activity, examEvalutionCheck.url));
                                } else if (PaperEntryHelper.checkJumpInterval()) {
                                    activity.startActivity(PaperDetailActivity.createFromTinyCourseIntent(activity, examId, pageFrom));
                                }
                            }
                            // Runs after either branch, so the dialog closes whichever page, if
                            // any, was started.
                            ld.dismissWaitingDialog();
                        }
                    }, new NetRequest.ErrorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(NetException error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 14100, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ld.dismissWaitingDialog();
                            // The failure text is read from the application context, not the
                            // activity.
                            ToastUtil.showToast(BaseApplication.getApplication().getString(R.string.tuijian_loading_failure));
                        }
                    });
                }
            }
        } catch (JSONException e) {
            // A JSONException from reading examId is printed and swallowed, so no dialog appears
            // and no request is sent.
            e.printStackTrace();
        }
    }

}
