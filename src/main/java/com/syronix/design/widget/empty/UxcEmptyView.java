/*
 * Builds the layout in code: a padded vertical column holding the title, content and button, each
 * hidden until given text. The three setters share setText, which shows a view for non-empty text
 * and hides it again for null or empty text. The button forwards taps to whatever callback is set
 * at tap time.
 */
package com.syronix.design.widget.empty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An empty-state page: a title, a content line and an action button in one column (the first
 * child). The margin tag places the column: 1 centres it, any other value keeps it at the top.
 * A tap on the button goes to the empty callback.
 */
public class UxcEmptyView extends FrameLayout {

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }

    protected TextView titleView;
    protected TextView contentView;
    protected TextView okButton;
    private OnEmptyClickListener emptyCallBack;

    public UxcEmptyView(Context context) {
        this(context, null);
    }

    public UxcEmptyView(Context context, AttributeSet attrs) {
        // Views created from XML or with only a context use margin tag 1, so the column is
        // centred.
        this(context, attrs, 1);
    }

    public UxcEmptyView(Context context, AttributeSet attrs, int marginTag) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // 24 dp, reused as the column's padding on every side and as the button's side padding.
        int padding = (int) (24 * density);
        column.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setTextColor(Color.rgb(0x14, 0x14, 0x14));
        titleView.setTextSize(16);
        titleView.setVisibility(GONE);
        column.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        contentView.setTextSize(14);
        contentView.setGravity(Gravity.CENTER);
        contentView.setVisibility(GONE);
        column.addView(contentView);

        okButton = new TextView(context);
        okButton.setTextColor(Color.WHITE);
        okButton.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0xFF, 0x6A, 0x1A));
        background.setCornerRadius(18 * density);
        okButton.setBackground(background);
        okButton.setPadding(padding, (int) (8 * density), padding, (int) (8 * density));
        okButton.setVisibility(GONE);
        // The listener reads the field on each tap, so a callback set later still takes effect,
        // and a tap with none set does nothing.
        okButton.setOnClickListener(v -> {
            if (emptyCallBack != null) {
                emptyCallBack.onEmptyClick();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 16 dp gap between the button and the text above it.
        buttonParams.topMargin = (int) (16 * density);
        column.addView(okButton, buttonParams);

        // The column spans the full width and wraps its height, so the gravity only moves it
        // vertically: centred for tag 1, at the top otherwise.
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                marginTag == 1 ? Gravity.CENTER : Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setTitleText(CharSequence text) {
        setText(titleView, text);
    }

    public void setContentText(CharSequence text) {
        setText(contentView, text);
    }

    public void setButtonText(CharSequence text) {
        setText(okButton, text);
    }

    public void setEmptyCallBack(OnEmptyClickListener callBack) {
        this.emptyCallBack = callBack;
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so clearing a text collapses its view with
        // GONE and frees its space.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
