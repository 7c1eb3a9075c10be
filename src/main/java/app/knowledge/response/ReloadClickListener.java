/*
 * Click listener that asks the knowledge activity to load its courses again, unless a Robust patch
 * handles the click.
 */
package app.knowledge.response;

import android.view.View;

import com.baidu.homework.activity.exercises.newpager.KnowledgeNewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReloadClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeNewActivity activity;

    public ReloadClickListener(KnowledgeNewActivity knowledgeNewActivity) {
        this.activity = knowledgeNewActivity;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2498, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each unpatched click calls loadCourses once; the clicked view is not used.
        this.activity.loadCourses();
    }
}
