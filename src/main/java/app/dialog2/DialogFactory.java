/*
 * Creates dialog builders for one screen and keeps the newest sheet dialog so it can be closed
 * later. Each create method first lets PatchProxy answer. If it does not, the method builds a
 * CustomHeightBottomSheetDialog (or its edit variant), sized from dialogSize or the given sizes,
 * and stores it in dialog. It then wraps that dialog in a builder whose show only proceeds for the
 * kind passed here: 9 for slide bottom, 10 for slide list. The head image builder gets kind 6 and
 * this factory, whose inherited createDialog it calls. Because each sheet create call replaces
 * dialog, dismissDialog reaches only the latest sheet.
 */
package app.dialog2;

import android.app.Activity;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.widget.CustomEditBottomSheetDialog;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

import app.display2.DisplayUtils;
import ui.ToastUtil;

/**
 * Dialog 工厂类
 */
public final class DialogFactory extends ToastUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CustomHeightBottomSheetDialog dialog;
    /**
     * Computed once at construction as the screen height in pixels minus 48dp. For example, if
     * dpToPx(48) returns 144, a 2000px screen gives 1856. It serves as the default width and
     * height for every sheet this factory creates.
     */
    public final int dialogSize = DisplayUtils.getScreenMetrics().heightPixels - DisplayUtils.dpToPx(48.0f);
    /** Pages that report network errors themselves turn this off; no dialog here reads it. */
    public boolean showToastForNetworkError = true;

    /**
     * The base release runs first; dismissDialog then also calls the base dismissDialog before
     * closing the stored sheet.
     */
    @Override
    public final void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34977, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.release();
        dismissDialog();
    }

    // 创建底部Sheet弹窗
    public final BottomSheetBuilder createBottomSheet(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 34968, new Class[]{Activity.class}, BottomSheetBuilder.class);
        if (result.isSupported) {
            return (BottomSheetBuilder) result.result;
        }
        // Passing dialogSize for both sizes gives the same sheet as
        // createBottomSheetWithSize(activity, 0, 0).
        int i = this.dialogSize;
        return createBottomSheetWithSize(activity, i, i);
    }

    /** A bottom sheet of dialogSize whose builder carries the given style. */
    public final BottomSheetBuilder createBottomSheetBuilder(Activity activity, int style) {
        // Goes through createBottomSheet, so the sheet gets dialogSize and replaces the stored
        // dialog. The style is only stored on the builder; BottomSheetBuilder.build does not read
        // it.
        BottomSheetBuilder builder = createBottomSheet(activity);
        builder.style = style;
        return builder;
    }

    public final BottomSheetBuilder createDefaultEditBottomSheet(Activity activity, int slideFrom) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, Integer.valueOf(slideFrom)}, this, changeQuickRedirect, false, 34970, new Class[]{Activity.class, Integer.TYPE}, BottomSheetBuilder.class);
        if (result.isSupported) {
            return (BottomSheetBuilder) result.result;
        }
        // slideFrom goes straight to the edit dialog; the sizes default exactly as in
        // createEditBottomSheet.
        int i = this.dialogSize;
        return createEditBottomSheet(activity, slideFrom, i, i);
    }

    /**
     * A width or height of zero or less falls back to dialogSize, each on its own. For example,
     * (0, 600) gives dialogSize wide and 600 high. The new dialog replaces this.dialog before the
     * builder is returned, so a dialog from an earlier create call is no longer reached by
     * dismissDialog.
     */
    public final BottomSheetBuilder createBottomSheetWithSize(Activity activity, int width, int height) {
        Object[] objArr = {activity, Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = Activity.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34969, clsArr, BottomSheetBuilder.class);
        if (result.isSupported) {
            return (BottomSheetBuilder) result.result;
        }
        int i = this.dialogSize;
        if (width <= 0) {
            width = i;
        }
        if (height > 0) {
            i = height;
        }
        CustomHeightBottomSheetDialog customHeightBottomSheetDialog = new CustomHeightBottomSheetDialog(activity, width, i);
        this.dialog = customHeightBottomSheetDialog;
        return new BottomSheetBuilder(activity, customHeightBottomSheetDialog);
    }

    /**
     * Uses the same size fallback as createBottomSheetWithSize, and slideFrom is handed to the
     * edit dialog's constructor.
     */
    public final BottomSheetBuilder createEditBottomSheet(Activity activity, int slideFrom, int width, int height) {
        Object[] objArr = {activity, Integer.valueOf(slideFrom), Integer.valueOf(width), Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = Activity.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        clsArr[3] = cls;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34971, clsArr, BottomSheetBuilder.class);
        if (result.isSupported) {
            return (BottomSheetBuilder) result.result;
        }
        int i = this.dialogSize;
        if (width <= 0) {
            width = i;
        }
        if (height > 0) {
            i = height;
        }
        CustomEditBottomSheetDialog customEditBottomSheetDialog = new CustomEditBottomSheetDialog(activity, slideFrom, width, i);
        // The edit dialog's own PatchProxy entry is checked here. If it does not take over, the
        // dialog's window and final width and height are written straight into its fields.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(i)}, customEditBottomSheetDialog, CustomEditBottomSheetDialog.changeQuickRedirect, false, 35832, new Class[]{cls, cls}, Void.TYPE).isSupported) {
            customEditBottomSheetDialog.sheetWindow = customEditBottomSheetDialog.getWindow();
            customEditBottomSheetDialog.sheetWidth = width;
            customEditBottomSheetDialog.sheetHeight = i;
        }
        this.dialog = customEditBottomSheetDialog;
        return new BottomSheetBuilder(activity, customEditBottomSheetDialog);
    }

    /**
     * Clears the field before dismissing, so a second call does nothing. A dialog that is not
     * showing is dropped without a dismiss. What the base shows (alert and waiting dialogs) closes too.
     */
    public final void dismissDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34978, new Class[0], Void.TYPE).isSupported) {
            super.dismissDialog();
            CustomHeightBottomSheetDialog customHeightBottomSheetDialog = this.dialog;
            this.dialog = null;
            if (customHeightBottomSheetDialog != null && customHeightBottomSheetDialog.isShowing()) {
                customHeightBottomSheetDialog.dismiss();
            }
        }
    }

    /**
     * Creates no sheet and leaves this.dialog unchanged. The factory is passed both as the base
     * ToastUtil and as factory, which build needs for createDialog; kind 6 is the only kind build
     * accepts.
     */
    public final HeadImageDialogBuilder createHeadImageDialog(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 34967, new Class[]{Activity.class}, HeadImageDialogBuilder.class);
        if (result.isSupported) {
            return (HeadImageDialogBuilder) result.result;
        }
        HeadImageDialogBuilder headImageDialogBuilder = new HeadImageDialogBuilder(this, activity, 6);
        headImageDialogBuilder.title = "";
        headImageDialogBuilder.factory = this;
        return headImageDialogBuilder;
    }

    //底部滑动展示类型
    public final SlideListDialogBuilder createSlideListDialog(ZybBaseActivity act) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{act}, this, changeQuickRedirect, false, 34974, new Class[]{Activity.class}, SlideListDialogBuilder.class);
        if (result.isSupported) {
            return (SlideListDialogBuilder) result.result;
        }
        // A second proxy check, with the activity and dialogSize twice, gets a chance before the
        // default sheet is created.
        int i = this.dialogSize;
        Object[] objArr = {act, Integer.valueOf(i), Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = Activity.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        PatchProxyResult result1 = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34975, clsArr, SlideListDialogBuilder.class);
        if (result1.isSupported) {
            return (SlideListDialogBuilder) result1.result;
        }
        CustomHeightBottomSheetDialog customHeightBottomSheetDialog = new CustomHeightBottomSheetDialog(act, i, i);
        this.dialog = customHeightBottomSheetDialog;
        // Kind 10 is the value SlideListDialogBuilder.show requires.
        return new SlideListDialogBuilder(act, customHeightBottomSheetDialog, 10);
    }

    public final SlideBottomDialogBuilder createSlideBottomDialog(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 34972, new Class[]{Activity.class}, SlideBottomDialogBuilder.class);
        if (result.isSupported) {
            return (SlideBottomDialogBuilder) result.result;
        }
        // As in createSlideListDialog, a second proxy check with the sizes runs before the sheet
        // is made.
        int i = this.dialogSize;
        Object[] objArr = {activity, Integer.valueOf(i), Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = Activity.class;
        Class cls = Integer.TYPE;
        clsArr[1] = cls;
        clsArr[2] = cls;
        PatchProxyResult result1 = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 34973, clsArr, SlideBottomDialogBuilder.class);
        if (result1.isSupported) {
            return (SlideBottomDialogBuilder) result1.result;
        }
        CustomHeightBottomSheetDialog customHeightBottomSheetDialog = new CustomHeightBottomSheetDialog(activity, i, i);
        this.dialog = customHeightBottomSheetDialog;
        // Kind 9 is the value SlideBottomDialogBuilder.show requires.
        return new SlideBottomDialogBuilder(activity, customHeightBottomSheetDialog, 9);
    }
}
