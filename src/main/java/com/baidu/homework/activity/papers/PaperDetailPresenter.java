/*
 * Handles the end of a diagnostic paper for PaperDetailActivity. submitPaper turns
 * answerSheet.answers into a JSON string, shows a waiting dialog and sends a DiagnoseSubmit
 * request. A success goes to DiagnoseSubmitListener and a failure to PaperSubmitErrorListener,
 * which dismisses that dialog. showSaveProgressDialog asks before leaving and uses
 * ExitConfirmListener to finish the activity, while startDralaTor opens the exercise result page
 * for a result. The activity is read through activityRef, so a null reference ends those calls
 * without any work.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.exercises.ExerciseResultPageActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DiagnoseSubmit;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.ToastUtil;

public final class PaperDetailPresenter extends PaperDetailResultHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String diagnoseId;
    public String paperId;

    @Override
    public final void launchDralaTor(Activity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5285, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Always opens the result page with fromNotification false.
        startDralaTor(context, false);
    }

    @Override
    public final void startDralaTor(Activity activity, boolean fromNotification) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(fromNotification ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5286, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String str = this.paperId;
        // isAllFinished is read at launch time and passed into the intent.
        boolean allFinished = isAllFinished();
        Intent intent = ExerciseResultPageActivity.createIntent(activity, str, 3, allFinished, 1);
        // The result page's result comes back to the activity's onActivityResult with request code
        // 10088.
        activity.startActivityForResult(intent, 10088);
    }

    @Override
    public final void showSaveProgressDialog() {
        PaperDetailActivity baseActivity;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5287, new Class[0], Void.TYPE).isSupported || (baseActivity = activityRef.get()) == null) {
            return;
        }
        ToastUtil dialogUtil = baseActivity.getDialogUtil();
        // Only the right button acts, and it finishes the activity. The left button does nothing.
        ExitConfirmListener onDialogBtnClickListener = new ExitConfirmListener(baseActivity);
        BaseDialogCustomizer2 baseDialogCustomizer2 = new BaseDialogCustomizer2();
        baseDialogCustomizer2.reset();
        dialogUtil.showDialog(baseActivity, "\u786e\u8ba4\u9000\u51fa\uff1f", "\u53d6\u6d88", "\u9000\u51fa", onDialogBtnClickListener, "\u4f60\u8fd8\u672a\u5b8c\u6210\u8bc4\u6d4b\uff0c\u9000\u51fa\u540e\u672c\u6b21\u8bb0\u5f55\u4e0d\u4f1a\u4fdd\u5b58\u3002", true, true, null, baseDialogCustomizer2);
    }

    @Override
    public final void submitPaper(boolean isExitPage) {
        PaperDetailActivity baseActivity;
        String answerData;
        // The patch hook receives an extra false flag beside isExitPage. A null activity ends the
        // call before any work.
        if (PatchProxy.proxy(new Object[]{new Byte(isExitPage ? (byte) 1 : (byte) 0), new Byte((byte) 0)}, this, changeQuickRedirect, false, 5284, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || (baseActivity = activityRef.get()) == null) {
            return;
        }
        // A second patch hook can supply the serialized answers in place of the loop below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5288, new Class[0], String.class);
        if (result.isSupported) {
            answerData = (String) result.result;
        } else {
            PaperAnswerData.AnswerRecord[] arr = answerSheet.answers;
            // A null or empty answers array yields null, and the isEmpty check below then returns
            // early with no dialog and no request.
            if (arr != null && arr.length != 0) {
                // Serialize the answers as a JSON object keyed by answer id
                StringBuilder sb = new StringBuilder("{");
                // For two records the loop builds
                // {"a":{"choice":X,"pointId":"p","isRight":"1","duration":"30"},"b":{...}}.
                // pointId, isRight and duration are always written as quoted strings.
                int i = 0;
                while (true) {
                    if (i >= arr.length) {
                        break;
                    }
                    sb.append("\"");
                    sb.append(arr[i].answerId);
                    sb.append("\":{\"choice\":");
                    // A choice that is a JSON object is inserted as is. Any other choice becomes an
                    // escaped JSON string.
                    sb.append(answerJson(arr[i].choice));
                    sb.append(",\"pointId\":\"");
                    sb.append(arr[i].pointId);
                    sb.append("\",\"isRight\":\"");
                    sb.append(arr[i].isRight);
                    sb.append("\",\"duration\":\"");
                    sb.append("" + arr[i].duration);
                    sb.append("\"}");
                    // A comma follows every entry except the last.
                    sb.append(i != arr.length - 1 ? "," : "");
                    i++;
                }
                answerData = sb.append("}").toString();
            } else {
                answerData = null;
            }
        }
        if (TextUtils.isEmpty(answerData)) {
            return;
        }
        ToastUtil dialogUtil = baseActivity.getDialogUtil();
        // This waiting dialog stays open until a listener dismisses it. PaperSubmitErrorListener
        // does so on failure.
        dialogUtil.showWaitingDialog(baseActivity, "\u6b63\u5728\u751f\u6210\u8bca\u65ad\u62a5\u544a\u2026");
        String str = this.diagnoseId;
        // The request carries diagnoseId together with the answer JSON.
        DiagnoseSubmit.Input diagnosticsSubmit = DiagnoseSubmit.Input.buildInput(str, answerData);
        DiagnoseSubmitListener diagnosticsSubmitListener = new DiagnoseSubmitListener(this, baseActivity);
        PaperSubmitErrorListener responseErrorListener = new PaperSubmitErrorListener(this, baseActivity);
        NetRequest.request(baseActivity, diagnosticsSubmit, diagnosticsSubmitListener, responseErrorListener);
    }

    public PaperDetailPresenter(PaperDetailActivity activity) {
        super(activity);
    }
}
