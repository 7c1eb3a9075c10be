/*
 * Adjusts a built dialog's message TextView, aligning it left and giving it LinkMovementMethod; it
 * returns without changes when a hot patch handles the call, the dialog view is null, or it has no
 * tv_message view.
 */
package com.baidu.homework.base;

import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MessageDialogCustomizer extends BaseDialogCustomizer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer
    public void customModify(AlertController alertController, View dialogView) {
        TextView tvMessage;
        // The message view is looked up inside dialogView, so only layouts that contain tv_message
        // are changed.
        if (PatchProxy.proxy(new Object[]{alertController, dialogView}, this, changeQuickRedirect, false, 15945, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported || dialogView == null || (tvMessage = (TextView) dialogView.findViewById(R.id.tv_message)) == null) {
            return;
        }
        // LinkMovementMethod makes links in the message clickable.
        tvMessage.setGravity(Gravity.LEFT);
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
