/*
 * Wraps a PopupWindow built from a Builder, with wrap-content size and a transparent background.
 * If backgroundDark is set and the context is an Activity, showing the popup dims that activity's
 * window and keeps the window in darkWindow. The dismiss listener restores full alpha and clears
 * darkWindow, so the dim lasts exactly as long as the popup. dismiss does nothing when the popup
 * is not showing.
 */
package com.baidu.homework.activity.user.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A tip in a PopupWindow that wraps its view. With the background dark the activity's window is
 * dimmed while it shows; with dismissBeforeUpgradeClick a tap on the tip closes it.
 */
public class CustomPopWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The alpha of the activity window while the popup shows: 0.7 leaves it 70% opaque.
     */
    private static final float DARK_ALPHA = 0.7f;
    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    /**
     * Non-null only between a dimmed show and the next dismissal. The dismiss listener checks it
     * to decide whether there is a dim to undo.
     */
    private Window darkWindow;

    CustomPopWindow(Builder builder) {
        this.context = builder.context;
        this.backgroundDark = builder.backgroundDark;
        popupWindow = new PopupWindow(builder.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // Tap-to-close needs a view, so with a null view the flag has no effect. Setting it
        // replaces any click listener the view already had.
        if (builder.dismissBeforeUpgradeClick && builder.view != null) {
            builder.view.setOnClickListener(v -> dismiss());
        }
        // Runs on every dismissal, whether through dismiss() or an outside touch, so the dim is
        // undone either way.
        popupWindow.setOnDismissListener(() -> {
            if (darkWindow != null) {
                setWindowAlpha(darkWindow, 1f);
                darkWindow = null;
            }
        });
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        // A context that is not an Activity has no window to dim, so the popup then shows without
        // dimming even when dark was requested.
        if (backgroundDark && context instanceof Activity) {
            darkWindow = ((Activity) context).getWindow();
            setWindowAlpha(darkWindow, DARK_ALPHA);
        }
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The alpha is changed on the window's layout params and takes effect only when they are
     * written back with setAttributes.
     */
    private static void setWindowAlpha(Window window, float alpha) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Outside touches stay enabled unless the caller turns them off.
         */
        private boolean outsideTouchable = true;
        private boolean backgroundDark;
        private boolean dismissBeforeUpgradeClick;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public Builder setDismissBeforeUpgradeClick(boolean dismiss) {
            this.dismissBeforeUpgradeClick = dismiss;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
