/*
 * A Builder collects the content view, the size, three touch flags and an animation style, and
 * build() gives them once to a new PopupWindow. Unlike the drop-down tips, this one is placed with
 * showAtLocation, by gravity and x/y offsets within the window of a parent view. dismiss does
 * nothing unless the popup is showing.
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
 * A tip in a PopupWindow of a given size (wrapping its view by default), shown at a place in the
 * window with its own animation style.
 */
public class PopupTip {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PopupWindow popupWindow;

    PopupTip(Builder builder) {
        // width and height are pixel sizes or LayoutParams constants. Without setSize both stay
        // WRAP_CONTENT, so the tip takes its content's size.
        popupWindow = new PopupWindow(builder.contentView, builder.width, builder.height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setTouchable(builder.touchable);
        // 0 means no style was set, so PopupWindow keeps its default animation. Any other value is
        // applied as a style resource id.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
    }

    /**
     * parent only supplies the window token. gravity and the offsets place the tip in that window;
     * for example, Gravity.CENTER with x 0 and y 0 centres it.
     */
    public PopupTip showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable = true;
        private boolean focusable = true;
        private boolean touchable = true;
        /**
         * Stays 0 unless setAnimationStyle is called, and the constructor reads 0 as no style.
         */
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Sets both dimensions together. Pass WRAP_CONTENT or MATCH_PARENT for either one to keep
         * a layout size there.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupTip build() {
            return new PopupTip(this);
        }
    }
}
