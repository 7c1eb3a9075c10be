/*
 * Wraps an Android PopupWindow that is configured through plain fields. PopupBuilder fills in
 * defaults, the caller sets fields on its popupHelper, and build() creates the window once from
 * those values. The show methods dim the host activity window when dimming was requested, then
 * display the popup. Platform dismissals are routed through onDismiss to dismissPopup, which runs
 * the caller's listener and restores full window alpha, so the caller's listener is reached
 * through the helper rather than registered on the popup. The show methods do nothing until
 * build() has run.
 */
package com.baidu.homework.activity.user.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PopupWindowHelper implements PopupWindow.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 keeps the PopupWindow's default animation. Any other value is passed to setAnimationStyle
     * when the window is built.
     */
    public int animationStyle;
    public Context context;
    public View contentView;
    public boolean dimBackground;
    public boolean focusable;
    public PopupWindow.OnDismissListener onDismissListener;
    public boolean outsideTouchable;
    /**
     * A 0 in either dimension makes the window wrap its content. After building, both fields then
     * hold the measured content size.
     */
    public int popupHeight;
    public PopupWindow popupWindow;
    public int popupWidth;
    /**
     * Host activity window, set only when dimBackground is on. While it is null, showing skips
     * dimming and dismissing skips the alpha restore.
     */
    public Window window;

    public static final class PopupBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final PopupWindowHelper popupHelper;

        /**
         * Defaults are focusable, outside-touchable, default animation, no dimming and a
         * transparent color background. Callers change fields on popupHelper before build().
         */
        public PopupBuilder(Context context) {
            PopupWindowHelper popupWindowHelper = new PopupWindowHelper();
            popupWindowHelper.focusable = true;
            popupWindowHelper.outsideTouchable = true;
            popupWindowHelper.animationStyle = -1;
            popupWindowHelper.dimBackground = false;
            popupWindowHelper.useColorBackground = true;
            popupWindowHelper.context = context;
            this.popupHelper = popupWindowHelper;
        }

        public final PopupWindowHelper build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13282, new Class[0], PopupWindowHelper.class);
            if (proxy.isSupported) {
                return (PopupWindowHelper) proxy.result;
            }
            PopupWindowHelper popupWindowHelper = this.popupHelper;
            // The PopupWindow is created here from the current field values, so fields changed
            // after build() do not reach it.
            popupWindowHelper.getPopupWindow();
            return popupWindowHelper;
        }
    }

    /**
     * If the popup is still showing, dismisses it and leaves the rest to onDismiss. Otherwise runs
     * the client listener, then restores the window alpha. Exceptions from dismiss are swallowed.
     */
    public final void dismissPopup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13279, new Class[0], Void.TYPE).isSupported) {
            // A showing popup is only dismissed here. The platform then calls onDismiss, which
            // re-enters this method, now finds the popup not showing, and runs the listener and
            // alpha restore.
            if (this.popupWindow != null && this.popupWindow.isShowing()) {
                try {
                    this.popupWindow.dismiss();
                    return;
                } catch (Exception ignored) {
                }
            }
            PopupWindow.OnDismissListener onDismissListener2 = this.onDismissListener;
            if (onDismissListener2 != null) {
                onDismissListener2.onDismiss();
            }
            if (this.window != null) {
                WindowManager.LayoutParams attributes = this.window.getAttributes();
                attributes.alpha = 1.0f;
                this.window.setAttributes(attributes);
            }
        }
    }

    /**
     * Before build() popupWindow is null, so the show methods skip both dimming and showing.
     */
    public final PopupWindowHelper showAsDropDown(int xOffset, View view, int yOffset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, Integer.valueOf(xOffset), Integer.valueOf(yOffset)}, this, changeQuickRedirect, false, 13272, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, PopupWindowHelper.class);
        if (proxy.isSupported) {
            return (PopupWindowHelper) proxy.result;
        }
        if (this.popupWindow != null) {
            dimWindow();
            this.popupWindow.showAsDropDown(view, xOffset, yOffset);
        }
        return this;
    }

    /**
     * The gravity overload of PopupWindow.showAsDropDown requires API 19.
     */
    @RequiresApi(api = 19)
    public final void showAsDropDownWithOffset(View view, int xOffset, int yOffset, int gravity) {
        if (!PatchProxy.proxy(new Object[]{view, Integer.valueOf(xOffset), Integer.valueOf(yOffset), Integer.valueOf(gravity)}, this, changeQuickRedirect, false, 13274, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, PopupWindowHelper.class).isSupported && this.popupWindow != null) {
            dimWindow();
            this.popupWindow.showAsDropDown(view, xOffset, yOffset, gravity);
        }
    }

    /**
     * view supplies the window to show in, and x and y are offsets applied with gravity.
     */
    public final PopupWindowHelper showAtLocation(int gravity, int x, int y, View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, Integer.valueOf(gravity), Integer.valueOf(x), Integer.valueOf(y)}, this, changeQuickRedirect, false, 13275, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, PopupWindowHelper.class);
        if (proxy.isSupported) {
            return (PopupWindowHelper) proxy.result;
        }
        if (this.popupWindow != null) {
            dimWindow();
            this.popupWindow.showAtLocation(view, gravity, x, y);
        }
        return this;
    }

    public boolean useColorBackground;

    private void dimWindow() {
        if (this.window != null) {
            WindowManager.LayoutParams attributes = this.window.getAttributes();
            attributes.alpha = 0.7f;
            this.window.addFlags(2);
            this.window.setAttributes(attributes);
        }
    }

    private PopupWindow getPopupWindow() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13277, new Class[0], PopupWindow.class);
        if (proxy.isSupported) {
            return (PopupWindow) proxy.result;
        }
        if (this.contentView == null) {
            this.contentView = LayoutInflater.from(this.context).inflate(-1, (ViewGroup) null);
        }
        Activity activity = (Activity) this.contentView.getContext();
        // On each show, dimming sets the activity window alpha to 0.7 and adds flag 2,
        // FLAG_DIM_BEHIND. dismissPopup restores the alpha to 1.
        if (activity != null && this.dimBackground) {
            this.window = activity.getWindow();
        }
        if (this.popupWidth == 0 || this.popupHeight == 0) {
            this.popupWindow = new PopupWindow(this.contentView, -2, -2);
        } else {
            this.popupWindow = new PopupWindow(this.contentView, this.popupWidth, this.popupHeight);
        }
        if (this.animationStyle != -1) {
            this.popupWindow.setAnimationStyle(this.animationStyle);
        }
        PopupWindow popupWindow2 = this.popupWindow;
        // This nested PatchProxy check guards only the clipping, caller-listener and touchable
        // setup. The caller's listener set here is replaced further down.
        if (!PatchProxy.proxy(new Object[]{popupWindow2}, this, changeQuickRedirect, false, 13276, new Class[]{PopupWindow.class}, Void.TYPE).isSupported) {
            popupWindow2.setClippingEnabled(true);
            PopupWindow.OnDismissListener onDismissListener2 = this.onDismissListener;
            if (onDismissListener2 != null) {
                popupWindow2.setOnDismissListener(onDismissListener2);
            }
            popupWindow2.setTouchable(true);
        }
        // Measure the content when no explicit size was given
        if (this.popupWidth == 0 || this.popupHeight == 0) {
            // For example, popupWidth 300 with popupHeight 0 builds a wrap-content window.
            // Measuring with unspecified specs (0) then replaces 300 with the content's natural
            // width.
            this.popupWindow.getContentView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.popupWindow.getContentView().measure(0, 0);
            this.popupWidth = this.popupWindow.getContentView().getMeasuredWidth();
            this.popupHeight = this.popupWindow.getContentView().getMeasuredHeight();
        }
        // This replaces any caller listener set above, so a platform dismissal goes through
        // onDismiss and dismissPopup, which calls onDismissListener itself.
        this.popupWindow.setOnDismissListener(this);
        // Without a color background the popup is focusable, ignores outside touches and has no
        // background drawable. Back-key dismissal comes from BackKeyDismissListener, which needs
        // the focusable content view to receive key events.
        if (!this.useColorBackground) {
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(false);
            this.popupWindow.setBackgroundDrawable(null);
            this.popupWindow.getContentView().setFocusable(true);
            this.popupWindow.getContentView().setFocusableInTouchMode(true);
            this.popupWindow.getContentView().setOnKeyListener(new BackKeyDismissListener(this));
            this.popupWindow.setTouchInterceptor(new PopupTouchInterceptor(this));
        } else {
            // With a color background, focus and outside-touch follow the builder fields, and the
            // background is a transparent ColorDrawable (color 0).
            this.popupWindow.setFocusable(this.focusable);
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            this.popupWindow.setOutsideTouchable(this.outsideTouchable);
        }
        // update() applies the settings changed above to the already-created window.
        this.popupWindow.update();
        return this.popupWindow;
    }

    @Override
    public final void onDismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13278, new Class[0], Void.TYPE).isSupported) {
            dismissPopup();
        }
    }
}
