/*
 * Click listener that makes the knowledge activity fetch its courses again, unless a Robust patch
 * takes over the click.
 */
package app.knowledge.response;

import android.view.View;

import com.baidu.homework.activity.exercises.newpager.KnowledgeNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeNewActivity activity;

    public RetryClickListener(KnowledgeNewActivity knowledgeNewActivity) {
        this.activity = knowledgeNewActivity;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2500, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every unpatched click triggers loadCourses once, whatever view was clicked.
        this.activity.loadCourses();
    }
}
