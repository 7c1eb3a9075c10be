/*
 * Serves both as a permission action and as a dialog close listener. For type 0, a storage
 * permission flagged as always denied leads to a dialog that offers the settings page; otherwise a
 * toast asks the user to retry. For every other type, the stored Function0 is invoked. Closing
 * casts target to DialogFactory and dismisses its dialog.
 */
package app.ad;

import android.app.Activity;

import com.baidu.homework.activity.user.widget.FeedbackDialogHelper;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;

import java.util.List;

import app.dialog2.DialogFactory;
import app.image4.CameraPermissionListener;
import kotlin.jvm.functions.Function0;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;
import ui.dialog.CloseListener;

/**
 * The type field selects how target is cast. Type 0 needs an Activity, and every other value needs
 * a Function0. onCloseClick always casts target to DialogFactory, whatever the type.
 */
public final class MultiActionHandler implements com.yanzhenjie.permission.Action, CloseListener {
    public final int type;
    public final Object target;

    @Override
    public void onCloseClick() {
        DialogFactory factory = (DialogFactory) this.target;
        if (PatchProxy.proxy(new Object[]{factory}, null, FeedbackDialogHelper.changeQuickRedirect, true, 13315, new Class[]{DialogFactory.class}, Void.TYPE).isSupported) {
            return;
        }
        factory.dismissDialog();
    }

    @Override
    public void onAction(Object permissions) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    Activity activity = (Activity) target;
                    if (!PatchProxy.proxy(new Object[]{activity, (List) permissions}, null, ImagePickerController.changeQuickRedirect, true, 29536, new Class[]{Activity.class, List.class}, Void.TYPE).isSupported) {
                        // Either of the two storage permissions being flagged as always denied is
                        // enough to choose the settings dialog.
                        if (PermissionCheck.hasAlwaysDeniedPermission(activity,
                                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            // A finishing activity gets neither the dialog nor the toast.
                            if (!activity.isFinishing()) {
                                ToastUtil dialogUtil = new ToastUtil();
                                ConfirmDialogBuilder builder = dialogUtil.messageDialog(activity);
                                builder.title = "温馨提示";
                                builder.message2 = "获取存储权限失败，请在设置中打开权限。";
                                // With cancelable false, the dialog is expected to close through
                                // PermissionDialogListener's buttons, each of which dismisses it.
                                builder.cancelable = false;
                                builder.message = "取消";
                                builder.footer = "去设置";
                                builder.setListener(new PermissionDialogListener(dialogUtil, activity));
                                // If show throws, the exception is swallowed and the user sees
                                // nothing.
                                try {
                                    builder.show();
                                } catch (Exception e) {
                                    // failures while showing the dialog are ignored
                                }
                            }
                        } else {
                            ToastUtil.showToast("获取应用相关权限失败，请重试或在设置中打开权限。");
                        }
                    }
                    return;
                }
            default:
                {
                    Function0 provider = (Function0) target;
                    if (!PatchProxy.proxy(new Object[]{provider, (List) permissions}, null, CameraPermissionListener.changeQuickRedirect, true, 39963, new Class[]{Function0.class, List.class}, Void.TYPE).isSupported) {
                        // The provider's return value is discarded; only its side effects matter
                        // here.
                        provider.invoke();
                    }
                    return;
                }
        }
    }

    /**
     * The argument order is (target, type), matching ClickDispatcher.
     */
    public MultiActionHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
