/*
 * The float position is the only value onDraw reads to place rows. A drag moves it directly, and a
 * release or fling animates it to a whole index through settleAt, whose end commits currentItem
 * and calls the listener. setCurrentItem jumps with no animation and no callback. A new touch or
 * settle cancels any running animation, and the cancelled one then skips its commit.
 */
package com.syronix.design.picker.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.picker.adapter.ListWheelAdapter;
import com.syronix.design.picker.contrarywind.listener.OnItemSelectedListener;

import wheel.WheelFlingListener;

/**
 * A vertical wheel of text items: the item in the middle, between the two divider lines, is the
 * selected one (with the label after it). Dragging moves the wheel, a fling throws it; it settles
 * on the nearest item and tells the listener that item's index.
 */
public class WheelView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** How wide the divider lines are drawn: across the wheel, or around the selected text. */
    public enum DividerType {
        FILL, WRAP
    }

    /**
     * Sets the measured height to five items. onDraw also paints one row beyond each edge so rows
     * that are partly scrolled in appear.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * The item height is 2.2 times the text size in pixels. At scaledDensity 2 the text is 36 px,
     * an item is 79.2 px and the default height is 396 px.
     */
    private final float itemHeight;
    private ListWheelAdapter<?> adapter;
    private String label;
    private DividerType dividerType = DividerType.FILL;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    /** The item index at the middle of the wheel, between two items while the wheel moves. */
    private float position;
    /**
     * The Y of the previous touch event; each ACTION_MOVE uses only the change since then.
     */
    private float lastY;
    /**
     * Set by scrollBy so that ACTION_UP doesn't start a second settle, which would cancel the
     * fling's settle. ACTION_DOWN clears it.
     */
    private boolean flung;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        itemHeight = textSize * 2.2f;
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFA8A8A8);
        centerPaint.setTextSize(textSize);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF2A2A2A);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
    }

    public void setAdapter(ListWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Re-clamps the current item against the new list, so an index past its end snaps to the
        // last item without telling the listener.
        setCurrentItem(currentItem);
    }

    public ListWheelAdapter<?> getAdapter() {
        return adapter;
    }

    /** The text drawn after the selected item. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    /** Moves the wheel to the item at once; the listener is not told. */
    public void setCurrentItem(int index) {
        // With no items, count() - 1 is -1, so min gives -1 and max lifts it to 0; the current
        // item is 0 even on an empty wheel.
        currentItem = clamp(index);
        position = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Throws the wheel at the vertical velocity (pixels a second) and settles on an item. */
    public void scrollBy(float velocityY) {
        flung = true;
        // Travels a quarter second's worth of the velocity. From position 3 at -1000 px/s with 80
        // px items, 3 + 3.125 rounds to 6, so an upward throw moves to later items. settleAt
        // clamps the result to the list.
        settleAt(Math.round(position - velocityY * 0.25f / itemHeight));
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, count() - 1));
    }

    private void settleAt(int index) {
        final int target = clamp(index);
        stopAnimation();
        animator = ValueAnimator.ofFloat(position, target);
        // 120 ms plus 60 ms per item travelled, capped at 600 ms: three items take 300 ms, eight
        // or more take 600 ms.
        animator.setDuration(Math.min(600, 120 + (long) (Math.abs(target - position) * 60)));
        animator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel too. This flag stops a
            // cancelled settle from committing its target and calling the listener.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                // Snaps to the exact target before committing it. The listener is called even when
                // the target equals the previous item.
                position = target;
                currentItem = target;
                invalidate();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(target);
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch is declined, so parents can handle it.
        if (count() == 0) {
            return false;
        }
        // Each event reaches the gesture detector before the switch. A scrollBy call from its
        // listener during this event therefore sets flung before the ACTION_UP branch reads it.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                flung = false;
                lastY = event.getY();
                // Keeps scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving down lowers position and shows earlier items. The bounds let the
                // wheel drag half an item past either end, and settleAt's clamp brings the rounded
                // index back: 9.5 with 10 items rounds to 10 and settles on 9.
                position = Math.max(-0.5f, Math.min(count() - 0.5f, position - (event.getY() - lastY) / itemHeight));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Without a fling, the wheel settles on the nearest item.
                if (!flung) {
                    settleAt(Math.round(position));
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five item heights unless the parent's spec says otherwise; the width follows
        // the parent's spec.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The row nearest the centre counts as selected while the wheel moves, so at position 2.4
        // row 2 gets the centre paint and label.
        int middle = Math.round(position);
        float left = 0;
        float right = getWidth();
        // WRAP narrows the lines to the selected text plus its label, with a quarter item on each
        // side, kept inside the view's width.
        if (dividerType == DividerType.WRAP && middle >= 0 && middle < count()) {
            Object selected = adapter.getItem(middle);
            String text = (selected == null ? "" : selected.toString()) + (label == null ? "" : label);
            float half = centerPaint.measureText(text) / 2 + itemHeight / 4;
            left = Math.max(0, centerX - half);
            right = Math.min(getWidth(), centerX + half);
        }
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, dividerPaint);
        // The average of descent and ascent is negative, so subtracting it lowers the baseline and
        // centres the text vertically on each row's y.
        float baseline = (centerPaint.descent() + centerPaint.ascent()) / 2;
        // Runs from middle - 3 to middle + 3, seven rows, so rows entering past the edges are
        // drawn as they scroll in.
        for (int i = middle - VISIBLE_ITEMS / 2 - 1; i <= middle + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= count()) {
                continue;
            }
            Object item = adapter.getItem(i);
            String text = item == null ? "" : item.toString();
            // Each row sits its distance from position away from the centre, in item heights: at
            // position 2.4, row 3 is drawn 0.6 items below the centre.
            float y = centerY + (i - position) * itemHeight - baseline;
            if (i == middle) {
                canvas.drawText(label == null ? text : text + label, centerX, y, centerPaint);
            } else {
                canvas.drawText(text, centerX, y, textPaint);
            }
        }
    }
}
