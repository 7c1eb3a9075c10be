/*
 * Dialog button handler whose left button does nothing. On the right button it checks the camera
 * permission through PermissionCheck using the application context. A grant runs
 * PermissionGrantAction for the stored CameraExaminationCallback, and a denial goes to
 * BookDetailCallbackHandler for the stored activity.
 */
package dialog.action;

import android.app.Activity;

import app.camera.input.PermissionGrantAction;

import com.baidu.homework.activity.midario.fragment.BookDetailCallbackHandler;
import com.baidu.homework.activity.web.actions.CameraExaminationCallback;
import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import ui.ToastUtil;

public final class CameraPermissionAction implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final CameraExaminationCallback action;


    public CameraPermissionAction(CameraExaminationCallback action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void OnLeftButtonClick() {
    }

    @Override
    public void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the denial handler receives the activity, while the check itself uses the
        // application context. The value 3 is passed to PermissionGrantAction as given.
        PermissionCheck.checkPermission(BaseApplication.getApplication(), new PermissionGrantAction(action, 3), new BookDetailCallbackHandler(activity), "android.permission.CAMERA");
    }
}
