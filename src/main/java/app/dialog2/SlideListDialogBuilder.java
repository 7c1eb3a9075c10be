/*
 * Shows a bottom sheet with a title, a confirm button and a list of items, using the fields from
 * BaseDialogBuilder. show only runs for style 10, which DialogFactory.createSlideListDialog
 * passes. It fills a new SlideCustomListView from title, confirmText, callback and items, puts it
 * in the sheet, applies a fixed background and shows it.
 */
package app.dialog2;

import android.app.Activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.dialog.template.SlideCustomListView;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

import ui.dialog.ItemListener;

public final class SlideListDialogBuilder extends BaseDialogBuilder<SlideListDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String confirmText;
    public ItemListener callback;
    public SlideCustomListView listView;
    public String title;

    /**
     * Returns without effect when PatchProxy takes over or the style is not 10; the sheet is
     * always cancelable by back press and outside touch.
     */
    public final void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34986, new Class[0], BottomSheetDialog.class).isSupported) {
            return;
        } else if (this.style != 10) {
            return;
        } else {
            CustomHeightBottomSheetDialog customHeightBottomSheetDialog = this.sheetDialog;
            customHeightBottomSheetDialog.setCancelable(true);
            customHeightBottomSheetDialog.setCanceledOnTouchOutside(true);
            this.listView = new SlideCustomListView<>(this.activity);
            this.listView.setTitleText(title);
            this.listView.setConfirmText(confirmText);
            customHeightBottomSheetDialog.setContentView(this.listView);
            SlideCustomListView slideCustomListView = this.listView;
            // callback has no fallback name; a null callback is passed on as null.
            slideCustomListView.setSlideCustomCallBack(callback);
            slideCustomListView.setConfirmText(confirmText);
            // items must be assigned before show, because they are read only here.
            slideCustomListView.addItems(this.items);
            customHeightBottomSheetDialog.getWindow().findViewById(2131297476).setBackgroundDrawable(this.activity.getResources().getDrawable(2131231636));
            // Shown only if not already visible, so calling show again on a visible sheet just
            // swaps in the new list view.
            if (!customHeightBottomSheetDialog.isShowing()) {
                customHeightBottomSheetDialog.show();
            }
        }
    }

    public SlideListDialogBuilder(Activity activity, CustomHeightBottomSheetDialog customHeightBottomSheetDialog, int i) {
        super(activity, customHeightBottomSheetDialog, i);
    }
}
