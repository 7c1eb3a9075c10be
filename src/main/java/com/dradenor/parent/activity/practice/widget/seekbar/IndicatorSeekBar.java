/*
 * Keeps a float value within min..max and shows it as a filled track, tick dots and an optional
 * row of tick texts, with a thumb at the value's position. Touches turn an x position into a value
 * through valueAt, seekTo stores it through setProgress and reports it to the listener, and onDraw
 * turns the value back into a position through xOf. Drawing and touch handling share min, max,
 * progress and tickCount, so a setter that changes one of them clamps or redraws at once.
 */
package com.dradenor.parent.activity.practice.widget.seekbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar over min..max with tickCount ticks, each labelled by a custom tick text under the
 * track. The thumb snaps to the nearest tick; the tick text of the chosen tick takes the selected
 * colour of the tick texts' colour state list.
 */
public class IndicatorSeekBar extends View {
    /** Set before showThumbAnimator, which then pulses the thumb once. */
    public boolean mShowThumbAnimator;

    /**
     * setProgress keeps progress within min..max; if min is above max, progress becomes min.
     */
    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private int tickCount = 0;
    private String[] tickTexts;
    private ColorStateList tickTextsColors;
    private OnSeekChangeListener listener;
    /**
     * Multiplies the thumb radius; it stays 1 except while showThumbAnimator's pulse runs.
     */
    private float thumbScale = 1f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thumbRadius;
    private final int trackHeight;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = SizeUtils.dp2px(context, 9);
        trackHeight = SizeUtils.dp2px(context, 3);
        trackPaint.setColor(Color.parseColor("#FFDDDDDD"));
        progressPaint.setColor(Color.parseColor("#FF1F6FE0"));
        thumbPaint.setColor(Color.parseColor("#FF1F6FE0"));
        textPaint.setTextSize(SizeUtils.sp2px(context, 12));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        // Rounds half up, so a stored 42.5 reads as 43.
        return Math.round(progress);
    }

    public void setMin(float min) {
        this.min = min;
        // Clamps the current progress again in the new range, so progress 80 followed by
        // setMax(50) leaves 50.
        setProgress(progress);
    }

    public void setMax(float max) {
        this.max = max;
        setProgress(progress);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        requestLayout();
        invalidate();
    }

    public void customTickTexts(String[] tickTexts) {
        // onMeasure adds a text row only when there are tick texts, so the height can change and
        // layout is needed.
        this.tickTexts = tickTexts;
        requestLayout();
        invalidate();
    }

    public void tickTextsColorStateList(ColorStateList colors) {
        this.tickTextsColors = colors;
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Pulses the thumb once if mShowThumbAnimator is set, and clears the flag. */
    public void showThumbAnimator() {
        if (!mShowThumbAnimator) {
            return;
        }
        mShowThumbAnimator = false;
        // The scale goes from 1 to 1.4 and back over 600 ms, and each frame redraws the thumb.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.4f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(a -> {
            thumbScale = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row is 1.6 times the text size; the height is the thumb's diameter, a 4 dp gap and
        // that row, plus padding.
        int textHeight = tickTexts != null && tickTexts.length > 0 ? (int) (textPaint.getTextSize() * 1.6f) : 0;
        int height = getPaddingTop() + thumbRadius * 2 + SizeUtils.dp2px(getContext(), 4) + textHeight + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        // The track is inset by 1.4 thumb radii on each side, so a thumb at either end stays
        // inside the padding even at its largest pulse scale.
        return getPaddingLeft() + thumbRadius * 1.4f;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius * 1.4f;
    }

    private float xOf(float value) {
        float range = max - min;
        // An empty or inverted range puts every value at the left end and avoids dividing by zero;
        // on 0..100, the value 25 sits a quarter of the way along.
        return trackLeft() + (range <= 0 ? 0 : (value - min) / range * (trackRight() - trackLeft()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + thumbRadius;
        float half = trackHeight / 2f;
        canvas.drawRect(trackLeft(), cy - half, trackRight(), cy + half, trackPaint);
        float thumbX = xOf(progress);
        canvas.drawRect(trackLeft(), cy - half, thumbX, cy + half, progressPaint);
        int chosen = closestTick();
        for (int i = 0; i < tickCount; i++) {
            // Ticks are evenly spaced from end to end, so 5 ticks sit at 0, 1/4, 1/2, 3/4 and the
            // full width; a single tick sits at the left end.
            float x = tickCount == 1 ? trackLeft() : trackLeft() + i * (trackRight() - trackLeft()) / (tickCount - 1);
            canvas.drawCircle(x, cy, half * 1.6f, i <= chosen ? progressPaint : trackPaint);
            if (tickTexts != null && i < tickTexts.length) {
                // Only the chosen tick asks for the selected state; the others use the list's
                // colour for no state, and without a list every text is dark gray.
                int[] state = i == chosen ? new int[]{android.R.attr.state_selected} : new int[0];
                textPaint.setColor(tickTextsColors != null ? tickTextsColors.getColorForState(state, tickTextsColors.getDefaultColor()) : Color.DKGRAY);
                canvas.drawText(tickTexts[i], x, cy + thumbRadius + SizeUtils.dp2px(getContext(), 4) + textPaint.getTextSize(), textPaint);
            }
        }
        canvas.drawCircle(thumbX, cy, thumbRadius * thumbScale, thumbPaint);
    }

    private int closestTick() {
        if (tickCount <= 1 || max <= min) {
            return 0;
        }
        // With 5 ticks on 0..100, progress 60 gives round(2.4) = 2, the middle tick.
        return Math.round((progress - min) / (max - min) * (tickCount - 1));
    }

    /** With ticks the value snaps to the nearest tick's value. */
    private float valueAt(float x) {
        // The width is at least 1 so a track with no width before layout cannot divide by zero;
        // the clamp maps touches past either end to min or max.
        float fraction = (x - trackLeft()) / Math.max(1f, trackRight() - trackLeft());
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (tickCount > 1) {
            // With 5 ticks, a fraction of 0.6 becomes round(2.4) / 4 = 0.5, so on 0..100 the value
            // is 50.
            fraction = Math.round(fraction * (tickCount - 1)) / (float) (tickCount - 1);
        }
        return min + fraction * (max - min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is applied before onStopTrackingTouch, so the listener sees
                // the value the drag ended on.
                seekTo(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float value = valueAt(x);
        // With ticks, moves inside one tick's snap zone give the same value and raise no
        // onSeeking.
        if (value == progress) {
            return;
        }
        setProgress(value);
        if (listener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = getProgress();
            params.progressFloat = progress;
            params.fromUser = true;
            params.thumbPosition = closestTick();
            // tickText stays unset when the chosen tick has no text.
            if (tickTexts != null && params.thumbPosition < tickTexts.length) {
                params.tickText = tickTexts[params.thumbPosition];
            }
            listener.onSeeking(params);
        }
    }
}
