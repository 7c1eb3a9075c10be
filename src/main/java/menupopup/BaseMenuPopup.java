package menupopup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.menu.view.CommonMenuView;

import java.util.List;

import popup.item.PopupItemListener;

/**
 * The design kit's item menus (anchor, list, confirm and dialog menus) on the kit's drop-down
 * window: the items a page hands them, who hears the taps and the dismissal, and whether a touch
 * outside closes them (cancelable). Each drops its CommonMenuView down below anchorView.
 */
public abstract class BaseMenuPopup<T extends BaseMenuPopup<T>> extends com.syronix.design.menu.BaseMenuPopup<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List itemList;
    public PopupItemListener itemListener;
    /** The page's show style; every menu here drops down below anchorView. */
    public int showMode;
    public boolean cancelable;
    public boolean multiSelect;

    public BaseMenuPopup(Context context, int width, boolean cancelable) {
        super(context, width, ViewGroup.LayoutParams.WRAP_CONTENT, cancelable);
        this.cancelable = cancelable;
        menuDismissListener = () -> {
            if (itemListener != null) {
                itemListener.dismiss();
            }
        };
    }

    /** The menu's view with the items, in CommonMenuView's mode (2 grouped under the group titles). */
    public CommonMenuView bindMenu(CommonMenuView menuView, int mode, int columnCount) {
        menuView.columnCount = columnCount;
        menuView.multiSelect = multiSelect;
        menuView.itemListener = itemListener;
        menuView.addItems(itemList, mode, true);
        return menuView;
    }

    /** The menu with hintText above it and a confirmText button below that closes it. */
    public View withHintAndConfirm(View menuView, String hintText, String confirmText) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(hintText)) {
            TextView hint = new TextView(context);
            hint.setText(hintText);
            hint.setTextColor(0xFF999999);
            hint.setPadding(24, 16, 24, 0);
            layout.addView(hint);
        }
        layout.addView(menuView);
        if (!TextUtils.isEmpty(confirmText)) {
            TextView confirm = new TextView(context);
            confirm.setText(confirmText);
            confirm.setGravity(Gravity.CENTER);
            confirm.setTextColor(Color.WHITE);
            confirm.setBackgroundColor(0xFF2F7CF6);
            confirm.setPadding(0, 24, 0, 24);
            confirm.setOnClickListener(v -> dismiss());
            layout.addView(confirm);
        }
        return layout;
    }

    @Override
    public View show() {
        popupWindow.setOutsideTouchable(cancelable);
        return super.show();
    }
}
