/*
 * Dialog view hook that gives the customized view 20 dp of horizontal padding, no top padding and
 * 10 dp at the bottom. The identity activity attaches it to the BaseDialogCustomizer it uses for
 * the parent picker. A null view is left untouched.
 */
package com.baidu.homework.common.login.core;

import android.view.View;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.display2.DisplayUtils;

public final class PaddingModifier implements BaseDialogCustomizer.OnDialogViewModifyListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void modify(AlertController alertController, View view) {
        if (!PatchProxy.proxy(new Object[]{alertController, view}, this, changeQuickRedirect, false, 16980, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported && view != null) {
            view.setPadding(DisplayUtils.dpToPx(20.0f), 0, DisplayUtils.dpToPx(20.0f), DisplayUtils.dpToPx(10.0f));
        }
    }
}
