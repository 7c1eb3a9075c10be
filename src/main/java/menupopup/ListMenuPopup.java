package menupopup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.menu.view.CommonMenuView;

/**
 * A list under its anchor across the screen, one item a row; with multiSelect each tap toggles its
 * item.
 */
public final class ListMenuPopup extends BaseMenuPopup<ListMenuPopup> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ListMenuPopup(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    @Override
    public View createContentView() {
        return bindMenu(new CommonMenuView(context), 1, 1);
    }
}
