/*
 * Receives a Boolean result for a GradeSelectDialog. A registered hot patch may take it first;
 * otherwise the result goes to the dialog's listener and the dialog is dismissed.
 */
package app.brivadex;

import com.baidu.homework.activity.index.dialog.GradeSelectDialog;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

public final class BooleanResultCallback implements ResultCallback {
    public final GradeSelectDialog dialog;

    public BooleanResultCallback(GradeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callback(Object obj) {
        Boolean isChange = (Boolean) obj;
        // The boolean is boxed as a Byte of 1 or 0 for the patch argument array, which lines up
        // with the Boolean.TYPE entry in the signature.
        Byte isChangeByte = new Byte(isChange.booleanValue() ? (byte) 1 : (byte) 0);
        GradeSelectDialog dialog = this.dialog;
        if (PatchProxy.proxy(new Object[]{dialog, isChangeByte}, null, GradeSelectDialog.changeQuickRedirect, true,
                3807, new Class[]{GradeSelectDialog.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (dialog.listener != null) {
            dialog.listener.onTaskFinished(dialog, isChange.booleanValue());
        }
        dialog.dismiss();
    }
}
