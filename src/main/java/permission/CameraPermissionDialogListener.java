package permission;

import android.Manifest;
import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.dradenor.permission.PermissionCheck;
import com.meituan.robust.ChangeQuickRedirect;

import ui.ToastUtil;

/**
 * Buttons of the camera permission notice: confirm (right) asks for the camera permission and
 * tells callback whether it was granted; cancel (left) only closes the notice.
 */
public final class CameraPermissionDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultCallback<Boolean> callback;
    public final Activity activity;

    public CameraPermissionDialogListener(ResultCallback<Boolean> callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void OnRightButtonClick() {
        PermissionCheck.checkPermission(activity, granted -> callback.callback(true),
                denied -> callback.callback(false), Manifest.permission.CAMERA);
    }
}
