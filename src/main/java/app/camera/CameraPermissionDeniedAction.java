/*
 * Runs when the camera permission is refused. It shows a dialog in the request's activity with a
 * cancel button and a go-to-settings button, and SettingsDialogAction handles the settings button
 * through this object's request field.
 */
package app.camera;

import com.yanzhenjie.permission.Action;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

import java.util.List;

public final class CameraPermissionDeniedAction implements Action {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PermissionRequest2 request;

    public CameraPermissionDeniedAction(PermissionRequest2 permissionRequest2) {
        this.request = permissionRequest2;
    }

    @Override
    public final void onAction(Object obj) {
        // The argument is cast to List, the refused permissions, but its contents are not used.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 19018, new Class[]{Object.class}, Void.TYPE).isSupported
                && !PatchProxy.proxy(new Object[]{(List) obj}, this, changeQuickRedirect, false, 19017, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Texts are title, left button, right button, then message; the right button is routed
            // to SettingsDialogAction.
            new ToastUtil().showDialog(this.request.activity, "温馨提示", "取消", "去设置", new SettingsDialogAction(this), "相机权限未开启\r\n请去系统设置打开权限，再重启示例应用", false);
        }
    }
}
