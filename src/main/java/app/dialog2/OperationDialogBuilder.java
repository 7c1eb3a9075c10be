/*
 * Holds an operation dialog's callback, content view, factory and title on top of DialogBuilder.
 * Its only behaviour is the constructor, which passes the ToastUtil, activity and kind number
 * straight to the base.
 */
package app.dialog2;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.dialog.template.OperationDialogView;
import com.syronix.design.test.TestDialogActivity;

import ui.DialogBuilder;
import ui.ToastUtil;

public final class OperationDialogBuilder extends DialogBuilder<OperationDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TestDialogActivity.OperationCallback callback;
    public OperationDialogView contentView;
    public DialogFactory factory;
    public String title;

    public OperationDialogBuilder(ToastUtil toastUtil, Activity activity, int i) {
        super(toastUtil, activity, i);
    }
}
