/*
 * Draws a pill-shaped switch with two labels and flips its checked state on every click. The whole
 * rounded track is painted in offColor, and then an inset pill in onColor covers the left part
 * when checked or the right part when not. The two labels are centered over their areas in
 * contrasting colors. setChecked, toggle and the color setters change fields and call invalidate,
 * so onDraw repaints from them. The checked state survives instance-state saving through
 * SavedState, and each method first lets PatchProxy take the call.
 */
package com.baidu.homework.activity.exercises.ui;

import app.display2.DisplayUtils;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
public class RoundSwitchButton extends View implements Checkable, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    Paint paint;
    RectF rectF;
    private OnCheckChangeListener checkedChangeListener;
    CharSequence onText;
    CharSequence offText;
    float textSize;
    int padding;
    /**
     * Starts checked until setChecked, toggle, a click or a state restore changes it.
     */
    boolean isChecked = true;
    /**
     * These field initializers run after the View super constructor returns, so getResources is
     * already usable.
     */
    int onColor = getResources().getColor(2131101042);
    int offColor = getResources().getColor(2131101013);

    public RoundSwitchButton(Context context) {
        super(context);
        init(context);
    }

    public RoundSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // Index 1 of the returned array becomes onText and index 0 becomes offText. A missing
        // attribute yields null, and centerTextInRect then draws nothing for it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{2130970476, 2130970477});
        onText = typedArray.getText(1);
        offText = typedArray.getText(0);
        // recycle hands the TypedArray back for reuse, so it must not be read after this call.
        typedArray.recycle();
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 2711, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        rectF = new RectF();
        // 2 dp converted to pixels, used as the inset of the sliding pill inside the track.
        padding = DisplayUtils.dpToPx(2f);
        // The view listens to its own clicks, and that is what makes a tap toggle it.
        setOnClickListener(this);
    }

    @Override
    public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2713, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isChecked = checked;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.isChecked = !isChecked;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2712, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        paint.setColor(offColor);
        paint.setStyle(Paint.Style.FILL);
        int width = getWidth();
        int height = getHeight();
        // Label size follows the height and is recomputed on every draw; a 40 px tall view draws
        // labels at 18 px.
        textSize = height * 0.45f;

        rectF.set(0, 0, width, height);
        // The radius uses integer division, so an odd height of 41 gives a radius of 20.
        canvas.drawRoundRect(rectF, height / 2, height / 2, paint);
        paint.setColor(onColor);
        if (isChecked) {
            // The pill spans the left width/1.8 of the view; width 100 gives 0 to about 55.6, and
            // the inset then trims padding from every side.
            rectF.set(0, 0, (float) (width / 1.8), height);
            rectF.inset(padding, padding);
            canvas.drawRoundRect(rectF, rectF.height() / 2, rectF.height() / 2, paint);
            // The label over the pill uses offColor and the other label uses onColor, so each
            // label contrasts with what lies under it.
            paint.setColor(offColor);

            rectF.set(0, 0, width / 1.8f, height);
            centerTextInRect(canvas, onText, textSize, paint, rectF);
            paint.setColor(onColor);
            // The label areas overlap: the off area starts at width/2.2, about 45.5 for width 100,
            // before the on area ends near 55.6. They are not inset, so the labels center on the
            // full height.
            rectF.set(width / 2.2f, 0, width, height);
            centerTextInRect(canvas, offText, textSize, paint, rectF);
        } else {
            // When unchecked, the pill covers the right part from width/2.2 to the edge, and the
            // label colors swap relative to the checked case.
            rectF.set((float) (width / 2.2), 0, width, height);
            rectF.inset(padding, padding);
            canvas.drawRoundRect(rectF, rectF.height() / 2, rectF.height() / 2, paint);
            paint.setColor(onColor);
            rectF.set(0, 0, width / 1.8f, height);
            centerTextInRect(canvas, onText, textSize, paint, rectF);

            paint.setColor(offColor);
            rectF.set(width / 2.2f, 0, width, height);
            centerTextInRect(canvas, offText, textSize, paint, rectF);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2716, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A click only flips the state and redraws.
        toggle();
    }

    public void setOnColor(int onColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(onColor)}, this, changeQuickRedirect, false, 2717, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.onColor = onColor;
        invalidate();
    }

    public void setOffColor(int offColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(offColor)}, this, changeQuickRedirect, false, 2718, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.offColor = offColor;
        invalidate();
    }

    public void addOnCheckChangeListener(OnCheckChangeListener listener) {

    }

    public interface OnCheckChangeListener {

    }

    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2719, new Class[0], Parcelable.class);
        if (proxy.isSupported) {
            return (Parcelable) proxy.result;
        }
        // The superclass state is wrapped, so View's own saved state is kept alongside the checked
        // flag.
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.checked = isChecked;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 2720, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A state that did not come from onSaveInstanceState is passed straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        isChecked = savedState.checked;
    }

    /**
     * Carries the checked flag on top of the View's saved state. The byte written by writeToParcel
     * must be read back in the same position by CREATOR.
     */
    public static class SavedState extends BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean checked;

        @SuppressWarnings("hiding")
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object createFromParcel(Parcel source) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2724, new Class[]{Parcel.class}, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                // A second redirect check, this time typed to SavedState, runs before the default
                // construction.
                PatchProxyResult typedProxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2722, new Class[]{Parcel.class}, SavedState.class);
                if (typedProxy.isSupported) {
                    return (SavedState) typedProxy.result;
                }
                // The Parcel constructor consumes the superclass state first, which leaves the
                // byte written last by writeToParcel next; 1 means checked.
                SavedState savedState = new SavedState(source);
                savedState.checked = source.readByte() == 1;
                return savedState;
            }

            @Override
            public final Object[] newArray(int size) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 2723, new Class[]{Integer.TYPE}, Object[].class);
                if (proxy.isSupported) {
                    return (Object[]) proxy.result;
                }
                return new SavedState[size];
            }
        };

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            if (PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 2721, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.writeToParcel(out, flags);
            // Written after the superclass state, matching the read order in createFromParcel.
            out.writeByte((byte) (checked ? 1 : 0));
        }
    }

    /**
     * Draws some text centered horizontally and vertically in a rectangle.
     *
     * @param canvas    The canvas on which to draw.
     * @param text      The text to draw.
     * @param textSize  The text size to apply to the paint.
     * @param textPaint The object defining the features of the text.
     * @param area      The rectangle in which to draw the text.
     */
    public static void centerTextInRect(Canvas canvas, CharSequence text, float textSize, Paint textPaint, RectF area) {
        // This method is static, so a null target and the static flag are passed to the proxy.
        if (PatchProxy.proxy(new Object[]{canvas, text, new Float(textSize), textPaint, area}, null, changeQuickRedirect, true, 2715, new Class[]{Canvas.class, CharSequence.class, Float.TYPE, Paint.class, RectF.class}, Void.TYPE).isSupported) {
            return;
        }
        textPaint.setTextSize(textSize);

        // Null text draws nothing, because length() is called on it. measureText uses the size set
        // on the line above, so that order must stay.
        if (text == null) {
            return;
        }
        float textLen = textPaint.measureText(text, 0, text.length());
        // baselineX and baselineY determine the starting point for the text
        float baselineX;
        float baselineY;

        int length = text.length();
        // The text is centered horizontally: in an area from 0 to 50 with text 30 px wide, drawing
        // starts at x = 10.
        baselineX = area.left + (area.width() - textLen) / 2.0f;
        baselineY = area.height() / 2.0f;

        // Ascent is negative, so this sum is negative for most fonts. With ascent -14 and descent
        // 4 it gives -10, and the baseline lands 5 px below the vertical middle, which centers the
        // glyph box.
        float fontHeight = textPaint.descent() + textPaint.ascent();
        baselineY = area.top + (baselineY - fontHeight / 2.0f);
        // We draw the text on canvas.
        canvas.drawText(text, 0, length, baselineX, baselineY, textPaint);
    }
}
