package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.menu.view.CommonMenuView;

import java.util.List;


/**
 * The design kit's drop-down filter menu: a CommonMenuView of dataList (menuType 2 grouped, else
 * flat) in rows of spanCount cells, dropped down below anchorView (over the whole screen when
 * fullScreen). With showMask the rest of the page below is dimmed and a tap on it closes the
 * menu. itemListener hears the taps on items and the menu's dismissal. binder decorates each item's
 * cell as the menu is built; in layoutType 2 each cell is a button (btn_location) that it may fit
 * with an icon. hintText, clickable and emptyText are what the page tells the design kit's menu
 * about its retry item, taps and empty list; this menu's cells always take taps.
 */
public final class DialogMenuPopup extends BaseMenuPopup<DialogMenuPopup> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int MASK_COLOR = 0x99000000;
    public int menuType;
    public List dataList;
    public int spanCount = 4;
    public boolean showMask;
    public boolean fullScreen;
    public popup.item.PopupItemListener itemListener;
    public String hintText;
    public int layoutType;
    public boolean clickable;
    public String emptyText;
    public popup.item.MenuItemBinder binder;

    public DialogMenuPopup(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOnDismissListener(() -> {
            if (itemListener != null) {
                itemListener.dismiss();
            }
        });
    }

    /** Builds the menu's view with the items and shows it; the CommonMenuView (the shown one while showing). */
    @Override
    public View createView() {
        if (popupWindow.isShowing()) {
            return popupWindow.getContentView();
        }
        CommonMenuView menuView = new CommonMenuView(context);
        menuView.columnCount = spanCount;
        menuView.itemListener = itemListener;
        menuView.addItems(dataList, menuType, true);
        if (binder != null) {
            bindCells(menuView);
        }
        if (showMask) {
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(MASK_COLOR));
            menuView.setOnClickListener(v -> dismiss());
        } else {
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        popupWindow.setContentView(menuView);
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(autoDismiss);
        if (fullScreen) {
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);
        } else {
            popupWindow.showAsDropDown(anchorView, 0, 0);
        }
        return menuView;
    }

    /** Hands each item's cell (a view tagged with its item) to binder, in layoutType 2 as a button. */
    private void bindCells(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View cell = parent.getChildAt(i);
            if (cell instanceof ViewGroup) {
                bindCells((ViewGroup) cell);
                continue;
            }
            if (!(cell instanceof TextView) || cell.getTag() == null) {
                continue;
            }
            if (layoutType == 2) {
                View item = cell;
                Button button = new Button(context);
                button.setId(R.id.btn_location);
                button.setText(((TextView) item).getText());
                button.setTextColor(((TextView) item).getCurrentTextColor());
                button.setTag(item.getTag());
                button.setOnClickListener(v -> item.performClick());
                parent.removeViewAt(i);
                parent.addView(button, i, item.getLayoutParams());
                cell = button;
            }
            binder.bind(cell, i, cell.getTag());
        }
    }
}
