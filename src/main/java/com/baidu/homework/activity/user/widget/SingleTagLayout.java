/*
 * A LinearLayout forced horizontal that keeps its tag children on one line. It hides, with GONE,
 * each visible child whose running width plus margins passes the space inside the padding.
 * onMeasure checks against the measure-spec width and onLayout repeats the check against the final
 * width, each before handing off to LinearLayout. setTagList fills the existing TextView children
 * by index and makes them visible again, so the overflow check reruns on the next pass.
 */
package com.baidu.homework.activity.user.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SingleTagLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SingleTagLayout(Context context) {
        this(context, null);
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(changed ? (byte) 1 : 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, changeQuickRedirect, false, 13384, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the laid-out width, which can differ from the spec size seen in onMeasure; child
        // widths are those from the last measure pass.
        int width = (getWidth() - getPaddingLeft()) - getPaddingRight();
        int childCount = getChildCount();
        int usedWidth = 0;
        // hide every visible child that no longer fits on the single line
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                usedWidth += childAt.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                if (usedWidth > width) {
                    childAt.setVisibility(View.GONE);
                }
            }
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 13383, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Width inside the padding; for example, a 300 px spec with 10 px padding on each side
        // leaves 280.
        int size = (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight();
        int childCount = getChildCount();
        int usedWidth = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                // Measured before summing so each child's measured width is current.
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                usedWidth += childAt.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                // usedWidth keeps growing after the first overflow, so every later visible child
                // is hidden too, even one small enough for the gap. With 280 px and children of
                // 120, 120, 80 and 30 px without margins, the totals are 120, 240, 320 and 350, so
                // the last two go.
                if (usedWidth > size) {
                    childAt.setVisibility(View.GONE);
                }
            }
        }
        // LinearLayout then measures only the children still visible.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Every child must be a TextView, matched to tags by index. A null array, a missing index or
     * an empty string hides that child, and tags beyond the child count are ignored.
     */
    public void setTagList(String... tags) {
        if (!PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 13385, new Class[]{String[].class}, Void.TYPE).isSupported) {
            int childCount = getChildCount();
            for (int index = 0; index < childCount; index++) {
                TextView textView = (TextView) getChildAt(index);
                if (tags == null || index >= tags.length || TextUtils.isEmpty(tags[index])) {
                    textView.setVisibility(View.GONE);
                } else {
                    // Making the child visible again undoes earlier overflow hiding, so fit is
                    // rechecked on the next measure.
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(tags[index]);
                }
            }
        }
    }

    public SingleTagLayout(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SingleTagLayout(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Children must sit side by side for the width summing in onMeasure and onLayout to hold.
        setOrientation(LinearLayout.HORIZONTAL);
    }
}
