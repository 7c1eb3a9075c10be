/*
 * Storage variant of PermissionRequest2 that asks for read and write access to external storage
 * together. It supplies the dialog title, message and rationale from string resources. Unlike the
 * camera variant, each text is loaded through the request's own activity, so all three return null
 * when the request was built without one. A patch in changeQuickRedirect may supply any of them
 * first.
 */
package app.permission3;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StoragePermissionRequest extends PermissionRequest2 {
    public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	@NotNull
	public final String[] getPermissions() {
		// Both permissions are checked and requested as one set, and a new array is returned on
		// each call.
		return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
	}

	@Override
	@Nullable
	public final CharSequence getRationale() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16026,
				new Class[0], CharSequence.class);
		if (result.isSupported) {
			return (CharSequence) result.result;
		}
		Activity activity = getActivity();
		if (activity != null) {
			return activity.getString(2131822085);
		}
		return null;
	}

	@Override
	@Nullable
	public final CharSequence getMessage() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16025,
				new Class[0], CharSequence.class);
		if (result.isSupported) {
			return (CharSequence) result.result;
		}
		Activity activity = getActivity();
		if (activity != null) {
			return activity.getString(2131822087);
		}
		return null;
	}

	@Override
	@Nullable
	public final CharSequence getTitle() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16024,
				new Class[0], CharSequence.class);
		if (result.isSupported) {
			return (CharSequence) result.result;
		}
		Activity activity = getActivity();
		if (activity != null) {
			return activity.getString(2131822086);
		}
		return null;
	}

	public StoragePermissionRequest(Activity activity) {
		super(activity);
	}
}
