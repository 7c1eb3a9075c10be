/*
 * Builds a dialog whose text reports that microphone permission could not be obtained. Its left
 * button shows a toast asking to enable recording, and its right button opens the settings page
 * through PermissionCheck. Each method, both listener callbacks included, first calls
 * PatchProxy.proxy with its own changeQuickRedirect field and index (110, 111, 112) and returns
 * early when the result reports isSupported.
 */
package permission;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

/**
 * 麦克风权限管理工具类
 */
public final class MicPermissionHelper {
    /**
     * Passed to PatchProxy.proxy on entry; the anonymous listener has its own field of the same
     * name for its callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 显示麦克风权限申请弹窗
     * @param activity 当前Activity
     */
    public static void showMicPermissionDialog(final Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 110, new Class[]{Activity.class},
                void.class).isSupported) {
            return;
        }
        // All fields are assigned before setListener and build, so the built dialog receives every
        // value.
        ConfirmDialogBuilder builder = new ToastUtil().messageDialog(activity);
        builder.title = "提示";
        builder.message = "取消";
        builder.footer = "去设置";
        builder.message2 = "获取麦克风权限失败，请前往手机设置允许示例应用使用麦克风";
        builder.setListener(new ToastUtil.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111, new Class[0], void.class).isSupported) {
                    return;
                }
                ToastUtil.showToast("录音权限未开启，请开启后重试");
            }

            @Override
            public final void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112, new Class[0], void.class).isSupported) {
                    return;
                }
                try {
                    // Request code 100 is passed along; if launching throws, a toast asks the user
                    // to change the setting by hand.
                    PermissionCheck.launchSettingPage(activity, 100);
                } catch (Exception e) {
                    ToastUtil.showToast("设置打开失败，请手动到设置页面修改！");
                }
            }
        }).build();
    }
}
