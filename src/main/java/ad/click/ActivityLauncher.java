/*
 * Shows a confirmation dialog through ToastUtil for ShowDialogAction callers, choosing a
 * one-button message dialog or a two-button dialog from the button texts. PatchProxy is asked
 * first, and when it reports the call as supported nothing here runs.
 */
package ad.click;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.PatchProxy;
import com.syronix.bridano.core.action.DialogAction.DialogNegativeListener;
import com.syronix.bridano.core.action.DialogAction.DialogPositiveListener;

import hive.action.ShowDialogAction;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

public final class ActivityLauncher implements ShowDialogAction {
    /**
     * @param context      上下文
     * @param title        弹窗标题
     * @param content      弹窗内容
     * @param cancelText   取消按钮文字
     * @param confirmText  确认按钮文字
     * @param positive   确认回调
     * @param negative   取消回调
     */
    @Override
    public final void show(Context context, String title, String content, String cancelText, String confirmText, DialogPositiveListener positive, DialogNegativeListener negative) {
        if (!PatchProxy.proxy(new Object[]{context, title, content, cancelText, confirmText, positive, negative}, null, BridaNoConfig.changeQuickRedirect, true, 24255, new Class[]{Context.class, String.class, String.class, String.class, String.class, ShowDialogAction.ActionCallback.class, ShowDialogAction.ActionCallback.class}, Void.TYPE).isSupported) {
            // Contexts that are not an Activity, and Activities already finishing, get no dialog;
            // the call just ends.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing()) {
                    // If either button text is null or empty, a single-button message dialog is
                    // used; for example cancelText "" with confirmText "OK" lands here, and only
                    // the positive listener is wired.
                    if (cancelText == null || cancelText.length() == 0 || confirmText == null || confirmText.length() == 0) {
                        ConfirmDialogBuilder confirmDialogBuilder = new ToastUtil().messageDialog(activity);
                        confirmDialogBuilder.title = title;
                        confirmDialogBuilder.message2 = content;
                        confirmDialogBuilder.footer = cancelText;
                        confirmDialogBuilder.setListener(new BridaNoConfig.DialogLeftRightListener(positive)).build();
                        return;
                    }
                    // With both texts present, the dual listener receives negative first, then
                    // positive.
                    new ToastUtil().showDialog(activity, title, cancelText, confirmText, new BridaNoConfig.DialogDualClickListener(negative, positive), content);
                }
            }
        }

    }
}
