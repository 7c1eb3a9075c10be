/*
 * Builds two kinds of dialog content for an Activity: a call dialog whose right button opens the
 * phone dialer, and a standalone rank-info view for callers to place. Both inflate a layout with
 * no parent and fill one TextView with the given text. Each method first gives a Robust patch the
 * chance to replace its body.
 */
package com.baidu.homework.activity.fudao.guessnext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.core.AlertDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

public class FudaoDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static FudaoDialogHelper instance;
    private static final DialogUtils dialog;

    static {
        // The instance exists only inside this block; it is used to reach the static dialog and
        // mark it non-cancelable.
        FudaoDialogHelper fudaoDialogHelper = new FudaoDialogHelper();
        instance = fudaoDialogHelper;
        dialog = new DialogUtils();
        fudaoDialogHelper.dialog.setCancelable(false);
    }

    private FudaoDialogHelper() {
    }

    /**
     * Shows a non-cancelable view dialog using a fresh DialogUtils rather than the static one, so
     * every call gets its own dialog.
     */
    public static void showCallDialog(final Activity activity, final String phone, String linkInfo) {
        if (PatchProxy.proxy(new Object[]{activity, phone, linkInfo}, null, changeQuickRedirect, true, 3396, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        View linkView = LayoutInflater.from(activity).inflate(R.layout.fudao_dialog_call_layout, null);
        TextView textView = linkView.findViewById(R.id.call_layout_tv_message);
        textView.setText(linkInfo);
        final DialogUtils dialog = new DialogUtils();
        dialog.setCancelable(false);
        // The left button does nothing, and the customizer turns the right title icon into a close
        // control.
        dialog.showViewDialog(activity, "", null, "", new DialogUtils.DialogButtonListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
            public void OnLeftButtonClick() {
            }

            @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3398, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call. FLAG_ACTIVITY_NEW_TASK makes a new task for the dialer.
                    Intent callIntent = new Intent("android.intent.action.DIAL", Uri.parse("" + phone));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(callIntent);
                    // Dismisses only after startActivity succeeds; if it throws, for example when
                    // no dialer app exists, the dialog stays open and a toast is shown.
                    dialog.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtils.showToast((Context) activity, "", false);
                }
            }
        }, linkView, true, true, null, -1, false, new AlertDialogCustomizer().setRightTitleIconAsClose());
    }

    public static View createRankInfoView(Activity activity, String rankInfo, boolean isTop) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, rankInfo, new Byte(isTop ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3397, new Class[]{Activity.class, String.class, Boolean.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }

        // Inflated with a null root, so the returned view is unattached and the caller must add it
        // to a parent or dialog.
        View rankView = LayoutInflater.from(activity).inflate(R.layout.fudao_rank_info_dialog_layout, null);
        // The divider shows only when isTop is true, and is GONE otherwise so it takes no space.
        if (isTop) {
            rankView.findViewById(R.id.fudao_dialog_divider).setVisibility(View.VISIBLE);
        } else {
            rankView.findViewById(R.id.fudao_dialog_divider).setVisibility(View.GONE);
        }
        TextView rankTextView = rankView.findViewById(R.id.fudao_rank_info_text);
        rankTextView.setText(rankInfo);
        return rankView;
    }
}
