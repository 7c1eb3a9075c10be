package com.baidu.homework.activity.search.scancode.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.activity.notebook.tag.NoteTagFlowLayout;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Lays its children out left to right and wraps them into rows (the measuring and placing of
 * NoteTagFlowLayout). The parent handed to TagAdapter.getView and to OnTagClickListener.
 */
public class FlowLayout extends NoteTagFlowLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
