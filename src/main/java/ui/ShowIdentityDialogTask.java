/*
 * Wraps a request to show the identity choice list for the registration activity as a Runnable. It
 * stores the arguments and forwards them to the manager's showIdentityDialog when run.
 */
package ui;

import com.baidu.homework.common.login.core.RegisterCompleteIdentityActivity;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class ShowIdentityDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RegisterCompleteIdentityActivity activity;
    public final ToastUtil.DialogItemListener item;
    /**
     * Declared as a raw List, though the constructor only accepts an ArrayList.
     */
    public final List list;
    public final ToastUtil manager;
    public final BaseDialogCustomizer controller;

    /**
     * The list is stored by reference, so changes to it before run shows in the dialog.
     */
    public ShowIdentityDialogTask(ToastUtil manager, RegisterCompleteIdentityActivity activity, ArrayList list, ToastUtil.DialogItemListener item, BaseDialogCustomizer controller) {
        this.manager = manager;
        this.activity = activity;
        this.list = list;
        this.item = item;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // A supported PatchProxy result stops the dialog from being shown.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The item listener is told which entry was chosen, and the customizer can adjust the
        // dialog view.
        this.manager.showIdentityDialog(this.activity, this.list, this.item, this.controller);
    }
}
