/*
 * Shows the VIP question editor's modal message dialogs through a DialogBuilder the caller passes
 * in. showCoverDialog reads the cover block of a VipolsAskEditor and shows nothing unless
 * vipStatus and coverStatus are both 1. It then uses coverType to choose between a one-button
 * notice that always closes the host Activity and a two-button choice between leaving the Activity
 * and staying. showTipDialog shows a one-button tip that logs a stats event when tapped. Every
 * listener either finishes the Activity or calls builder.dismissDialog(), so the builder passed in
 * must be the one that shows the dialog.
 */
package com.baidu.homework.activity.user.ugc.vip_question.cover_dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.homework.common.net.model.v1.VipolsAskEditor;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.dialog.DialogBuilder;

public class VipCoverDialogs {
    /**
     * PatchProxy checks this static redirect field when each method and listener is entered. If
     * the proxy reports the call as supported, the code returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void showCoverDialog(final Activity activity, VipolsAskEditor vipolsAskEditor, final DialogBuilder builder) {
        // The same early-return guard opens every non-empty method and listener in this class,
        // each with its own constant and parameter types.
        if (PatchProxy.proxy(new Object[]{activity, vipolsAskEditor, builder}, this, changeQuickRedirect, false, 10461, new Class[]{Activity.class, VipolsAskEditor.class, DialogBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is shown when there is no cover or vipStatus is not 1. A null vipolsAskEditor
        // would throw here rather than return.
        if (vipolsAskEditor.cover == null || vipolsAskEditor.vipStatus != 1) {
            return;
        }
        String str = vipolsAskEditor.cover.coverTitle;
        String str2 = vipolsAskEditor.cover.coverContent;
        // Any coverStatus other than 1 also falls through without showing a dialog.
        if (vipolsAskEditor.cover.coverStatus == 1) {
            // coverType 1 gives a blocking notice with only a right button. Outside touches are
            // disabled, and both the button and a cancel finish the Activity. Every other
            // coverType value takes the two-button branch.
            if (vipolsAskEditor.cover.coverType == 1) {
                ((MessageDialogBuilder) ((MessageDialogBuilder) builder.messageDialog(activity).title(str).message(str2).rightButton("知道了").listener(new DialogUtils.DialogButtonListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
                    public void OnLeftButtonClick() {
                    }

                    @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
                    public void OnRightButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10464, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Tapping the only button closes the whole Activity, not just the dialog.
                        activity.finish();
                    }
                }).canceledOnTouchOutside(false)).onCancelListener(new DialogInterface.OnCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.content.DialogInterface.OnCancelListener
                    public void onCancel(DialogInterface dialogInterface) {
                        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 10463, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A cancel, such as the back key, ends the same way as the button, so the
                        // user cannot stay behind the notice.
                        activity.finish();
                    }
                })).show();
            } else {
                ((MessageDialogBuilder) builder.messageDialog(activity).title(str).message(str2).leftButton("返回").rightButton("继续提问").listener(new DialogUtils.DialogButtonListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
                    public void OnLeftButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10465, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // The left button leaves the screen by finishing the Activity.
                        activity.finish();
                    }

                    @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
                    public void OnRightButtonClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10466, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // The right button only closes the dialog, so the user stays in the
                        // Activity and can keep editing.
                        builder.dismissDialog();
                    }
                })).show();
            }
        }
    }

    /**
     * str becomes the dialog message. str2 and str3 are used only as values in the stats event.
     */
    public void showTipDialog(final Activity activity, String str, final String str2, final String str3, final DialogBuilder builder) {
        if (PatchProxy.proxy(new Object[]{activity, str, str2, str3, builder}, this, changeQuickRedirect, false, 10462, new Class[]{Activity.class, String.class, String.class, String.class, DialogBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        ((MessageDialogBuilder) builder.messageDialog(activity).message(str).rightButton("知道了").listener(new DialogUtils.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
            public void OnLeftButtonClick() {
            }

            @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10468, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The event is logged only on a right-button tap, as key/value pairs: "tid" with
                // str2 and "XM" with str3. A cancel records nothing.
                StatsManager.onEvent("VIP_N4_5_2", new String[]{"tid", str2, "XM", str3});
                builder.dismissDialog();
            }
        }).canceledOnTouchOutside(false).onCancelListener(new DialogInterface.OnCancelListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.DialogInterface.OnCancelListener
            public void onCancel(DialogInterface dialogInterface) {
                if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 10467, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cancelling only dismisses the dialog. Unlike the cover notice, the Activity
                // stays open.
                builder.dismissDialog();
            }
        })).show();
    }
}
