/*
 * Ends an AnswerTimestampDialog task whose network request failed by calling that task's finish
 * listener with false. It follows the same steps as DialogLoadErrorListener and differs only in
 * the task type it holds.
 */
package com.baidu.homework.activity.index.dialog;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogRequestErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AnswerTimestampDialog source;

    public DialogRequestErrorListener(AnswerTimestampDialog source) {
        this.source = source;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 3819, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            AnswerTimestampDialog answerTimestampDialog = this.source;
            // The listener is read at error time rather than at construction, and a null listener
            // makes the error a no-op.
            DialogTaskFinishListener dialogTaskFinishListener = answerTimestampDialog.listener;
            if (dialogTaskFinishListener != null) {
                // false matches the other failure paths in this package, while true is reserved
                // for a dialog that was shown and then closed.
                dialogTaskFinishListener.onTaskFinished(answerTimestampDialog, false);
            }
        }
    }
}
