package menupopup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.menu.view.MoreMenuView;

/**
 * The grouped menu under its anchor across the screen: each group's items under its title in rows
 * of columnCount, with hintText above and a confirmText button that closes it.
 */
public final class ConfirmMenuPopup extends BaseMenuPopup<ConfirmMenuPopup> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String hintText;
    public String confirmText;
    public int columnCount = 4;
    /** What the page hands the menu; the menu needs nothing from it. */
    public MoreMenuView.MenuCallback moreMenuCallback;

    public ConfirmMenuPopup(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    @Override
    public View createContentView() {
        return withHintAndConfirm(bindMenu(new MoreMenuView(context), 2, columnCount), hintText, confirmText);
    }
}
