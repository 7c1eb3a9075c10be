/*
 * Customizes an AlertController dialog on top of BaseDialogCustomizer: modify runs the base step
 * and then customInnerModify, which can give the right text button an orange background. Fluent
 * setters record a flag or queue a change and return this, so they must be called before modify
 * runs. Several methods begin with a PatchProxy.proxy guard that returns the hook's result when
 * isSupported is true.
 */
package com.dradenor.practice.wrapper;

import android.view.View;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.R;

public class DialogModifier extends BaseDialogCustomizer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read only when customInnerModify runs, so it must be set before modify is called.
     */
    boolean mIsRightOrange = false;

    @Override
    public void customModify(AlertController dialog, View contentView) {
    }

    /** The inner customization step runs after the base's modify. */
    @Override
    public void modify(AlertController dialog, View contentView) {
        // The base step runs first, so the background set afterwards overrides any earlier one on
        // that button.
        super.modify(dialog, contentView);
        customInnerModify(dialog, contentView);
    }

    public void customInnerModify(AlertController dialog, View contentView) {
        if (PatchProxy.proxy(new Object[]{dialog, contentView}, this, changeQuickRedirect, false, 51836, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mIsRightOrange) {
            contentView.findViewById(R.id.alertdialog_right_text_btn).setBackgroundResource(R.drawable.alertdialog_btn_orange_bg);
        }
    }

    public BaseDialogCustomizer setRightButtonOrange() {
        this.mIsRightOrange = true;
        return this;
    }

    public BaseDialogCustomizer setRightTitleIconAsClose() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51837, new Class[0], BaseDialogCustomizer.class);
        if (proxy.isSupported) {
            return (BaseDialogCustomizer) proxy.result;
        }
        return setRightTitleIconAsClose_2();
    }

    public DialogModifier setRightTitleIconAsClose_2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51835, new Class[0], DialogModifier.class);
        if (proxy.isSupported) {
            return (DialogModifier) proxy.result;
        }
        setRightTitleIconRes(2131233669, null);
        return this;
    }

    /** Shows resId as the title row's right icon; with a null listener a tap closes the dialog. */
    public DialogModifier setRightTitleIconRes(final int resId, final View.OnClickListener listener) {
        // The change is queued with addModify rather than applied now; the lambda captures resId
        // and listener for the later setCloseIcon call.
        addModify((controller, contentView) -> controller.setCloseIcon(resId, listener));
        return this;
    }
}
