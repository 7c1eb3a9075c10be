/*
 * Builds its view tree in code as a vertical column: a title bar, which is a FrameLayout holding
 * the title and an end-aligned close mark, over a content FrameLayout. The customLayout flag is
 * fixed at construction; it hides the title bar and keeps the close mark hidden whatever
 * setCloseBtn asks. The setters fill the title, swap the content, set margins on the content
 * container and set padding on the whole column. A close tap goes to the CloseListener that was
 * set last.
 */
package com.syronix.design.dialog.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.dialog.CloseListener;

/**
 * The body of a bottom sheet: a title bar with an optional close button, then the caller's
 * content view. With a custom layout the content fills the sheet alone (no title bar).
 */
public class BottomSheetView extends LinearLayout {

    private final boolean customLayout;
    private final FrameLayout titleBar;
    private final TextView titleView;
    private final TextView closeView;
    private final FrameLayout contentContainer;
    private CloseListener callback;

    public BottomSheetView(Context context, boolean customLayout) {
        super(context);
        this.customLayout = customLayout;
        setOrientation(VERTICAL);
        titleBar = new FrameLayout(context);
        titleView = SlideBottomListView.row(context, "");
        titleView.setTextColor(Color.rgb(0x14, 0x14, 0x14));
        titleBar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        closeView = SlideBottomListView.row(context, "×");
        closeView.setTextSize(22);
        // The callback is read at tap time, so a listener set after construction still hears the
        // click; with none set, the tap does nothing.
        closeView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCloseClick();
            }
        });
        titleBar.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(titleBar);
        contentContainer = new FrameLayout(context);
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleBar.setVisibility(customLayout ? GONE : VISIBLE);
        // The close mark starts hidden even when the title bar shows; only setCloseBtn(true)
        // reveals it.
        closeView.setVisibility(GONE);
    }

    public void setBottomSheetCallBack(CloseListener callback) {
        this.callback = callback;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        // INVISIBLE rather than GONE keeps the title's space in the bar when the title is null or
        // empty.
        titleView.setVisibility(title == null || title.isEmpty() ? INVISIBLE : VISIBLE);
    }

    public void setContentView(View content) {
        contentContainer.removeAllViews();
        if (content != null) {
            // A view still held by another parent has to leave it first, because addView throws
            // for a view that already has a parent.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            contentContainer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setCloseBtn(boolean show) {
        closeView.setVisibility(show && !customLayout ? VISIBLE : GONE);
    }

    public void setBottomSheetViewBackground(Drawable background) {
        setBackground(background);
    }

    public void setContentViewMargins(int left, int top, int right, int bottom) {
        // The cast holds because the constructor added contentContainer to this LinearLayout with
        // LinearLayout params.
        LayoutParams params = (LayoutParams) contentContainer.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        contentContainer.setLayoutParams(params);
    }

    public void setSheetLayoutPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }
}
