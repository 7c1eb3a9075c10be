/*
 * Base for a permission request that shows an explanatory dialog. requestPermission stores the
 * caller's callback and answers true at once when hasPermission reports the permissions granted.
 * Otherwise it shows a confirm dialog built from the subclass's title and message, and the
 * dialog's listeners later read the stored callback to report the result. Subclasses supply the
 * permission names and texts, and a patch in changeQuickRedirect can replace most methods.
 */
package app.permission3;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.permission.PermissionCheck;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import app.ui4.ActivityUtils;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

public abstract class PermissionRequest2 implements PermissionProvider {
	public static ChangeQuickRedirect changeQuickRedirect;
	@Nullable
	public final Activity activity;
	@Nullable
	public Function1<? super Boolean, Unit> callback;

	@Nullable
	public abstract CharSequence getMessage();

	private CharSequence getPositiveButton() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16003,
				new Class[0], CharSequence.class);
		if (result.isSupported) {
			return (CharSequence) result.result;
		}
		Activity activity = this.activity;
		// Returns null when the request was built without an activity.
		return activity != null ? activity.getString(2131822013) : null;
	}

	private CharSequence getNegativeButton() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16004,
				new Class[0], CharSequence.class);
		if (result.isSupported) {
			return (CharSequence) result.result;
		}
		Activity activity = this.activity;
		return activity != null ? activity.getString(2131822014) : null;
	}

	@Nullable
	public abstract CharSequence getRationale();

	@Nullable
	public abstract CharSequence getTitle();

	public PermissionRequest2(@Nullable Activity activity) {
		this.activity = activity;
	}

	public final void requestPermission(@Nullable Function1<? super Boolean, Unit> callback) {
		if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 15996,
				new Class[]{Function1.class}, void.class).isSupported) {
			return;
		}
		// Stored before anything else, so every later path, including the dialog listeners,
		// reports to this callback.
		this.callback = callback;
		if (hasPermission()) {
			Function1<? super Boolean, Unit> grantedCallback = this.callback;
			if (grantedCallback != null) {
				grantedCallback.invoke(Boolean.TRUE);
				return;
			}
			return;
		}
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15997,
				new Class[0], void.class).isSupported) {
			Activity activity = this.activity;
			// With the activity destroyed, no dialog can be shown, so the request is reported as
			// denied instead.
			if (ActivityUtils.isActivityDestroyed(activity)) {
				Function1<? super Boolean, Unit> deniedCallback = this.callback;
				if (deniedCallback == null) {
					return;
				}
				deniedCallback.invoke(Boolean.FALSE);
				return;
			}
			ToastUtil toastUtil = new ToastUtil();
			ConfirmDialogBuilder dialogBuilder = toastUtil.messageDialog(activity);
			dialogBuilder.title = getTitle();
			dialogBuilder.message2 = getMessage();
			// Touching outside does not dismiss the dialog, but a cancel still reaches
			// CancelListener, which reports false.
			dialogBuilder.canceledOnTouchOutside = false;
			dialogBuilder.footer = getPositiveButton();
			dialogBuilder.message = getNegativeButton();
			dialogBuilder.setListener(new PermissionDialogListener(this, toastUtil));
			dialogBuilder.cancelListener = new CancelListener(this);
			dialogBuilder.show();
		}
	}

	public final boolean hasPermission() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15995,
				new Class[0], boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// A null activity counts as not granted.
		Activity activity = this.activity;
		if (activity != null) {
			if (PermissionCheck.hasPermissions(activity, getPermissions())) {
				return true;
			}
		}
		return false;
	}

	@Nullable
	public final Activity getActivity() {
		return this.activity;
	}
}
