/*
 * Camera variant of PermissionRequest2. It names the single camera permission and supplies the
 * dialog title, message and rationale from string resources. Each text getter first lets a patch
 * in changeQuickRedirect answer. Otherwise it loads its string through the global application, not
 * the stored activity, so these texts do not depend on the activity being non-null.
 */
package app.permission3;

import android.app.Activity;

import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CameraPermissionRequest extends PermissionRequest2 {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	@NotNull
	public final String[] getPermissions() {
		// A new array is built on each call, so a caller that changes the returned array cannot
		// affect later requests.
		String[] format = new String[]{"android.permission.CAMERA"};
		return format;
	}

	@Override
	@Nullable
	public final CharSequence getRationale() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16021,
				new Class[0], CharSequence.class);
		if (result.isSupported) {
			return (CharSequence) result.result;
		}
		return BaseApplication.getApplication().getString(2131822080);
	}

	@Override
	@Nullable
	public final CharSequence getMessage() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16020,
				new Class[0], CharSequence.class);
		if (result.isSupported) {
			return (CharSequence) result.result;
		}
		return BaseApplication.getApplication().getString(2131822082);
	}

	@Override
	@Nullable
	public final CharSequence getTitle() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16019,
				new Class[0], CharSequence.class);
		if (result.isSupported) {
			return (CharSequence) result.result;
		}
		return BaseApplication.getApplication().getString(2131822081);
	}

	public CameraPermissionRequest(Activity activity) {
		super(activity);
	}
}
