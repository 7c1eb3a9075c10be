package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.menu.view.CommonMenuView;

import java.util.List;


/**
 * The design kit's drop-down filter menu: a CommonMenuView of dataList (menuType 2 grouped, else
 * flat) in rows of spanCount cells, dropped down below anchorView (over the whole screen when
 * fullScreen). With showMask the rest of the page below is dimmed and a tap on it closes the
 * menu. itemListener hears the taps on items and the menu's dismissal.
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
}
