package com.syronix.design.menu.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The content of a design menu: inflates the subclass's layout into itself and lets it bind its
 * views (initView) as it is built. onDismiss is told when the menu closes.
 */
public abstract class MenuView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MenuView(Context context) {
        super(context);
        View.inflate(context, getLayoutId(), this);
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void onDismiss() {
    }
}
