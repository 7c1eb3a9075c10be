package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A drop-down menu in a PopupWindow of the given width (-1 fills, -2 wraps), as high as its view:
 * show builds the subclass's view (createView) through showMenu and drops it down below the
 * anchor, which is loadingView unless anchorView is set. With autoDismiss a touch outside the
 * window closes it.
 */
public abstract class BaseMenuPopup<T extends BaseMenuPopup<T>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final PopupWindow popupWindow;
    public View anchorView;
    /** The view of the page that the menu opens over, which it drops down below. */
    public View loadingView;
    public boolean focusable = true;
    public boolean autoDismiss;
    /** Told when a tap on the menu's own layer closes it. */
    public PopupItemListener popupItemListener;

    public interface PopupItemListener {
        void dismiss();
    }

    public BaseMenuPopup(Context context, int width, boolean autoDismiss) {
        this.context = context;
        this.autoDismiss = autoDismiss;
        this.popupWindow = new PopupWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View createView();

    /** Puts the menu's view in the window and drops it down; its view, or null when it has none. */
    public View showMenu() {
        View view = createView();
        if (view == null) {
            return null;
        }
        popupWindow.setContentView(view);
        popupWindow.setFocusable(focusable);
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchorView, 0, 0);
        }
        return view;
    }

    public View show() {
        if (anchorView == null) {
            anchorView = loadingView;
        }
        popupWindow.setOutsideTouchable(autoDismiss);
        return showMenu();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
