/*
 * Lays out children in rows holding a fixed number of visible children, set by the
 * flConfig_columnCount attribute (3 when unset), with the children supplied by a BaseAdapter.
 * setAdapter and onAttachedToWindow register a DataSetObserver whose onChanged rebuilds the
 * children through setViews, and onDetachedFromWindow unregisters it. onMeasure sizes the layout
 * to its widest row and the sum of row heights. onLayout places each child just right of the
 * previous one in its row, with each row starting below the previous row's tallest child. Gone
 * children are skipped and take no slot in either pass.
 */
package com.baidu.homework.activity.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class TagColumnFlowLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row data rebuilt on each onLayout. mAllViews holds each row's children, and mLineHeight and
     * mLineWidth hold that row's tallest height and summed width (margins included), all at
     * matching indexes.
     */
    protected List<List<View>> mAllViews = new ArrayList<>();
    BaseAdapter mAdapter;
    /**
     * Number of visible children per row. onMeasure and onLayout take indexes modulo this value,
     * so it must be above zero.
     */
    private int mColumnCount;
    private DataSetObserver mDataSetObserver;
    protected List<Integer> mLineHeight = new ArrayList<>();
    protected List<Integer> mLineWidth = new ArrayList<>();
    /**
     * The row under construction during onLayout. It is replaced with a fresh list at each row
     * break, so the lists stored in mAllViews stay separate.
     */
    private List<View> lineViews = new ArrayList<>();

    public TagColumnFlowLayout(Context context) {
        this(context, null);
    }

    public TagColumnFlowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TagColumnFlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.flConfig_columnCount});
        // Index 0 is the only attribute requested. 3 is used when the attribute is absent.
        this.mColumnCount = obtainStyledAttributes.getInt(0, 3);
        obtainStyledAttributes.recycle();
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The observer is created during construction, so setAdapter and onAttachedToWindow have
        // one to register. Only onChanged is handled, so an invalidation does not rebuild the
        // children.
        this.mDataSetObserver = new DataSetObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13415, new Class[0], Void.TYPE).isSupported) {
                    TagColumnFlowLayout tagColumnFlowLayout = TagColumnFlowLayout.this;
                    BaseAdapter baseAdapter = tagColumnFlowLayout.mAdapter;
                    if (baseAdapter != null) {
                        tagColumnFlowLayout.setViews(baseAdapter);
                    }
                }
            }
        };
    }

    /**
     * Children get MarginLayoutParams by default because both measure and layout cast each visible
     * child's params to that type to read its margins.
     */
    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13413, new Class[0], ViewGroup.LayoutParams.class);
        if (proxy.isSupported) {
            return (ViewGroup.LayoutParams) proxy.result;
        }
        return new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{attributeSet}, this, changeQuickRedirect, false, 13412, new Class[]{AttributeSet.class}, ViewGroup.LayoutParams.class);
        if (proxy.isSupported) {
            return (ViewGroup.LayoutParams) proxy.result;
        }
        return new ViewGroup.MarginLayoutParams(getContext(), attributeSet);
    }

    /**
     * Rejecting other params makes addView convert them through
     * generateLayoutParams(LayoutParams), which keeps the casts in onMeasure and onLayout valid.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof ViewGroup.MarginLayoutParams;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.mAdapter != null) {
            try {
                // Registering an observer that is already registered throws IllegalStateException,
                // as happens when setAdapter ran before attachment; the catch swallows it. The
                // rebuild then picks up any adapter changes missed while the observer was
                // unregistered.
                this.mAdapter.registerDataSetObserver(this.mDataSetObserver);
            } catch (Exception ignored) {
            }
            setViews(this.mAdapter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.mAdapter != null) {
            try {
                // Unregistering stops rebuilds while detached. An observer that was never
                // registered makes this throw IllegalStateException, which is swallowed.
                this.mAdapter.unregisterDataSetObserver(this.mDataSetObserver);
            } catch (Exception ignored) {
            }
        }
    }

    public BaseAdapter getAdapter() {
        return this.mAdapter;
    }

    public int getColumnCount() {
        return this.mColumnCount;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!PatchProxy.proxy(new Object[]{Byte.valueOf(changed ? (byte) 1 : 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, changeQuickRedirect, false, 13408, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            this.mAllViews.clear();
            this.mLineHeight.clear();
            this.mLineWidth.clear();
            this.lineViews.clear();
            int childCount = getChildCount();
            int lineHeight = 0;
            int lineWidth = 0;
            int goneCount = 0;
            for (int index = 0; index < childCount; index++) {
                View childAt = getChildAt(index);
                // Gone children take no column slot, because visibleIndex counts
                // only visible children. For example, with 3 columns and children 0..6 where child
                // 2 is gone, the rows are {0, 1, 3} and {4, 5, 6}.
                if (childAt.getVisibility() == View.GONE) {
                    goneCount++;
                } else {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                    int measuredWidth = childAt.getMeasuredWidth();
                    int measuredHeight = childAt.getMeasuredHeight();
                    int visibleIndex = index - goneCount;
                    // Every getColumnCount() visible children start a new row
                    if (visibleIndex > 0 && visibleIndex % getColumnCount() == 0) {
                        // Closing a row stores its height, children and width together, so the
                        // three lists stay index-aligned.
                        this.mLineHeight.add(Integer.valueOf(lineHeight));
                        this.mAllViews.add(this.lineViews);
                        this.mLineWidth.add(Integer.valueOf(lineWidth));
                        lineHeight = marginLayoutParams.topMargin + measuredHeight + marginLayoutParams.bottomMargin;
                        this.lineViews = new ArrayList<>();
                        lineWidth = 0;
                    }
                    lineWidth += measuredWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                    lineHeight = Math.max(lineHeight, measuredHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin);
                    this.lineViews.add(childAt);
                }
            }
            // The last row is appended after the loop even when there are no visible children,
            // which gives one empty row with height 0 and width 0.
            this.mLineHeight.add(Integer.valueOf(lineHeight));
            this.mLineWidth.add(Integer.valueOf(lineWidth));
            this.mAllViews.add(this.lineViews);
            int paddingTop = getPaddingTop();
            int size = this.mAllViews.size();
            // Rows stack down from the top padding, and children run rightward from the left
            // padding. For example, with top padding 10 and rows 60, 40 and 50 tall (margins
            // included), rows start at y 10, 70 and 110, before each child's top margin is added.
            for (int line = 0; line < size; line++) {
                this.lineViews = this.mAllViews.get(line);
                int intValue = this.mLineHeight.get(line).intValue();
                int paddingLeft = getPaddingLeft();
                for (int column = 0; column < this.lineViews.size(); column++) {
                    View view = this.lineViews.get(column);
                    if (view.getVisibility() != View.GONE) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        int childLeft = marginLayoutParams.leftMargin + paddingLeft;
                        int childTop = marginLayoutParams.topMargin + paddingTop;
                        view.layout(childLeft, childTop, view.getMeasuredWidth() + childLeft, view.getMeasuredHeight() + childTop);
                        // Advances by the child's full width including both margins. Columns are
                        // not aligned across rows, so a wide child pushes only the later children
                        // of its own row to the right.
                        paddingLeft = view.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin + paddingLeft;
                    }
                }
                // Row height already includes the tallest child's vertical margins, so the next
                // row starts below them.
                paddingTop += intValue;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Integer valueOf = Integer.valueOf(widthMeasureSpec);
        Integer valueOf2 = Integer.valueOf(heightMeasureSpec);
        if (!PatchProxy.proxy(new Object[]{valueOf, valueOf2}, this, changeQuickRedirect, false, 13407, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
            int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
            int childCount = getChildCount();
            int index = 0;
            int maxWidth = 0;
            int lineHeight = 0;
            int totalHeight = 0;
            int lineWidth = 0;
            int goneCount = 0;
            while (index < childCount) {
                View childAt = getChildAt(index);
                if (childAt.getVisibility() == View.GONE) {
                    // A gone last child never reaches the visible branch, so the open row is
                    // folded into the totals here.
                    if (index == childCount - 1) {
                        maxWidth = Math.max(lineWidth, maxWidth);
                        totalHeight += lineHeight;
                    }
                    goneCount++;
                } else {
                    measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                    int measuredWidth = childAt.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                    int measuredHeight = childAt.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                    int visibleIndex = index - goneCount;
                    // Within a row, width accumulates and height keeps the maximum. Otherwise the
                    // child starts a new row, and the finished row is first folded into maxWidth
                    // and totalHeight.
                    if (visibleIndex <= 0 || visibleIndex % getColumnCount() != 0) {
                        measuredWidth += lineWidth;
                        measuredHeight = Math.max(lineHeight, measuredHeight);
                    } else {
                        maxWidth = Math.max(maxWidth, lineWidth);
                        totalHeight += lineHeight;
                    }
                    int lastIndex = childCount - 1;
                    // The last child closes the open row, itself included. Example with 2 columns
                    // and visible widths 100, 120, 90 and heights 40, 50, 30 (margins included):
                    // rows are 220 by 50 and 90 by 30, so maxWidth is 220 and totalHeight is 80.
                    if (index == lastIndex) {
                        maxWidth = Math.max(measuredWidth, maxWidth);
                        totalHeight += measuredHeight;
                    }
                    lineWidth = measuredWidth;
                    lineHeight = measuredHeight;
                }
                index++;
            }
            // 1073741824 is MeasureSpec.EXACTLY, which keeps the given size. Any other mode uses
            // the widest row plus horizontal padding, and the height below follows the same rule
            // with vertical padding.
            int paddingLeft = mode == 1073741824 ? size : maxWidth + getPaddingLeft() + getPaddingRight();
            if (mode2 != 1073741824) {
                size2 = totalHeight + getPaddingTop() + getPaddingBottom();
            }
            setMeasuredDimension(paddingLeft, size2);
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        if (!PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 13410, new Class[]{BaseAdapter.class}, Void.TYPE).isSupported) {
            // The old adapter is unregistered only when a different one is passed. Passing the
            // same adapter again keeps its single registration, and the re-registration below
            // throws IllegalStateException, which is swallowed.
            if (this.mAdapter != null && this.mAdapter != adapter) {
                try {
                    this.mAdapter.unregisterDataSetObserver(this.mDataSetObserver);
                } catch (Exception ignored) {
                }
            }
            this.mAdapter = adapter;
            // adapter must be non-null. A null here is swallowed by the catch, but setViews then
            // dereferences it.
            try {
                adapter.registerDataSetObserver(this.mDataSetObserver);
            } catch (Exception ignored) {
            }
            setViews(adapter);
        }
    }

    public void setViews(BaseAdapter baseAdapter) {
        if (!PatchProxy.proxy(new Object[]{baseAdapter}, this, changeQuickRedirect, false, 13411, new Class[]{BaseAdapter.class}, Void.TYPE).isSupported) {
            int count = baseAdapter.getCount();
            int childCount = getChildCount();
            // With no children, each view comes from the adapter with a null convert view and is
            // appended.
            if (childCount == 0) {
                for (int position = 0; position < count; position++) {
                    addView(baseAdapter.getView(position, null, this));
                }
            } else if (childCount >= count) {
                int position = 0;
                while (position < count) {
                    baseAdapter.getView(position, getChildAt(position), this);
                    position++;
                }
            } else if (childCount < count) {
                int position = 0;
                while (position < count) {
                    // Positions that already have a child reuse it. Positions past the old child
                    // count get a null convert view.
                    View view = baseAdapter.getView(position, position < childCount ? getChildAt(position) : null, this);
                    // A reused child already has this layout as its parent and is not added again.
                    // A view with no parent is appended at the end.
                    if (view.getParent() == null) {
                        addView(view);
                    }
                    position++;
                }
            }
            // Trailing children beyond the adapter count are removed. For example, 5 children and
            // a count of 3 rebind children 0 to 2 and remove children 3 and 4.
            if (childCount > count) {
                removeViews(count, childCount - count);
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutParams}, this, changeQuickRedirect, false, 13414, new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class);
        if (proxy.isSupported) {
            return (ViewGroup.LayoutParams) proxy.result;
        }
        // Foreign params become MarginLayoutParams that keep their width and height and have zero
        // margins.
        return new ViewGroup.MarginLayoutParams(layoutParams);
    }
}
