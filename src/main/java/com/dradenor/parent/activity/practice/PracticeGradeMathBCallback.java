/*
 * Binds a fragment and a tag to a ResultCallback, so a grade result reaches the static
 * PracticeMathBFragment.handleGradeCallback together with the tag captured at construction.
 */
package com.dradenor.parent.activity.practice;

import com.baidu.homework.base.ResultCallback;

public final class PracticeGradeMathBCallback implements ResultCallback {
    public final String tag;
    public final PracticeMathBFragment fragment;

    public PracticeGradeMathBCallback(PracticeMathBFragment fragment, String tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public final void callback(Object result) {
        PracticeMathBFragment fragment = this.fragment;
        // A non-null result of any other type throws ClassCastException; null passes through the
        // cast.
        PracticeGradeCallbackItem item = (PracticeGradeCallbackItem)result;
        PracticeMathBFragment.handleGradeCallback(this.tag, fragment, item);
    }
}
