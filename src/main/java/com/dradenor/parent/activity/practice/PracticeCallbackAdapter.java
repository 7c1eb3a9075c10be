/*
 * Adapts two unrelated callback interfaces to static handlers on the object it holds: a grade
 * selection goes to PracticeChineseFragment and a permission result to MultiCorrectV2ItemView.
 */
package com.dradenor.parent.activity.practice;

import com.baidu.homework.activity.search.newsearchv3.multi_correct.widget.MultiCorrectV2ItemView;
import com.dradenor.permission.CallBack;

import textbook.choice.ItemSelectListener;
import app.course.BookSelection;

public final class PracticeCallbackAdapter implements ItemSelectListener, CallBack {
    /**
     * Stored as Object and cast on each call, so invoking the callback that does not match the
     * held object throws ClassCastException.
     */
    public final Object target;

    public PracticeCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onItemSelected(BookSelection.MajorGroup.SubjectItem item, int position) {
        PracticeChineseFragment.onGradeDialogSelect((PracticeChineseFragment) target, item, position);
    }

    @Override
    public void call(Object result) {
        MultiCorrectV2ItemView.onPermissionCallback((MultiCorrectV2ItemView) this.target, (Integer) result);
    }
}
