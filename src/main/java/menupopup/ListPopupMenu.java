/*
 * Width and cancelable go straight to BaseMenuPopup, which applies cancelable as outside-touch
 * dismissal when shown.
 */
package menupopup;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.menu.view.CommonMenuView;

/**
 * A single-choice list under its anchor, one item a row.
 */
public final class ListPopupMenu extends BaseMenuPopup<ListPopupMenu> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ListPopupMenu(Context context, int width, boolean cancelable) {
        super(context, width, cancelable);
    }

    @Override
    public View createContentView() {
        // Mode 1, one column; the base fields' items and listener are read at build time.
        return bindMenu(new CommonMenuView(context), 1, 1);
    }
}
