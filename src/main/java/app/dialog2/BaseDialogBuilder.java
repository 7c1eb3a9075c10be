/*
 * Holds what the slide list and slide bottom builders share: the activity, the sheet dialog
 * DialogFactory creates for them, the items to list, and a style number. Each subclass's show
 * method checks that number before doing anything.
 */
package app.dialog2;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

import java.util.List;

import popup.item.TreeItem;

public abstract class BaseDialogBuilder<T extends BaseDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    /**
     * Read only by the subclasses' show methods, so it must be assigned before show is called.
     */
    public List<? extends TreeItem> items;
    public final CustomHeightBottomSheetDialog sheetDialog;
    public final int style;

    public BaseDialogBuilder(Activity activity, CustomHeightBottomSheetDialog customHeightBottomSheetDialog, int i) {
        this.activity = activity;
        this.style = i;
        this.sheetDialog = customHeightBottomSheetDialog;
    }
}
