/*
 * Builds and manages a PopupWindow, optionally over a dimming mask that covers the whole window. A
 * PopupBuilder fills in a fresh helper's fields, and build then creates the window. After that,
 * callers show it with showAtLocation and close it with dismiss. The helper's own onDismiss runs
 * the caller's listener and removes the mask. Several methods first ask the patch proxy whether a
 * patch handles the call, and return early if one does.
 */
package com.homework.ai_tab.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PopupHelper implements PopupWindow.OnDismissListener {
    /**
     * Patch hook read by each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Width and height stay 0 until they are set or measured; when either is 0, build sizes the
     * window from its content and overwrites both.
     */
    public int width;
    public int height;
    public View contentView;
    public PopupWindow popupWindow;
    /**
     * The builder sets -1, which makes build keep the window's default animation.
     */
    public int animationStyle;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean maskEnabled;
    public int maskColor;
    /**
     * maskView and windowManager are set only while a mask is attached; onDismiss removes the view
     * and clears windowManager.
     */
    public View maskView;
    public WindowManager windowManager;

    public PopupHelper() {
    }

    /**
     * Does nothing when no window was built or the window is not showing, and an exception from
     * dismissing is swallowed. After a full build the window's dismiss callback is this helper, so
     * onDismiss follows.
     */
    public final void dismiss() {
        PopupWindow popupWindow;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27484, new Class[0], Void.TYPE).isSupported || (popupWindow = this.popupWindow) == null || !popupWindow.isShowing()) {
            return;
        }
        try {
            this.popupWindow.dismiss();
        } catch (Exception unused) {
        }
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The caller's listener runs first and the mask is removed after it. Clearing
        // windowManager keeps a second call from removing the view again.
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        WindowManager windowManager = this.windowManager;
        if (windowManager != null) {
            windowManager.removeView(this.maskView);
            this.windowManager = null;
        }
    }

    /** Shows the built window at (x, y) relative to gravity within parent's window. */
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        // Does nothing until build has created the window.
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    public static final class PopupBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final PopupHelper helper;

        public PopupBuilder(Context context) {
            // A fresh helper starts with no mask, the default mask color and animationStyle -1.
            // Width and height stay 0, so build sizes the window from its content.
            PopupHelper popupHelper = new PopupHelper();
            popupHelper.animationStyle = -1;
            popupHelper.maskEnabled = false;
            popupHelper.maskColor = Color.parseColor("#80000000");
            popupHelper.context = context;
            this.helper = popupHelper;
        }

        public final PopupHelper build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27504, new Class[0], PopupHelper.class);
            if (proxy.isSupported) {
                return (PopupHelper) proxy.result;
            }
            PopupHelper popupHelper = this.helper;
            // A patch that handles build returns its own result. Patches on the two creation steps
            // below return the helper as it stands, with no window.
            PatchProxyResult createProxy = PatchProxy.proxy(new Object[]{popupHelper}, null, PopupHelper.changeQuickRedirect, true, 27485,
                    new Class[]{PopupHelper.class}, PopupWindow.class);
            if (createProxy.isSupported) {
                return popupHelper;
            }
            PatchProxyResult initProxy = PatchProxy.proxy(new Object[0], popupHelper, PopupHelper.changeQuickRedirect, false, 27482,
                    new Class[0], PopupWindow.class);
            if (initProxy.isSupported) {
                return popupHelper;
            }
            if (popupHelper.contentView == null) {
                popupHelper.contentView = LayoutInflater.from(popupHelper.context).inflate(-1, null);
            }
            // The content view's context must be an Activity, because it is cast here and the mask
            // goes into that activity's window.
            Activity activity = (Activity) popupHelper.contentView.getContext();
            // dim the screen behind the popup with a full-screen mask view
            if (activity != null && popupHelper.maskEnabled) {
                // The mask is added when build runs, not when the popup is shown, and it stays in
                // the window until onDismiss removes it.
                popupHelper.maskView = new View(activity);
                popupHelper.maskView.setBackgroundColor(popupHelper.maskColor);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 1000, 520, -3);
                popupHelper.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                popupHelper.windowManager.addView(popupHelper.maskView, params);
            }
            // Example: width 300 with height 0 takes the else branch, and the measuring step below
            // replaces both values with the content's measured size.
            if (popupHelper.width != 0 && popupHelper.height != 0) {
                popupHelper.popupWindow = new PopupWindow(popupHelper.contentView, popupHelper.width, popupHelper.height);
            } else {
                popupHelper.popupWindow = new PopupWindow(popupHelper.contentView, -2, -2);
            }
            int animationStyle = popupHelper.animationStyle;
            if (animationStyle != -1) {
                popupHelper.popupWindow.setAnimationStyle(animationStyle);
            }
            PopupWindow popupWindow = popupHelper.popupWindow;
            if (!PatchProxy.proxy(new Object[]{popupWindow}, popupHelper, PopupHelper.changeQuickRedirect, false, 27481,
                    new Class[]{PopupWindow.class}, void.class).isSupported) {
                popupWindow.setClippingEnabled(true);
                PopupWindow.OnDismissListener dismissListener = popupHelper.dismissListener;
                if (dismissListener != null) {
                    popupWindow.setOnDismissListener(dismissListener);
                }
                popupWindow.setTouchable(true);
            }
            // measure the content when no explicit size was given
            if (popupHelper.width == 0 || popupHelper.height == 0) {
                popupHelper.popupWindow.getContentView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // measure(0, 0) passes unspecified specs, so the content reports its natural size,
                // which becomes the helper's width and height.
                popupHelper.popupWindow.getContentView().measure(0, 0);
                popupHelper.width = popupHelper.popupWindow.getContentView().getMeasuredWidth();
                popupHelper.height = popupHelper.popupWindow.getContentView().getMeasuredHeight();
            }
            // This replaces the caller's listener set above, so that listener is reached only
            // through onDismiss, which also removes the mask.
            popupHelper.popupWindow.setOnDismissListener(popupHelper);
            popupHelper.popupWindow.setFocusable(true);
            // A transparent background, together with the focusable and outside-touchable
            // settings, lets a touch outside the popup close it.
            popupHelper.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupHelper.popupWindow.setOutsideTouchable(true);
            popupHelper.popupWindow.update();
            return popupHelper;
        }

        /**
         * Unlike the other setters it returns nothing, so it cannot be chained.
         */
        public final void setAnimationStyle(int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 27493, new Class[]{Integer.TYPE}, PopupBuilder.class);
            if (proxy.isSupported) {
                return;
            }
            this.helper.animationStyle = i;
        }

        public final PopupBuilder setContentView(View view) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27491, new Class[]{View.class}, PopupBuilder.class);
            if (proxy.isSupported) {
                return (PopupBuilder) proxy.result;
            }
            // A view set here skips the inflation step in build.
            this.helper.contentView = view;
            return this;
        }

        /** Whether a window-wide mask of maskColor is laid under the popup while it shows. */
        public final PopupBuilder setMaskEnabled(boolean maskEnabled) {
            this.helper.maskEnabled = maskEnabled;
            return this;
        }

        /**
         * Like maskEnabled, this is read only by build, so it must be set before build runs.
         */
        public final PopupBuilder setMaskColor(int maskColor) {
            this.helper.maskColor = maskColor;
            return this;
        }

        public final PopupBuilder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{onDismissListener}, this, changeQuickRedirect, false, 27497, new Class[]{PopupWindow.OnDismissListener.class}, PopupBuilder.class);
            if (proxy.isSupported) {
                return (PopupBuilder) proxy.result;
            }
            // Stored for build; the popup's dismiss then reaches this listener through the
            // helper's onDismiss.
            this.helper.dismissListener = onDismissListener;
            return this;
        }
    }
}
