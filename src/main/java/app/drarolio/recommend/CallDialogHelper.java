/*
 * Shows a confirmation dialog whose body is an inflated layout carrying the given text, and whose
 * right button opens the phone dialer for the given number. The anonymous listener captures the
 * activity, the number and the same ToastUtil instance that shows the dialog, so
 * OnRightButtonClick dismisses that dialog after the dialer starts. The left button does nothing.
 */
package app.drarolio.recommend;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer2;
import ui.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CallDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new ToastUtil().enabled = false;
    }

    public static void showCallConfirmDialog(final Activity activity, final String phone, String dialoContent) {
        // If PatchProxy reports the call as supported, a redirected implementation has run and the
        // body below is skipped; the same guard opens the other methods and listener callbacks
        // here.
        if (PatchProxy.proxy(new Object[]{activity, phone, dialoContent}, null, changeQuickRedirect, true, 3112,
                new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(2131493540, null);
        ((TextView) view.findViewById(2131296930)).setText(dialoContent);
        final ToastUtil dialogUtil = new ToastUtil();
        dialogUtil.enabled = false;
        ToastUtil.DialogButtonListener buttonListener =
                new ToastUtil.DialogButtonListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;


                    public void OnLeftButtonClick() {
                    }

                    public void OnRightButtonClick() {
                        Activity act = activity;
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3114,
                                new Class[0], Void.TYPE).isSupported) {
                            try {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call.
                                Intent intent = new Intent(
                                        "android.intent.action.DIAL", Uri.parse("tel:" + phone));
                                // Starts the dialer in a new task, separate from the calling
                                // activity's task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                act.startActivity(intent);
                                // Dismissal comes after startActivity, so when launching throws,
                                // the dialog stays open and the catch below shows a toast instead.
                                dialogUtil.dismissDialog();
                            } catch (Exception localException) {
                                localException.printStackTrace();
                                ToastUtil.showToast(act, 0, "拨号失败");
                            }
                        }
                    }
                };
        BaseDialogCustomizer2 dialogCustomizer = new BaseDialogCustomizer2();
        dialogCustomizer.reset();
        dialogUtil.showViewDialog(activity, "客服信息", null, "咨询客服", buttonListener, view, true, dialogCustomizer);
    }
}
