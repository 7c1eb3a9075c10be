/*
 * Turns a click on a version group into an onGroupClick call carrying the group's position,
 * majorId and majorName. No call is made when that group is already the adapter's selectedId or
 * the adapter has no listener.
 */
package com.baidu.homework.activity.exercises;

import android.view.View;

import app.course.BookSelection;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MajorClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final TextBookNewGroupAdapter adapter;

    public final int position;

    public final BookSelection.MajorGroup majorGroup;

    public MajorClickListener(TextBookNewGroupAdapter textBookNewGroupAdapter, BookSelection.MajorGroup majorGroup, int i) {
        this.adapter = textBookNewGroupAdapter;
        this.majorGroup = majorGroup;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // selectedId is read at click time, so the listener fires only for a group other than the
        // one currently selected.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2440, new Class[]{View.class}, Void.TYPE).isSupported && !this.majorGroup.majorId.equals(this.adapter.selectedId) && this.adapter.listener != null) {
            this.adapter.listener.onGroupClick(this.position, this.majorGroup.majorId, this.majorGroup.majorName);
        }
    }
}
