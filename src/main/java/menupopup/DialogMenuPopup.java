package menupopup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.menu.view.CommonMenuView;

/**
 * The menu under its anchor across the screen whose items stay open for more: dialogType is the
 * CommonMenuView mode (2 grouped under the group titles), with hintText above and a confirmText
 * button that closes it. show gives the menu view, to which the page can add items while it shows.
 */
public final class DialogMenuPopup extends BaseMenuPopup<DialogMenuPopup> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int dialogType;
    public String hintText;
    public String confirmText;
    public int columnCount = 4;
    public CommonMenuView.MenuCallback menuCallback;
    private CommonMenuView menuView;

    public DialogMenuPopup(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    @Override
    public View createContentView() {
        menuView = bindMenu(new CommonMenuView(context), dialogType, columnCount);
        menuView.menuCallback = menuCallback;
        return withHintAndConfirm(menuView, hintText, confirmText);
    }

    @Override
    public View show() {
        return super.show() == null ? null : menuView;
    }
}
