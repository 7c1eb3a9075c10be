/*
 * Drives a vertical wheel from one pixel offset: offset 0 puts the first item in the middle row,
 * and each row height more moves one item up. Drags change the offset directly, while flings run a
 * Scroller whose end is rounded to a row. computeScroll feeds the Scroller back into the offset.
 * When a touch ends with no fling running, or a fling finishes, settle snaps to the nearest row
 * and tells the listener.
 */
package com.homework.record.errors.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items. The item in the middle row is the selected one; dragging or flinging
 * turns the wheel, which then settles on the nearest item and tells the listener its index.
 */
public class LoopView extends View {
    /**
     * onMeasure asks for five rows, for example 220 dp at 44 dp a row, so two items show above the
     * middle and two below.
     */
    private static final int VISIBLE_ROWS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final float rowHeight;
    /** Scroll offset in pixels: the selected index times the row height when at rest. */
    private float offset;
    private int selectedIndex;
    private OnLoopSelectListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = 44 * density;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(textSize * 1.1f);
        selectedPaint.setColor(Color.parseColor("#333333"));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(density);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so the offset grows and later
                // items reach the middle. clamp stops the wheel at the first and last item.
                offset = clamp(offset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a downward fling has a positive velocityY but
                // must lower the offset. The fling range runs from 0 to maxOffset.
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, 0, (int) maxOffset());
                // Land exactly on a row.
                scroller.setFinalY((int) (Math.round(scroller.getFinalY() / rowHeight) * rowHeight));
                invalidate();
                return true;
            }
        });
    }

    public void setDataList(List<?> list) {
        items.clear();
        if (list != null) {
            for (Object item : list) {
                items.add(String.valueOf(item));
            }
        }
        // Reapplies the previous index so the wheel jumps to it at once after new data, without
        // calling the listener.
        setInitPosition(selectedIndex);
    }

    /** Turns the wheel to the index at once, without telling the listener. */
    public void setInitPosition(int index) {
        // Index 7 on a three-item list becomes 2, and an empty list gives 0.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        scroller.forceFinished(true);
        offset = selectedIndex * rowHeight;
        invalidate();
    }

    public void setLoopListener(OnLoopSelectListener listener) {
        this.listener = listener;
    }

    public int getSelectedItem() {
        return selectedIndex;
    }

    private float maxOffset() {
        // An empty or one-item list gives 0, so the wheel cannot move.
        return Math.max(0, items.size() - 1) * rowHeight;
    }

    private float clamp(float value) {
        return Math.max(0, Math.min(value, maxOffset()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Settles only when no fling is running. Otherwise the lift that starts a fling would snap
        // the wheel at once, and computeScroll settles when the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            invalidate();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    /** Snaps to the nearest row and reports it when it differs from the last one. */
    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        // With rowHeight 132 px and offset 200, 200/132 = 1.52 rounds to index 2, and the offset
        // becomes 264.
        int index = Math.round(offset / rowHeight);
        index = Math.max(0, Math.min(index, items.size() - 1));
        offset = index * rowHeight;
        invalidate();
        // The listener hears only of a change, so settling back on the same item is silent.
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onIndexChanged(index);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, linePaint);
        for (int i = 0; i < items.size(); i++) {
            // Row i sits i row heights below the middle, shifted up by the offset. At offset 264
            // with 132 px rows, row 2 lands on the center.
            float rowCenter = centerY + i * rowHeight - offset;
            // Skips rows lying more than one row height beyond the top or bottom edge.
            if (rowCenter < -rowHeight || rowCenter > getHeight() + rowHeight) {
                continue;
            }
            // A row within half a row of the middle is drawn larger and darker, so the highlight
            // follows a drag before the wheel settles.
            boolean middle = Math.abs(rowCenter - centerY) < rowHeight / 2;
            Paint paint = middle ? selectedPaint : textPaint;
            // Moves the baseline by half of ascent plus descent so the glyphs are centred
            // vertically on rowCenter.
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(i), centerX, baseline, paint);
        }
    }
}
