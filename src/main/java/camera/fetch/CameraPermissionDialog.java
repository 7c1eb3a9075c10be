/*
 * Action run when the camera permission check fails. It shows a two-button notice whose clicks are
 * handled by PermissionDenyListener, which either reports failure or opens the system settings
 * flow.
 */
package camera.fetch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import com.yanzhenjie.permission.Action;
import ui.ToastUtil;

public final class CameraPermissionDialog implements Action {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CameraRequest request;


    public CameraPermissionDialog(CameraRequest request) {
        this.request = request;
    }

    @Override
    public void onAction(Object permissions) {
        if (PatchProxy.proxy(new Object[]{permissions}, this, changeQuickRedirect, false, 25005, new Class[]{Object.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{(List) permissions}, this, changeQuickRedirect, false, 25004, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog keeps this action so that the deny listener can reach the request's activity
        // and callback.
        new ToastUtil().showDialog(this.request.activity, "温馨提示", "取消", "去设置", new PermissionDenyListener(this), "相机权限未开启\r\n请去系统设置打开权限，再重启学习宝", false);
    }
}
