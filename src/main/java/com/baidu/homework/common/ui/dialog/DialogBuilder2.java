package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;

import ui.ToastUtil;

/**
 * Builds a dialog that shows one view, with no title or buttons of its own. Both cancel flags
 * default to true.
 */
public class DialogBuilder2 extends CommonDialog {
    protected final Activity activity;
    protected View view;
    protected boolean cancelable = true;
    protected boolean canceledOnTouchOutside = true;
    protected BaseDialogCustomizer customizer;
    /** When set, the dialog is built through it, so its dismissDialog closes the dialog. */
    protected final ToastUtil manager;

    public DialogBuilder2(Activity activity) {
        this(null, activity);
    }

    public DialogBuilder2(ToastUtil manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    public DialogBuilder2 setView(View view) {
        this.view = view;
        return this;
    }

    public DialogBuilder2 setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder2 setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /** The customizer adjusts the dialog's content view once it is built. */
    public DialogBuilder2 setCustomizer(BaseDialogCustomizer customizer) {
        this.customizer = customizer;
        return this;
    }

    @Override
    public AlertDialog create() {
        if (activity == null) {
            return null;
        }
        if (manager != null) {
            return manager.createDialog(activity, null, null, null, null, view, cancelable,
                    canceledOnTouchOutside, null, customizer, 0, 0, null);
        }
        return ToastUtil.createAlertDialog(activity, null, null, null, null, view, cancelable,
                canceledOnTouchOutside, null, customizer, 0, 0, null);
    }
}
