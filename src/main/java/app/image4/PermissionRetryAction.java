/*
 * Runs a stored callback when a permission request returns. If the storage read and write
 * permissions have been permanently denied, it then opens the settings page under the stored
 * request code. PhotoPermissionDialogListener builds one for its storage check.
 */
package app.image4;

import android.app.Activity;
import android.content.Context;

import com.yanzhenjie.permission.Action;

import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PermissionRetryAction implements Action {
    public final Function0 action;
    public final WeakReference activityRef;
    public final int requestCode;

    public PermissionRetryAction(Function0 action, WeakReference activityRef, int requestCode) {
        this.action = action;
        this.activityRef = activityRef;
        this.requestCode = requestCode;
    }

    @Override
    public void onAction(Object obj) {
        // The permission list is used only as a proxy argument, and the proxy reads
        // PhotoPermissionDialogListener's redirect field because this class has none of its own.
        List list = (List) obj;
        Function0 action = this.action;
        WeakReference activityRef = this.activityRef;
        int requestCode = this.requestCode;
        if (PatchProxy.proxy(new Object[]{action, activityRef, new Byte((byte) 1), new Integer(requestCode), list}, null, PhotoPermissionDialogListener.changeQuickRedirect, true, 39968, new Class[]{Function0.class, WeakReference.class, boolean.class, int.class, List.class}, void.class).isSupported) {
            return;
        }
        // The callback runs before the denial check, so it runs whether or not the settings page
        // opens.
        action.invoke();
        // Storage permission permanently denied: send the user to the settings page
        if (PermissionCheck.hasAlwaysDeniedPermission((Context) activityRef.get(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionCheck.launchSettingPage((Activity) activityRef.get(), requestCode);
        }
    }
}
