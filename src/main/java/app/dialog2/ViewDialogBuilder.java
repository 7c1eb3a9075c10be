package app.dialog2;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.AlertDialogBuilder;
import ui.ToastUtil;
import ui.dialog.CloseListener;

/**
 * The builder of ToastUtil.viewDialog: a dialog around one view, with an optional title and close
 * icon and no buttons of its own. Callers set the view as view or customView and
 * use the fields or the chained setters; show builds the dialog through the manager, so its
 * dismissDialog closes it. style is the kind callers ask for (0, the plain view dialog built here).
 * Margins and paddings left at -1 keep the layout's own.
 */
public class ViewDialogBuilder extends AlertDialogBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int style;
    public View view;
    public boolean showTitle = true;
    public boolean showCloseButton;
    public CloseListener closeListener;
    private final int[] margins = {-1, -1, -1, -1};
    private final int[] paddings = {-1, -1, -1, -1};
    private int[] titlePaddings;
    private DialogInterface.OnDismissListener dismissListener;
    private boolean fullScreen;

    public ViewDialogBuilder(ToastUtil manager, Activity activity, int type) {
        super(manager, activity, type);
    }

    /** Margins of the content view; the top one is always 0. */
    public final void setMargins(int left, int right, int bottom) {
        margin(left, 0, right, bottom);
    }

    public ViewDialogBuilder view(View view) {
        this.view = view;
        return this;
    }

    public ViewDialogBuilder title(CharSequence title) {
        this.title = title;
        return this;
    }

    public ViewDialogBuilder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ViewDialogBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public ViewDialogBuilder showCloseIcon(boolean show) {
        this.showCloseButton = show;
        return this;
    }

    public ViewDialogBuilder closeListener(CloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public ViewDialogBuilder width(int width) {
        this.width = width;
        return this;
    }

    public ViewDialogBuilder height(int height) {
        this.height = height;
        return this;
    }

    public ViewDialogBuilder margin(int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
        return this;
    }

    public ViewDialogBuilder padding(int left, int top, int right, int bottom) {
        paddings[0] = left;
        paddings[1] = top;
        paddings[2] = right;
        paddings[3] = bottom;
        return this;
    }

    /** Told when the shown dialog goes away, whichever way it is closed. */
    public ViewDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /** Told when the dialog is cancelled (back key or outside touch, where allowed). */
    public ViewDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /** The customizer the dialog is built with (see DialogBuilder.customizer). */
    public ViewDialogBuilder modifier(BaseDialogCustomizer modifier) {
        this.controller = modifier;
        return this;
    }

    /** Whether the dialog's window spans the whole screen width, with no window padding. */
    public ViewDialogBuilder fullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ViewDialogBuilder titlePadding(int left, int top, int right, int bottom) {
        titlePaddings = new int[]{left, top, right, bottom};
        return this;
    }

    /** Builds and shows the dialog; null when the activity is gone. */
    @Override
    public AlertDialog show() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 0, new Class[0], AlertDialog.class);
        if (result.isSupported) {
            return (AlertDialog) result.result;
        }
        if (customView == null) {
            customView = view;
        }
        if (!showTitle) {
            title = null;
        }
        customizer().addModify(this::modify);
        AlertDialog shown = super.show();
        if (shown != null && dismissListener != null) {
            shown.setOnDismissListener(dismissListener);
        }
        return shown;
    }

    private void modify(AlertController c, View root) {
        if (fullScreen && c.window != null) {
            c.window.getDecorView().setPadding(0, 0, 0, 0);
            c.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, c.window.getAttributes().height);
        }
        View content = root.findViewById(R.id.iknow_alert_dialog_custom_content);
        if (content != null && content.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
            lp.setMargins(pick(margins[0], lp.leftMargin), pick(margins[1], lp.topMargin),
                    pick(margins[2], lp.rightMargin), pick(margins[3], lp.bottomMargin));
            content.setLayoutParams(lp);
            content.setPadding(pick(paddings[0], content.getPaddingLeft()), pick(paddings[1], content.getPaddingTop()),
                    pick(paddings[2], content.getPaddingRight()), pick(paddings[3], content.getPaddingBottom()));
        }
        View titleView = root.findViewById(R.id.iknow_alert_dialog_title_text);
        if (titlePaddings != null && titleView != null) {
            titleView.setPadding(titlePaddings[0], titlePaddings[1], titlePaddings[2], titlePaddings[3]);
        }
        if (showCloseButton) {
            CloseListener listener = closeListener;
            c.closeListener = listener == null ? null : v -> listener.onCloseClick();
            c.setupCloseButton();
            // setupCloseButton hides the header, and the close icon sits in it.
            c.setHeaderVisible(true);
        }
    }

    private static int pick(int value, int fallback) {
        return value >= 0 ? value : fallback;
    }
}
