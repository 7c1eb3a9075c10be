/*
 * Forwards a tap to the given activity's loadPapers, which GradeSubjectActivity implements by
 * opening the paper search screen for its fragment's current selection.
 */
package com.baidu.homework.activity.papers.paper_list;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchClickListener implements View.OnClickListener {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseSubjectActivity activity;

    public SearchClickListener(BaseSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5668, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.loadPapers();
    }
}
