/*
 * Builds a full-screen overlay with three children, drawn in the order they are added: a
 * translucent round finger mark sized 32 dp, a rounded dark text bubble, and a skip label pinned
 * to the top end that starts hidden. setFingerPosition maps a screen point into this view's own
 * coordinates, moves the finger and the bubble there by translation, and makes everything visible.
 * Taps go through the two Function0 fields, which are read at tap time, so the actions may be set
 * before or after the guide is shown. The static helpers hide either the bubble alone or the whole
 * overlay.
 */
package com.baidu.homework.activity.search.newsearchv3.whole.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;

import kotlin.jvm.functions.Function0;

/**
 * Full-screen guide over a result page: a finger mark at a point of the page with a bubble of text
 * above it, and an optional skip button. Tapping the bubble runs the "next" action, tapping skip
 * runs the skip action and closes the guide.
 */
public class FingerBubbleGuideView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final View fingerView;
    private final TextView bubbleView;
    private final TextView skipView;
    /**
     * Optional actions; each is checked for null when its view is tapped.
     */
    private Function0<?> onNextClick;
    private Function0<?> onSkipClick;

    public FingerBubbleGuideView(Context context) {
        this(context, null);
    }

    public FingerBubbleGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and scaled by density; at density 3 the finger is 96 px and the
        // padding is 30 px.
        float density = context.getResources().getDisplayMetrics().density;
        int fingerSize = (int) (32 * density);
        fingerView = new View(context);
        GradientDrawable finger = new GradientDrawable();
        finger.setShape(GradientDrawable.OVAL);
        finger.setColor(Color.argb(0xCC, 0xFF, 0xB3, 0x00));
        fingerView.setBackground(finger);
        addView(fingerView, new LayoutParams(fingerSize, fingerSize));

        bubbleView = new TextView(context);
        int padding = (int) (10 * density);
        // Vertical padding is half the horizontal padding, using integer division: a padding of 27
        // px gives 13 px at the top and bottom.
        bubbleView.setPadding(padding, padding / 2, padding, padding / 2);
        bubbleView.setTextColor(Color.WHITE);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(8 * density);
        bubble.setColor(Color.argb(0xE6, 0x33, 0x33, 0x33));
        bubbleView.setBackground(bubble);
        bubbleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bubble tap only runs the next action; the guide stays up unless that action
                // closes it.
                if (onNextClick != null) {
                    onNextClick.invoke();
                }
            }
        });
        addView(bubbleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        skipView = new TextView(context);
        skipView.setText(R.string.search3_guide_skip);
        skipView.setTextColor(Color.WHITE);
        skipView.setPadding(padding, padding, padding, padding);
        skipView.setVisibility(GONE);
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The skip action runs before the guide hides, so while it runs the guide is still
                // visible.
                if (onSkipClick != null) {
                    onSkipClick.invoke();
                }
                dismiss(FingerBubbleGuideView.this);
            }
        });
        addView(skipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setBubbleText(String text) {
        bubbleView.setText(text);
    }

    public void setSkipButtonShow(boolean show) {
        skipView.setVisibility(show ? VISIBLE : GONE);
    }

    /** Shows the guide with the finger centred on (x, y) of the screen and the bubble above it. */
    public void setFingerPosition(float x, float y) {
        int[] origin = new int[2];
        // Converts the screen point to this view's coordinates; children with no gravity sit at
        // the top-left, so their translation equals their position.
        getLocationOnScreen(origin);
        float localX = x - origin[0];
        float localY = y - origin[1];
        LayoutParams fingerParams = (LayoutParams) fingerView.getLayoutParams();
        // Subtracting half the size centres the finger on the point: at local (200, 500), a 96 px
        // finger is placed at (152, 452).
        fingerView.setTranslationX(localX - fingerParams.width / 2f);
        fingerView.setTranslationY(localY - fingerParams.height / 2f);
        // Measured here with no limits because the bubble may not have been laid out since its
        // text changed, and its natural size is needed to place it.
        bubbleView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        float bubbleX = localX - bubbleView.getMeasuredWidth() / 2f;
        // Centred over the point but kept from going past the left edge.
        bubbleView.setTranslationX(Math.max(0f, bubbleX));
        // The bubble's bottom meets the finger's top, and the bubble never goes above 0: with the
        // finger's top at 452 and a 60 px bubble, it sits at 392.
        bubbleView.setTranslationY(Math.max(0f, localY - fingerParams.height / 2f - bubbleView.getMeasuredHeight()));
        fingerView.setVisibility(VISIBLE);
        bubbleView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void setOnNextClickListener(Function0<?> listener) {
        onNextClick = listener;
    }

    public void setOnSkipClickListener(Function0<?> listener) {
        onSkipClick = listener;
    }

    public boolean isShowBubble() {
        // True only while both the overlay and the bubble are shown; dismissBubbleKeepGuide makes
        // it false while the finger stays.
        return getVisibility() == VISIBLE && bubbleView.getVisibility() == VISIBLE;
    }

    /** Hides the bubble; the finger stays where it points. */
    public void dismissBubbleKeepGuide() {
        bubbleView.setVisibility(GONE);
    }

    /**
     * Static form of dismissBubbleKeepGuide that takes the view as an argument.
     */
    public static void onDelayDismissBubble(FingerBubbleGuideView view) {
        view.dismissBubbleKeepGuide();
    }

    /** Closes the whole guide. */
    public static void dismiss(FingerBubbleGuideView view) {
        // Only hides the view; the listeners and text stay, so a later setFingerPosition shows the
        // same guide again.
        view.setVisibility(GONE);
    }
}
