package com.baidu.homework.activity.word;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.activity.notebook.tag.NoteTagFlowLayout;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The flow layout of the translate popup (hot search words wrap into rows). Its measured height
 * is read by the popup to keep its bottom edge in place while the rows grow.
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

    public int getTranslateMeasuredHeight() {
        return getMeasuredHeight();
    }
}
