/*
 * Handles a web page's request to open one exam paper by reading examId and an optional sourceId
 * from the JSON parameters, showing a waiting dialog, and asking the server through NetRequest
 * whether that exam is finished. The response listener either opens NormalDralaTorActivity with
 * the returned url or opens PaperDetailActivity when PaperEntryHelper allows the jump. The error
 * listener shows an error toast instead. Both listeners close the dialog. The sourceId field is
 * shared by onAction and the response listener, and is also copied into the static
 * PaperDetailActivity.defaultSourceId.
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

import org.json.JSONException;
import org.json.JSONObject;

import ui.ToastUtil;

public class GoToSpecificTestPaperAction extends WebAction {

    /**
     * JSON keys read from the parameter object that the web page passes in.
     */
    private static final String PAPER_EXAM_ID = "examId";
    private static final String PAPER_SOURCE_ID = "sourceId";
    /**
     * Patch hook checked by every PatchProxy.proxy call in this class; when no patch is installed
     * the calls fall through to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept on the instance rather than per call, so a sourceId from one request stays in effect
     * for later requests that omit it; it is 199 until one is given.
     */
    private int sourceId = 199;

    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public void onAction(final Activity activity, JSONObject paramObj, HybridWebView.JsCallback returnCallback) throws JSONException {
        // A patch that handles the call, or a null activity, ends the action with nothing done.
        if (PatchProxy.proxy(new Object[]{activity, paramObj, returnCallback}, this, changeQuickRedirect, false, 13972, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || activity == null) {
            return;
        }
        try {
            // Without examId nothing happens, and any JSONException from the reads is caught by
            // the outer try and only printed.
            if (paramObj.has(PAPER_EXAM_ID)) {
                final String examId = paramObj.getString(PAPER_EXAM_ID);
                if (paramObj.has(PAPER_SOURCE_ID)) {
                    // The inner try keeps a non-integer sourceId from aborting the jump: for
                    // {"examId":"e1","sourceId":"abc"} getInt throws, the error is printed, the
                    // previous sourceId is kept and the paper still opens.
                    try {
                        sourceId = paramObj.getInt(PAPER_SOURCE_ID);
                        // Written here and again just before NormalDralaTorActivity is started.
                        PaperDetailActivity.defaultSourceId = sourceId;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // An empty examId is skipped, with no dialog and no request.
                if (!TextUtils.isEmpty(examId)) {
                    // Local helper captured by both listeners, so whichever one fires can close
                    // the dialog opened here.
                    final ToastUtil dialogUtil = new ToastUtil();
                    dialogUtil.showWaitingDialog(activity, activity.getString(R.string.gotospecificpaper), true);
                    EvalutionCheckIsFinish.Input input = EvalutionCheckIsFinish.Input.buildInput(examId, 1);
                    // The request uses the application context, while the listeners use the
                    // captured activity to start screens.
                    NetRequest.request(BaseApplication.getApplication(), input, new NetRequest.ResponseListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResponse(Object obj) {
                            if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13974, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The untyped callback casts the response and forwards it to the typed
                            // overload below.
                            onResponse((EvalutionCheckIsFinish) obj);
                        }

                        public void onResponse(EvalutionCheckIsFinish obj) {
                            if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13973, new Class[]{EvalutionCheckIsFinish.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A null response starts no screen but still reaches the dialog
                            // dismissal below.
                            if (obj != null) {
                                // When isFinish equals 2 the result screen opens with the url from
                                // the response; any other value leads to the paper detail screen.
                                if (obj.isFinish == 2) {
                                    PaperDetailActivity.defaultSourceId = sourceId;
                                    activity.startActivity(NormalDralaTorActivity.createIntent(activity, obj.url));
                                } else {
                                    // checkJumpInterval can refuse the jump, in which case the
                                    // only effect is closing the dialog.
                                    boolean can = PaperEntryHelper.checkJumpInterval();
                                    if (can) {
                                        activity.startActivity(PaperDetailActivity.createFromSearchResultIntent(activity,
                                                examId, sourceId));
                                    }
                                }
                            }
                            dialogUtil.dismissWaitingDialog();
                        }
                    }, new NetRequest.ErrorListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onErrorResponse(NetException e) {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 13975, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // On a network failure the dialog closes and a toast appears; no
                            // screen is opened.
                            dialogUtil.dismissWaitingDialog();
                            ToastUtil.showToast(BaseApplication.getApplication().getString(R.string.gotospecificpaper_error));
                        }

                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
