package menupopup;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.menu.view.CommonMenuView;

/**
 * A menu at its anchor with its items side by side in one row.
 */
public final class AnchorMenuPopup extends BaseMenuPopup<AnchorMenuPopup> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AnchorMenuPopup(Context context, int width, boolean cancelable) {
        super(context, width, cancelable);
    }

    @Override
    public View createContentView() {
        int count = itemList == null || itemList.isEmpty() ? 1 : itemList.size();
        return bindMenu(new CommonMenuView(context), 1, count);
    }
}
