/*
 * Handles an integer grade id for a GradeSelectDialog: a non-negative id goes to selectGrade with
 * the stored showFlag, and a negative one ends the dialog task as unsuccessful.
 */
package app.brivadex;

import com.baidu.homework.activity.index.dialog.GradeSelectDialog;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

public final class IntResultCallback implements ResultCallback {
    public final GradeSelectDialog dialog;
    public final boolean showFlag;

    public IntResultCallback(GradeSelectDialog dialog, boolean showFlag) {
        this.dialog = dialog;
        this.showFlag = showFlag;
    }

    @Override
    public void callback(Object obj) {
        GradeSelectDialog dialog = this.dialog;
        boolean showFlag = this.showFlag;
        Integer gradeId = (Integer) obj;
        // If a patch on GradeSelectDialog.changeQuickRedirect supports this signature, it runs
        // instead and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{dialog, new Byte(showFlag ? (byte) 1 : 0), gradeId}, null,
                GradeSelectDialog.changeQuickRedirect, true, 3809, new Class[]{GradeSelectDialog.class,
                        Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Zero counts as a valid id; -1, for example, skips selectGrade, reports false to the
        // listener, and leaves the dialog open.
        if (gradeId.intValue() >= 0) {
            dialog.selectGrade(gradeId.intValue(), false, showFlag);
        } else if (dialog.listener != null) {
            dialog.listener.onTaskFinished(dialog, false);
        }
    }
}
