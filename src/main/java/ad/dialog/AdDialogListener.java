/*
 * Handles image-dialog events for one loaded ad. A cancel reports a click on the ad and ends the
 * dialog task, a close button only ends it, and a successful image load reports an exposure. Both
 * ending paths dismiss the dialog through the owning task's controller, then tell the task's
 * callback, if one is set, that the task finished.
 */
package ad.dialog;

import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager;
import com.baidu.homework.feature.home.components.popup.imp.AdLargeImgDialogView2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.nativ.ADXAdItem;

import ui.dialog.ImageListener;

/**
 * 广告弹窗监听器
 */
public final class AdDialogListener implements ImageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ADXAdItem adItem;
    public final AdLargeImgDialogView2 dialogView;
    public final AdDialogTask taskHost;

    public AdDialogListener(ADXAdItem aDXAdItem, AdLargeImgDialogView2 adLargeImgDialogView2, AdDialogTask adDialogTask) {
        this.adItem = aDXAdItem;
        this.dialogView = adLargeImgDialogView2;
        this.taskHost = adDialogTask;
    }

    @Override
    public final void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The click is reported against the dialog view before dismissal. The finish callback gets
        // true and is skipped when the task has no callback set.
        adItem.onClick(this.dialogView);
        AdDialogTask.controllerOf(this.taskHost).dismissDialog();
        ZybDialogTaskManager.TaskCallback taskManagerOf = AdDialogTask.taskManagerOf(this.taskHost);
        if (taskManagerOf != null) {
            taskManagerOf.onTaskFinished(this.taskHost, true);
        }
    }

    @Override
    public final void onCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same finish sequence as onCancel but with no click reported, so closing is never counted
        // as an ad click.
        AdDialogTask.controllerOf(this.taskHost).dismissDialog();
        ZybDialogTaskManager.TaskCallback taskManagerOf = AdDialogTask.taskManagerOf(this.taskHost);
        if (taskManagerOf != null) {
            taskManagerOf.onTaskFinished(this.taskHost, true);
        }
    }

    @Override
    public final void onLoadImageSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Exposure is reported only once the image has loaded, not when the listener is created.
        adItem.onExposured(this.dialogView);
    }
}
