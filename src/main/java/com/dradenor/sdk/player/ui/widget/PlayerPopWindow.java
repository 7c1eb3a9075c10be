/*
 * Wraps a PopupWindow whose content is measured once, with no limits, when it is created, so its
 * natural size is known before it shows. The builder only collects a view and passes it to the
 * private constructor. showAsDropDown places the window below an anchor with offsets, and dissmiss
 * closes it only while it is showing.
 */
package com.dradenor.sdk.player.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A wrap-content PopupWindow around a view, built with PopupWindowBuilder. The content is measured
 * when it is created, so getWidth/getHeight give its size before it shows (callers use them to
 * place it beside an anchor).
 */
public class PlayerPopWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PopupWindow mPopupWindow;
    private final int mWidth;
    private final int mHeight;

    private PlayerPopWindow(Context context, View contentView) {
        // UNSPECIFIED lets the content take its full wanted size with no parent limit. If the
        // view's size changes later, mWidth and mHeight still hold the first size.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mWidth = contentView.getMeasuredWidth();
        mHeight = contentView.getMeasuredHeight();
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        if (PatchProxy.proxy(new Object[]{anchor, new Integer(xOff), new Integer(yOff)}, this, changeQuickRedirect, false, 53090, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void dissmiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Checking isShowing first makes a call on a hidden window do nothing.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mView;

        public PopupWindowBuilder(Context context) {
            this.mContext = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.mView = view;
            return this;
        }

        /**
         * setView must come first: without a view, the constructor's measure call throws a
         * NullPointerException.
         */
        public PlayerPopWindow create() {
            return new PlayerPopWindow(mContext, mView);
        }
    }
}
