/*
 * Binds a fragment and an index to a ResultCallback, so a grade result reaches the static
 * PracticeChineseFragment.onGradeCallback together with the index captured at construction.
 */
package com.dradenor.parent.activity.practice;

import com.baidu.homework.base.ResultCallback;

public final class PracticeGradeChineseCallback implements ResultCallback {
    public final int index;
    public final PracticeChineseFragment fragment;

    public PracticeGradeChineseCallback(PracticeChineseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void callback(Object result) {
        PracticeChineseFragment fragment = this.fragment;
        // A non-null result of any other type throws ClassCastException; null passes through the
        // cast.
        PracticeGradeCallbackItem item = (PracticeGradeCallbackItem)result;
        PracticeChineseFragment.onGradeCallback(this.index, fragment, item);
    }
}
