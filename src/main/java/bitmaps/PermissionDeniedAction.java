/*
 * Permission callback for a refused storage request: it only shows a toast asking the user to
 * enable read/write access and try again.
 */
package bitmaps;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import com.yanzhenjie.permission.Action;
import ui.ToastUtil;

public final class PermissionDeniedAction implements Action {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PermissionDeniedAction() {
    }

    @Override
    public final void onAction(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 24822, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The argument is cast to List, so any other type raises ClassCastException; the list's
        // contents are never read.
        List list = (List) obj;
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 24821, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast("请开启读写权限后重试！");
    }
}
