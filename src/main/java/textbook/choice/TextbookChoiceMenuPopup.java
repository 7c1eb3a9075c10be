/*
 * Drop-down popup that shows a textbook choice menu under an anchor view. Callers set choiceType
 * and menuClickListener before showMenu, because createView reads both when it builds the menu
 * view. Tapping the menu's layer dismisses the popup.
 */
package textbook.choice;

import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.exercises.ui.popwindow.TextbookChoiceMenuView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import popup.BaseMenuPopup;

public final class TextbookChoiceMenuPopup extends BaseMenuPopup<TextbookChoiceMenuPopup> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextbookChoiceMenuView choiceMenuView;
    public int choiceType;
    public final Context context;
    public ItemSelectListener menuClickListener;

    public TextbookChoiceMenuPopup(final Context context) {
        super(context, -1, false);
        // -1 marks that no choice type has been set; the value is passed to the menu view
        // unchanged.
        this.choiceType = -1;
        this.context = context;
    }

    @Override
    public final View createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2782, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        this.choiceMenuView = new TextbookChoiceMenuView(this.context, this.choiceType);
        // The listener is read only at view creation, so changing menuClickListener later does not
        // affect a menu already shown.
        this.choiceMenuView.setTextbookMenuClick(this.menuClickListener);
        this.choiceMenuView.getLayerLayout().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(final View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2784, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Both dismiss calls are null-guarded because either the item listener or the
                    // window may be absent.
                    if (TextbookChoiceMenuPopup.this.popupItemListener != null) {
                        TextbookChoiceMenuPopup.this.popupItemListener.dismiss();
                    }
                    if (TextbookChoiceMenuPopup.this.popupWindow != null) {
                        TextbookChoiceMenuPopup.this.popupWindow.dismiss();
                    }
                }
            }
        });
        return this.choiceMenuView;
    }

    @Override
    public final View showMenu() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2783, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Each call builds a new menu view, replacing the popup's previous content.
        final View view = createView();
        // createView returns null only when a patch supplies null, and then nothing is shown.
        if (view == null) {
            return null;
        }
        this.popupWindow.setContentView(view);
        this.popupWindow.setFocusable(this.focusable);
        // The isShowing check keeps an open popup in place instead of showing it again; it appears
        // directly below the anchor with no offset.
        if (!this.popupWindow.isShowing()) {
            this.popupWindow.showAsDropDown(this.anchorView, 0, 0);
        }
        return view;
    }
}
