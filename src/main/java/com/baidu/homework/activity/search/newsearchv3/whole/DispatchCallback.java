package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.activity.index.dialog.GradeSelectDialog;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

/**
 * One callback shared by two targets. Type 0 expects an app.callback3.ResultCallback (told of
 * failures) and a String result. Any other type expects a GradeSelectDialog and a Boolean result.
 */
public final class DispatchCallback implements ResultCallback {

    public final int type;
    public final Object target;

    public DispatchCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void callback(Object result) {
        switch (type) {
            case 0: {
                app.callback3.ResultCallback callback = (app.callback3.ResultCallback) target;
                String str = (String) result;
                if (PatchProxy.proxy(new Object[]{callback, str}, null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8866,
                        new Class[]{app.callback3.ResultCallback.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onError(str);
                return;
            }
            default: {
                GradeSelectDialog dialog = (GradeSelectDialog) target;
                // The result must be a non-null Boolean. Unboxing null throws
                // NullPointerException.
                boolean isClassSelect = ((Boolean) result).booleanValue();
                if (PatchProxy.proxy(new Object[]{dialog, new Byte(isClassSelect ? (byte) 1 : (byte) 0)},
                        null, GradeSelectDialog.changeQuickRedirect, true, 3808,
                        new Class[]{GradeSelectDialog.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener is optional. The dialog is closed whether or not a listener is set.
                if (dialog.listener != null) {
                    dialog.listener.onTaskFinished(dialog, isClassSelect);
                }
                // The listener has marked the task inactive, so the dialog is dismissed through its host
                // directly.
                if (dialog.dialogHost != null) {
                    dialog.dialogHost.dismissDialog();
                }
                return;
            }
        }
    }

}
