/*
 * Adds nothing to RecyclerPullView: both constructors pass their arguments straight to the
 * matching superclass constructor.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's paged RecyclerView; see RecyclerPullView.
 */
public class HomeworkRecyclerPullView extends RecyclerPullView {
    public HomeworkRecyclerPullView(Context context) {
        super(context);
    }

    public HomeworkRecyclerPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
