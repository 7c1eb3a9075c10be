/*
 * Checks runtime permissions and, when PermissionCheck reports them missing, shows a two-button
 * dialog whose choice is passed to a PermissionCallback. The dialog only reports that choice; it
 * requests no permission itself, so the caller must act in confirm.
 */
package com.baidu.homework.permission;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.util.ActivityStateUtils;
import com.dradenor.permission.PermissionCheck;

public class PermissionDialogHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * hasPermissions fires when the permissions are already held; cancel and confirm report the
     * left and right dialog buttons.
     */
    public interface PermissionCallback {
        void cancel();
        void confirm();
        void hasPermissions();
    }

    /**
     * Empty implementations, so a caller overrides only the outcomes it cares about.
     */
    public static class PermissionCallbackAdapter implements PermissionCallback {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void cancel() {
        }

        @Override
        public void confirm() {
        }

        @Override
        public void hasPermissions() {
        }
    }

    /**
     * An invalid activity returns at once with no callback at all. A null callback is allowed, and
     * every outcome then passes silently.
     */
    public static void checkPermissionsWithDialog(final Activity activity, String[] permissions, String content, final PermissionCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, permissions, content, callback}, null, changeQuickRedirect, true, 19886, new Class[]{Activity.class, String[].class, String.class, PermissionCallback.class}, Void.TYPE).isSupported || ActivityStateUtils.isActivityInvalid(activity)) {
            return;
        }
        if (PermissionCheck.hasPermissions(activity, permissions)) {
            if (callback != null) {
                callback.hasPermissions();
                return;
            }
            return;
        }
        // The dialog is titled "提示" with a left "取消" and a right "允许" button. Back presses and
        // outside taps are disabled, so the user has to answer through a button.
        new DialogUtils().attach(activity).setTitle("提示").setMessage(content).setLeftButtonText("取消").setRightButtonText("允许").setButtonListener(new DialogUtils.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19887, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.cancel();
                }
            }

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19888, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.confirm();
                }
            }
        }).setCancelable(false).setCanceledOnTouchOutside(false).show();
    }
}
