/*
 * Cancel listener whose behaviour is chosen by kind: kind 0 is not handled here and throws, while
 * any other kind reports the cancelled BindPhoneDialogTask to its finish listener.
 */
package dialog2;

import android.content.DialogInterface;

import com.baidu.homework.activity.index.dialog.BindPhoneDialogTask;
import com.baidu.homework.activity.index.dialog.DialogTask;
import com.baidu.homework.activity.index.dialog.DialogTaskFinishListener;
import com.meituan.robust.PatchProxy;

/**
 * 弹窗Cancel回调.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Any value but 0 treats target as a BindPhoneDialogTask.
     */
    public final int kind;
    /**
     * Must be a BindPhoneDialogTask when kind is non-zero, or the cast in onCancel fails with
     * ClassCastException.
     */
    public final Object target;

    public DialogCancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("kind 0 stands inline in ScanHintDialogUtil (showScanHintDialog's cancel listener)");
            default:
                final DialogTask task = (BindPhoneDialogTask) target;
                // Unless a patch handles the cancel, the task's finish listener, if set, is called
                // with true.
                if (!PatchProxy.proxy(new Object[]{ task, dialog }, null, BindPhoneDialogTask.changeQuickRedirect, true, 3822, new Class[]{ BindPhoneDialogTask.class, DialogInterface.class }, Void.TYPE).isSupported) {
                    DialogTaskFinishListener dialogTaskFinishListener = task.listener;
                    if (dialogTaskFinishListener != null) {
                        dialogTaskFinishListener.onTaskFinished(task, true);
                    }
                }
                break;
        }
    }
}
