/*
 * Adds nothing to ListPullView: each constructor passes its arguments to the matching superclass
 * one, and the boolean one starts the first refresh once a listener is set.
 */
package com.baidu.homework.common.ui.list;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's paged ListView; see ListPullView.
 */
public class HomeworkListPullView extends ListPullView {
    public HomeworkListPullView(Context context) {
        super(context);
    }

    public HomeworkListPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeworkListPullView(Context context, boolean startRefreshAtOnce) {
        super(context, startRefreshAtOnce);
    }
}
