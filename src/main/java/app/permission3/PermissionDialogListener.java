/*
 * Handles the two buttons of the confirm dialog that PermissionRequest2 shows before asking for
 * permissions. The left button ends the flow as a refusal: it passes false to the request's
 * callback and closes the dialog. The right button closes the dialog and hands off to
 * PermissionCheck, which receives granted and denied actions holding the request so the outcome
 * can be reported. A patch in changeQuickRedirect may take over either handler.
 */
package app.permission3;

import android.app.Activity;

import com.baidu.homework.activity.search.core.PermissionDeniedAction;
import com.baidu.homework.activity.search.core.PermissionGrantedAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import ui.ToastUtil;

public final class PermissionDialogListener implements ToastUtil.DialogButtonListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final PermissionRequest2 request;
	public final ToastUtil dialog;

	public PermissionDialogListener(PermissionRequest2 permissionRequest, ToastUtil dialog) {
        this.request = permissionRequest;
		this.dialog = dialog;
    }

    @Override
    public final void OnLeftButtonClick() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16017,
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
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16018,
				new Class[0], void.class).isSupported) {
            return;
        }
		// The dialog is dismissed first, so it is already closed even if a patch takes over one of
		// the steps below.
		this.dialog.dismissDialog();
		PermissionRequest2 request = this.request;
		if (PatchProxy.proxy(new Object[]{request}, null, PermissionRequest2.changeQuickRedirect, true, 16012,
				new Class[]{PermissionRequest2.class}, void.class).isSupported) {
			return;
		}
		if (PatchProxy.proxy(new Object[0], request, PermissionRequest2.changeQuickRedirect, false, 16001,
				new Class[0], void.class).isSupported) {
			return;
		}
		// Ask the system for the permissions this request covers
		Activity activity = request.activity;
		String[] permissions = request.getPermissions();
		// Arrays.copyOf passes the check its own copy of the permission array.
		PermissionCheck.checkPermission(activity, new PermissionGrantedAction(request),
				new PermissionDeniedAction(request), Arrays.copyOf(permissions, permissions.length));
    }
}
