/*
 * Collects a bottom sheet's settings in public fields and, in build, applies them to the
 * CustomHeightBottomSheetDialog it was given. It sets the cancel flags, builds a new
 * BottomSheetView with title, content, close button and listener, then applies margins, background
 * and window animation and shows the dialog. Several settings exist under two or three names, and
 * build resolves each with a fixed priority, so callers can set whichever name they use.
 * DialogFactory creates these builders with a dialog it also keeps for dismissal. A builder
 * changes nothing on screen until build is called.
 */
package app.dialog2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.template.BottomSheetView;
import com.syronix.design.widget.CustomHeightBottomSheetDialog;

import app.display2.DisplayUtils;
import ui.dialog.CloseListener;

public final class BottomSheetBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    /** The kind of builder (7, a bottom sheet); style is the kind some callers ask for. */
    public final int kind;
    public int style;

    public final CustomHeightBottomSheetDialog dialog;
    public BottomSheetView sheetView;

    /**
     * Content margins default to 16dp on every side and bottom padding to 12dp; kind is always 7.
     */
    public BottomSheetBuilder(Activity activity, CustomHeightBottomSheetDialog dialog) {
        int margin = DisplayUtils.dpToPx(16.0f);
        marginLeft = margin;
        marginTop = margin;
        marginRight = margin;
        marginBottom = margin;
        paddingBottom = DisplayUtils.dpToPx(12.0f);
        this.activity = activity;
        this.kind = 7;
        this.dialog = dialog;
    }

    public Drawable sheetBackground;
    public String title;
    public View contentView;
    public Drawable backgroundDrawable;
    public boolean cancelable = true;
    public boolean cancelableOutside = true;
    public boolean showClose;
    public CloseListener callback;
    /** callback, showClose and cancelableOutside under the names some callers set. */
    public CloseListener closeListener;
    public CloseListener onCloseListener;
    public boolean showCloseButton;
    public boolean cancelOnTouchOutside = true;
    /** Margins and padding under the names some callers set; -1 keeps the ones above. */
    public int contentMargin = -1;
    public int paddingLeftRight = -1;
    public int contentPadding = -1;
    public int padding = -1;
    public boolean customLayout = false;
    /** Window animation of the sheet; 0 shows it without one, -1 keeps the dialog's own. */
    public int animStyle = -1;
    /** Called each time build shows the sheet's view. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> viewListener;

    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int paddingBottom;

    /**
     * Unlike padding, this always resets the top margin to 0; for example, setMargins(8, 8, 24)
     * leaves margins 8, 0, 8, 24.
     */
    public final void setMargins(int left, int right, int bottom) {
        marginLeft = left;
        marginTop = 0;
        marginRight = right;
        marginBottom = bottom;
    }

    /** Fluent setters some callers chain: the content's margins (left, top, right, bottom), view and close listener. */
    public final BottomSheetBuilder padding(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    public final BottomSheetBuilder contentView(View view) {
        this.contentView = view;
        return this;
    }

    public final BottomSheetBuilder closeListener(CloseListener listener) {
        this.closeListener = listener;
        return this;
    }


    /**
     * Runs the PatchProxy check first and returns its result when isSupported is set. Otherwise it
     * configures and shows the same dialog instance and returns it, so calling build again
     * reapplies the fields to that dialog and replaces its content with a fresh BottomSheetView.
     */
    public final BottomSheetDialog build() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34965, new Class[0], BottomSheetDialog.class);
        if (result.isSupported) {
            return (BottomSheetDialog) result.result;
        } else if (this.kind != 7) {
            return this.dialog;
        } else {
            // A null dialog yields null rather than throwing, so callers of build must check the
            // result.
            if (this.dialog == null) {
                return null;
            }
            this.activity.getResources().getConfiguration();
            CustomHeightBottomSheetDialog customHeightBottomSheetDialog = this.dialog;
            customHeightBottomSheetDialog.setCancelable(this.cancelable);
            // Touch-outside cancel needs both flags; clearing either name turns it off. For
            // example, cancelableOutside true with cancelOnTouchOutside false gives false.
            customHeightBottomSheetDialog.setCanceledOnTouchOutside(this.cancelableOutside && this.cancelOnTouchOutside);
            // A new view is made on every build, so sheetView always refers to the latest call's
            // view; setId gives it a fixed resource id.
            this.sheetView = new BottomSheetView(this.activity, this.customLayout);
            this.sheetView.setId(2131301144);
            customHeightBottomSheetDialog.setContentView(this.sheetView);
            BottomSheetView bottomSheetView = this.sheetView;
            // Takes the first non-null of callback, closeListener and onCloseListener; when all
            // three are null the view gets null.
            bottomSheetView.setBottomSheetCallBack(this.callback != null ? this.callback : this.closeListener != null ? this.closeListener : this.onCloseListener);
            bottomSheetView.setTitleText(this.title);
            bottomSheetView.setContentView(this.contentView);
            // Either flag alone shows the close button.
            bottomSheetView.setCloseBtn(this.showClose || this.showCloseButton);
            if (this.sheetBackground != null) {
                bottomSheetView.setBottomSheetViewBackground(this.sheetBackground);
            }
            // With customLayout set, the view's own margins and padding are left untouched.
            if (!this.customLayout) {
                // Override fields win over the defaults. Left and right come from
                // paddingLeftRight, else contentMargin, else marginLeft and marginRight. Top and
                // bottom come from contentMargin, else marginTop and marginBottom. Bottom padding
                // comes from contentPadding, else padding, else paddingBottom. Example:
                // contentMargin 20 with paddingLeftRight 0 gives margins 0, 20, 0, 20. With all
                // overrides left at -1, the 16dp margins and 12dp padding from the constructor
                // apply.
                int side = paddingLeftRight >= 0 ? paddingLeftRight : contentMargin;
                int bottomPadding = contentPadding >= 0 ? contentPadding : padding >= 0 ? padding : paddingBottom;
                bottomSheetView.setContentViewMargins(side >= 0 ? side : marginLeft, contentMargin >= 0 ? contentMargin : marginTop,
                        side >= 0 ? side : marginRight, contentMargin >= 0 ? contentMargin : marginBottom);
                bottomSheetView.setSheetLayoutPadding(0, 0, 0, bottomPadding);
            }
            // Without backgroundDrawable a fixed drawable resource is used; either is set on the
            // view with id 2131297476 inside the dialog's window.
            Drawable drawable = this.backgroundDrawable != null ? this.backgroundDrawable : this.activity.getResources().getDrawable(2131231636);
            customHeightBottomSheetDialog.getWindow().findViewById(2131297476).setBackgroundDrawable(drawable);
            if (this.animStyle >= 0) {
                customHeightBottomSheetDialog.getWindow().setWindowAnimations(this.animStyle);
            }
            // The dialog is shown only if it is not already showing, so a repeated build refreshes
            // a visible sheet without a second show call.
            if (!customHeightBottomSheetDialog.isShowing()) {
                customHeightBottomSheetDialog.show();
            }
            // Runs after show, when sheetView already holds the view created by this call.
            if (this.viewListener != null) {
                this.viewListener.invoke();
            }
            return customHeightBottomSheetDialog;
        }
    }
}
