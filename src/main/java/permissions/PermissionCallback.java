package permissions;

import com.yanzhenjie.permission.Action;

import java.util.List;

import ui.ToastUtil;

/**
 * The denied action of the storage permission check before a handwriting result is saved: tells
 * the user that the storage permission could not be turned on (as the other save helpers do).
 */
public final class PermissionCallback implements Action<List<String>> {
    @Override
    public void onAction(List<String> denied) {
        ToastUtil.showToast("存储权限开启失败");
    }
}
