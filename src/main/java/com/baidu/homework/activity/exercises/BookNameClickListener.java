/*
 * Forwards a click on a book-name row to the adapter's item-click listener, passing the subject
 * item captured when this listener was built; the click is dropped when the adapter has no
 * listener or a Robust patch handles the call.
 */
package com.baidu.homework.activity.exercises;

import android.view.View;

import app.course.BookSelection;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BookNameClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final TextBookNewBookNameAdapter adapter;

    public final BookSelection.MajorGroup.SubjectItem subjectItem;

    public BookNameClickListener(TextBookNewBookNameAdapter textBookNewBookNameAdapter, BookSelection.MajorGroup.SubjectItem subjectItem) {
        this.adapter = textBookNewBookNameAdapter;
        this.subjectItem = subjectItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The adapter's listener is read at click time, not at construction, so a listener set on
        // the adapter later still receives clicks.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2433, new Class[]{View.class}, Void.TYPE).isSupported || this.adapter.listener == null) {
            return;
        }
        this.adapter.listener.onItemClick(this.subjectItem);
    }
}
