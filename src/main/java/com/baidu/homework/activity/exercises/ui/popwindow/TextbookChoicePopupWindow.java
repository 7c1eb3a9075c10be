/*
 * Shows a dropdown popup whose content is a TextbookChoiceMenuView built for the configured choice
 * type and wired to the book click listener. Callers configure it with the chained setters, then
 * call show. show builds a fresh content view, installs it in the inherited PopupWindow and drops
 * it below the anchor. Tapping the menu's layer area notifies the inherited dismiss listener and
 * closes the popup.
 */
package com.baidu.homework.activity.exercises.ui.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.menu.BaseMenuPopup;

public class TextbookChoicePopupWindow extends BaseMenuPopup<TextbookChoicePopupWindow> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextbookChoiceMenuView choiceMenuView;
    private BookNameClickListener menuClickListener;
    /**
     * Passed to each new TextbookChoiceMenuView; stays -1 unless setChoiceType is called.
     */
    private int choiceType = -1;
    private Context context;

    public TextbookChoicePopupWindow(Context context, int width, int height, boolean autoEvent) {
        super(context, width, height, autoEvent);
        this.context = context;
    }

    /**
     * Read only when the content view is built, so set this and the click listener before show;
     * later changes take effect on the next show.
     */
    public TextbookChoicePopupWindow setChoiceType(int choiceType) {
        this.choiceType = choiceType;
        return this;
    }

    public TextbookChoicePopupWindow setMenuClickListener(BookNameClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
        return this;
    }

    public TextbookChoicePopupWindow(Context context) {
        // -1 and -2 are the values of Android's MATCH_PARENT and WRAP_CONTENT.
        this(context, -1, -2, false);
    }

    @Override
    public View show() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3029, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Each call builds a new menu view that replaces the earlier one; a null view leaves the
        // popup untouched and returns null.
        View contentView = createContentView();
        if (contentView == null) {
            return null;
        }
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(focusable);
        // If the popup is already showing, only its content is replaced and it is not re-anchored.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchorView, offsetX, offsetY);
        }
        return contentView;
    }

    @Override
    public View createContentView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3028, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        TextbookChoiceMenuView menuView = new TextbookChoiceMenuView(context, choiceType);
        choiceMenuView = menuView;
        menuView.setTextbookMenuClick(menuClickListener);

        // 点击遮罩层时通知监听并关闭弹窗
        choiceMenuView.getLayerLayout().setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3030, new Class[]{View.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                // The dismiss listener is notified before the popup closes.
                if (menuDismissListener != null) {
                    menuDismissListener.onDismiss();
                }
                PopupWindow popupWindow = getPopupWindow();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });


        return choiceMenuView;
    }

}
