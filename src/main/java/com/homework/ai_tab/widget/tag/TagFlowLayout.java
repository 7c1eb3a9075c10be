/*
 * Each adapter item becomes one child view, and any change rebuilds them all. setAdapter links the
 * adapter back to this layout and builds the views at once. onChanged drops every child and calls
 * createView again for each position, so no tag view is reused and anything set on an old view is
 * lost. Clicks go through a listener that is read only when a tap happens.
 */
package com.homework.ai_tab.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.activity.search.scancode.widget.FlowLayout;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A FlowLayout filled from this package's TagAdapter: one child per item (createView), rebuilt
 * whenever the adapter reports a change (notifyDataChanged). A tap on a child is handed to the
 * OnTagClickListener with its position.
 */
public class TagFlowLayout extends FlowLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TagAdapter<?> mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, TagFlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public TagAdapter<?> getAdapter() {
        return this.mTagAdapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.mTagAdapter = adapter;
        // The adapter keeps this back reference to the layout that shows it.
        adapter.tagFlowLayout = this;
        onChanged();
    }

    public void onChanged() {
        // Children are removed before the null check, so clearing the adapter leaves the layout
        // empty instead of keeping old tags.
        removeAllViews();
        if (this.mTagAdapter == null) {
            return;
        }
        addTagViews(this.mTagAdapter);
    }

    /**
     * The type parameter ties getItem's result to createView's parameter, which a TagAdapter<?>
     * alone could not pass.
     */
    private <T> void addTagViews(TagAdapter<T> adapter) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final View tagView = adapter.createView(this, i, adapter.getItem(i));
            // The anonymous listener needs a final copy of the loop index to capture.
            final int position = i;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the views were built
                    // still gets the taps; its boolean result is ignored.
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }
}
