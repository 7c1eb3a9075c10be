/*
 * Button handler for a dialog that offers the system settings page. Both buttons first report
 * false to the request's callback and close the dialog, so the caller is told of a denial even
 * when the user goes on to the settings. The right button then opens the settings page for the
 * request's activity. A patch in changeQuickRedirect may take over either handler.
 */
package app.permission3;

import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import kotlin.jvm.functions.Function1;

import ui.ToastUtil;

public final class SettingsDialogListener implements ToastUtil.DialogButtonListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final PermissionRequest2 request;
	public final ToastUtil dialog;

	public SettingsDialogListener(PermissionRequest2 permissionRequest, ToastUtil dialog) {
        this.request = permissionRequest;
		this.dialog = dialog;
    }

    @Override
    public final void OnLeftButtonClick() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16015,
				new Class[0], void.class).isSupported) {
			return;
		}
        Function1 callback = this.request.callback;
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
		this.dialog.dismissDialog();
    }

    @Override
    public final void OnRightButtonClick() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16016,
				new Class[0], void.class).isSupported) {
			return;
		}
        Function1 callback = this.request.callback;
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
		this.dialog.dismissDialog();
		PermissionRequest2 permissionRequest2 = this.request;
		// Any exception while opening the page is printed and shown to the user as a toast instead
		// of propagating.
		try {
			PermissionCheck.launchSettingPage(permissionRequest2.getActivity(), 100);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast(BaseApplication.getApplication().getString(2131822084));
		}
    }
}
