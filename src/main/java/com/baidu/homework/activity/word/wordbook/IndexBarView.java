/*
 * Draws a vertical side index of section titles and turns touches along it into section picks.
 * setData supplies the titles, the positions where sections start within them, and the callback,
 * and it builds the paint and margin, so it must run before the view is drawn or touched. A press
 * sets an indexing flag, and each press or move maps the finger's y to a slot through
 * filterListItem and reports that slot's item position and title. onDraw spaces titles evenly
 * between the top and bottom margins, and widens the margin when slots would be taller than a line
 * of text.
 */
package com.baidu.homework.activity.word.wordbook;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.util.MathUtils2;

public class IndexBarView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    IndexBarFilter mIndexBarFilter;
    float mIndexbarMargin;
    Paint mIndexPaint;
    ArrayList<String> mListItems;
    /**
     * Each entry is an index into mListItems, listed in slot order from top to bottom.
     */
    public ArrayList<Integer> mListSections;
    Context mContext;
    boolean mIsIndexing = false;
    float mSideIndexY;
    /**
     * -1 means no slot is under the finger; it is reset on release.
     */
    int mCurrentSectionPosition = -1;

    public interface IndexBarFilter {
        void onSectionSelected(float f, int i, String title);
    }

    public void setData(IndexBarFilter indexBarFilter, ArrayList<String> listItems, ArrayList<Integer> listSections) {
        if (!PatchProxy.proxy(new Object[]{indexBarFilter, listItems, listSections}, this, changeQuickRedirect, false, 15130, new Class[]{IndexBarFilter.class, ArrayList.class, ArrayList.class}, Void.TYPE).isSupported) {
            this.mListItems = listItems;
            this.mListSections = listSections;
            this.mIndexBarFilter = indexBarFilter;
            // Each setData call resets the margin from resources, which undoes any widening onDraw
            // did.
            mIndexbarMargin = mContext.getResources().getDimension(2131165523);
            this.mIndexPaint = new Paint();
            this.mIndexPaint.setColor(this.mContext.getResources().getColor(2131099907));
            this.mIndexPaint.setAntiAlias(true);
            this.mIndexPaint.setTextSize(mContext.getResources().getDimension(2131165524));
        }
    }

    public IndexBarView(Context context) {
        super(context);
        this.mContext = context;
    }

    public IndexBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
    }

    public IndexBarView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mContext = context;
    }

    public void filterListItem(float f) {
        if (!PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 15134, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            this.mSideIndexY = f;
            // Slot height is (height - 2 * margin) / section count. Example: height 500, margin 50
            // and 4 sections give 100 per slot, and y = 260 maps to 210 / 100 = 2.1, which is slot
            // 2. The cast truncates toward zero, so y = 30 gives -0.2 and still selects slot 0.
            // With no sections the quotient is 0 and the range check rejects it.
            this.mCurrentSectionPosition = (int) ((this.mSideIndexY - mIndexbarMargin) / ((((float) getMeasuredHeight()) - (mIndexbarMargin * 2.0f)) / ((float) this.mListSections.size())));
            if (this.mCurrentSectionPosition >= 0 && this.mCurrentSectionPosition < this.mListSections.size()) {
                int intValue = this.mListSections.get(this.mCurrentSectionPosition).intValue();
                // The callback receives the raw y, the item position and its title.
                this.mIndexBarFilter.onSectionSelected(this.mSideIndexY, intValue, this.mListItems.get(intValue));
            }
        }
    }

    /**
     * i is a position in mListItems, not a slot number.
     */
    public String getSectionText(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 15133, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.mListItems.get(i);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15132, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            // Titles are drawn only with two or more sections; a single section shows nothing.
            if (this.mListSections != null && this.mListSections.size() > 1) {
                // One text line plus 20% spacing.
                float descent = (this.mIndexPaint.descent() - this.mIndexPaint.ascent()) * 1.2f;
                float measuredHeight = (((float) getMeasuredHeight()) - (mIndexbarMargin * 2.0f)) / ((float) this.mListSections.size());
                // When a slot is taller than a spaced line, the margin is recomputed with
                // MathUtils2.solveLinear and the slot height follows from it. The new margin stays
                // in the field, so filterListItem maps touches against the same layout that was
                // drawn.
                if (measuredHeight > descent) {
                    mIndexbarMargin = MathUtils2.solveLinear((float) this.mListSections.size(), descent, (float) getMeasuredHeight(), 2.0f);
                    measuredHeight = (((float) getMeasuredHeight()) - (mIndexbarMargin * 2.0f)) / ((float) this.mListSections.size());
                }
                // Half of the slot's spare height, which centres the text line within its slot.
                float descent2 = (measuredHeight - (this.mIndexPaint.descent() - this.mIndexPaint.ascent())) / 2.0f;
                for (int i = 0; i < this.mListSections.size(); i++) {
                    String sectionText = getSectionText(this.mListSections.get(i).intValue());
                    // x centres each title horizontally; y adds the slot top, the margin, the
                    // centring padding and the paint's descent.
                    canvas.drawText(sectionText, (((float) getMeasuredWidth()) - this.mIndexPaint.measureText(getSectionText(this.mListSections.get(i).intValue()))) / 2.0f, ((((float) i) * measuredHeight) + mIndexbarMargin + descent2) + this.mIndexPaint.descent(), this.mIndexPaint);
                }
            }
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 15131, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onMeasure(i, i2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 15135, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Codes 0, 1 and 2 are down, up and move. Down returns true to claim the gesture so moves
        // keep arriving. A move without an earlier down falls through to default and returns
        // false, and up returns false even when it ends indexing.
        switch (motionEvent.getAction()) {
            case 0:
                this.mIsIndexing = true;
                filterListItem(motionEvent.getY());
                return true;
            case 1:
                if (!this.mIsIndexing) {
                    return false;
                }
                this.mIsIndexing = false;
                this.mCurrentSectionPosition = -1;
                return false;
            case 2:
                if (this.mIsIndexing) {
                    filterListItem(motionEvent.getY());
                    return true;
                }
            default:
                return false;
        }
    }
}
