/*
 * Wraps a PopupWindow whose settings come from PopupWindowBuilder, and can dim the host activity
 * while the popup shows. The builder collects the view, size, focus, outside touch, dim flag and
 * dismiss listener, and create hands them to the private constructor. showAtLocation dims the
 * activity's window to 0.7 alpha when dimming is on and the context is an Activity, and remembers
 * that window. On dismiss, the popup restores full alpha, forgets the window, then calls the
 * caller's listener.
 */
package com.dradenor.camera.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A PopupWindow around a view, built with PopupWindowBuilder: its size, focus, outside touch,
 * dismiss listener and an optional dimmed background behind it while it shows.
 */
public class CustomPopWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final float DARK_ALPHA = 0.7f;
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final boolean mBackgroundDark;
    /**
     * The window dimmed by the last showAtLocation, or null while nothing is dimmed; the dismiss
     * listener restores it and clears it.
     */
    private Window mDarkWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mContext = builder.mContext;
        mBackgroundDark = builder.mBackgroundDark;
        mPopupWindow = new PopupWindow(builder.mView, builder.mWidth, builder.mHeight);
        mPopupWindow.setFocusable(builder.mFocusable);
        mPopupWindow.setOutsideTouchable(builder.mOutsideTouchable);
        // Outside touches reach the window only when it has a background.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        final PopupWindow.OnDismissListener listener = builder.mOnDismissListener;
        // Alpha is restored before the caller's listener runs, so that listener sees the activity
        // undimmed. A popup that never dimmed leaves mDarkWindow null, and no alpha is reset.
        mPopupWindow.setOnDismissListener(() -> {
            if (mDarkWindow != null) {
                setWindowAlpha(mDarkWindow, 1f);
                mDarkWindow = null;
            }
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // A context that is not an Activity has no window to dim, so the dim flag is ignored and
        // the popup shows undimmed.
        if (mBackgroundDark && mContext instanceof Activity) {
            mDarkWindow = ((Activity) mContext).getWindow();
            setWindowAlpha(mDarkWindow, DARK_ALPHA);
        }
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        // Does nothing when the popup is not showing, so repeated calls are harmless.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private static void setWindowAlpha(Window window, float alpha) {
        // The alpha covers the whole activity window, content included, and it only takes effect
        // once the params are passed back through setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mView;
        /**
         * By default the popup wraps its content in both directions, takes focus, closes on
         * outside touches and does not dim.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mBackgroundDark;
        private boolean mFocusable = true;
        private boolean mOutsideTouchable = true;
        private PopupWindow.OnDismissListener mOnDismissListener;

        public PopupWindowBuilder(Context context) {
            this.mContext = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.mView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.mWidth = width;
            this.mHeight = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.mOnDismissListener = listener;
            return this;
        }

        /**
         * Each call builds a new popup from the builder's current settings; setView supplies the
         * content.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
