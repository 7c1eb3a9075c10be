/*
 * Customizes an alert dialog by applying the base customization first and then clearing the custom
 * view's background.
 */
package com.baidu.homework.activity.midario;

import android.view.View;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MidaRioDialogCustomizer extends BaseDialogCustomizer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer
    public void customModify(AlertController alertController, View view) {
        // A patch that reports the call supported replaces the whole body, including the base
        // call.
        if (PatchProxy.proxy(new Object[]{alertController, view}, this, changeQuickRedirect, false, 10023, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.customModify(alertController, view);
        if (view != null) {
            // Color 0 is fully transparent in ARGB. A null view is left alone.
            view.setBackgroundColor(0);
        }
    }
}
