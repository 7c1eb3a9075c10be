package app.camera.input;

import com.baidu.homework.activity.user.BindPhonePopupHelper;
import com.baidu.homework.activity.user.bind.BindDialogView;
import com.meituan.robust.PatchProxy;

import ui.dialog.CloseListener;

/**
 * Holds an action and its callback for a later call. As the bind-phone sheet's close listener it
 * holds the popup helper and the sheet's view.
 */
public final class ActionHolder implements CloseListener {
    public final Object action;
    public final Object callback;

    public ActionHolder(Object action, Object callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onCloseClick() {
        if (!(this.action instanceof BindPhonePopupHelper)) {
            return;
        }
        BindPhonePopupHelper helper = (BindPhonePopupHelper) this.action;
        BindDialogView bindDialogView = (BindDialogView) this.callback;
        if (PatchProxy.proxy(new Object[]{bindDialogView}, helper, BindPhonePopupHelper.changeQuickRedirect, false, 10640, new Class[]{BindDialogView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The close button logs the close and dismisses the sheet.
        bindDialogView.onCancel();
        helper.dialogHelper.dismissDialog();
    }
}
