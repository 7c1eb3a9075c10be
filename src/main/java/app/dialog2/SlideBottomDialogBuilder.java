/*
 * Shows a bottom sheet that lists items under a cancel entry, using the activity, dialog, items
 * and style from BaseDialogBuilder. show only runs for style 9, the value
 * DialogFactory.createSlideBottomDialog passes. It fills a new SlideBottomListView from
 * cancelText, the item listener and items, puts that view in the factory-made sheet, and shows it.
 */
package app.dialog2;

import android.app.Activity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.dialog.template.SlideBottomListView;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

import ui.dialog.ItemDialogListener;

public final class SlideBottomDialogBuilder extends BaseDialogBuilder<SlideBottomDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cancelText;
    public ItemDialogListener callback;
    /** callback under the names some callers set; callback wins. */
    public ItemDialogListener listener;
    public ItemDialogListener itemClickListener;
    public SlideBottomListView listView;

    /**
     * Returns without effect when PatchProxy takes over or the style is not 9. Otherwise the sheet
     * is always made cancelable by back press and by outside touch, whatever the caller expects.
     */
    public final void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34987, new Class[0], BottomSheetDialog.class).isSupported) {
            return;
        } else if (this.style != 9) {
            return;
        } else {
            CustomHeightBottomSheetDialog customHeightBottomSheetDialog = this.sheetDialog;
            customHeightBottomSheetDialog.setCancelable(true);
            customHeightBottomSheetDialog.setCanceledOnTouchOutside(true);
            // A new list view is made on each call, so listView always refers to the latest one.
            this.listView = new SlideBottomListView<>(this.activity);
            this.listView.setCancle(cancelText);
            customHeightBottomSheetDialog.setContentView(this.listView);
            // Takes the first non-null of callback, listener and itemClickListener.
            this.listView.setSlideCallBack(callback != null ? callback : listener != null ? listener : itemClickListener);
            this.listView.setCancle(cancelText);
            // items must be assigned before show, because they are read only here.
            this.listView.addItems(this.items);
            // The same fixed background resource is set on the window view with id 2131297476 as
            // in BottomSheetBuilder.
            customHeightBottomSheetDialog.getWindow().findViewById(2131297476).setBackgroundDrawable(this.activity.getResources().getDrawable(2131231636));
            if (!customHeightBottomSheetDialog.isShowing()) {
                customHeightBottomSheetDialog.show();
            }
        }
    }

    public SlideBottomDialogBuilder(Activity activity, CustomHeightBottomSheetDialog customHeightBottomSheetDialog, int i) {
        super(activity, customHeightBottomSheetDialog, i);
    }
}
