/*
 * A Builder collects the content view and three touch flags, all true by default. create() passes
 * them once to a new PopupWindow, and they cannot change afterwards. showAsDropDown returns the
 * same object, so it can be chained after create(). dismiss does nothing unless the popup is
 * showing.
 */
package com.baidu.homework.activity.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A tip in a PopupWindow that wraps its content view, dropped down below an anchor.
 */
public class PopType {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PopupWindow popupWindow;

    PopType(Builder builder) {
        // Both dimensions wrap the content view, so the tip takes whatever size the view measures
        // to.
        popupWindow = new PopupWindow(builder.contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A focusable popup takes key input ahead of the window below, for example the back key.
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // With touchable false, touches go past the content view to the window below.
        popupWindow.setTouchable(builder.touchable);
    }

    public PopType showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /**
     * Skipped when the popup is not showing, so calling it twice or before any show does nothing.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        /**
         * All three flags default to true, so a plain create() gives a focusable tip that touches
         * outside can close.
         */
        private boolean focusable = true;
        private boolean outsideTouchable = true;
        private boolean touchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public PopType create() {
            return new PopType(this);
        }
    }
}
