package ui;

import android.app.Activity;

import com.baidu.homework.common.ui.dialog.CommonDialog;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds shared dialog settings. Both cancel flags default to true. Width and height stay zero
 * unless a caller sets them.
 */
public class DialogBuilder<T extends DialogBuilder> extends CommonDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public BaseDialogCustomizer controller;
    public int height;
    public final ToastUtil manager;
    public final int type;
    public int width;

    public DialogBuilder(ToastUtil manager, Activity activity, int type) {
        this.type = type;
        this.activity = activity;
        this.manager = manager;
    }

    public final T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return (T) this;
    }

    public final T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    public final T setController(BaseDialogCustomizer controller) {
        this.controller = controller;
        return (T) this;
    }

    /** The customizer the build adds to: controller, or a new one when none is set. */
    protected final BaseDialogCustomizer customizer() {
        if (controller == null) {
            controller = new BaseDialogCustomizer();
        }
        return controller;
    }

    /** Builds and shows the dialog; see show. */
    public AlertDialog build() {
        return show();
    }

    /** The shared settings alone build nothing; the builders that make a dialog build it in show. */
    @Override
    public AlertDialog create() {
        return null;
    }
}
