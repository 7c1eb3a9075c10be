package com.syronix.design.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A design menu in a PopupWindow of the given size (-1 fill, -2 wrap): show builds the content of
 * the subclass (createContentView) and drops it down below anchorView at the offsets. With
 * autoEvent the window closes on a touch outside it. menuDismissListener hears when it closes.
 */
public abstract class BaseMenuPopup<T extends BaseMenuPopup<T>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final PopupWindow popupWindow;
    public View anchorView;
    public int offsetX;
    public int offsetY;
    public boolean focusable = true;
    public PopupWindow.OnDismissListener menuDismissListener;

    public BaseMenuPopup(Context context, int width, int height, boolean autoEvent) {
        this.context = context;
        this.popupWindow = new PopupWindow(width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(autoEvent);
        popupWindow.setOnDismissListener(() -> {
            if (menuDismissListener != null) {
                menuDismissListener.onDismiss();
            }
        });
    }

    public abstract View createContentView();


    /** Shows the menu; its content view, or null when the subclass gives none. */
    public View show() {
        View contentView = createContentView();
        if (contentView == null) {
            return null;
        }
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(focusable);
        if (!popupWindow.isShowing() && anchorView != null) {
            popupWindow.showAsDropDown(anchorView, offsetX, offsetY);
        }
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
