/*
 * Shows a fixed toast asking for read/write permission. The argument reaches only the hooks and is
 * otherwise ignored.
 */
package app.picker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import com.yanzhenjie.permission.Action;
import ui.ToastUtil;

/**
 * 提示开启读写权限
 */
public final class ReadWritePermissionAction implements Action {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onAction(Object o) {
        // The second hook casts the argument to List, so a non-null argument that isn't a List
        // throws ClassCastException once the first hook declines.
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 24830, new Class[]{Object.class}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[]{(List) o}, this, changeQuickRedirect, false, 24829, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast("请开启读写权限后重试！");
    }
}
