/*
 * On click, asks the hosting KnowledgeNewActivity to show its exercise tip dialog through the
 * activity's requestHelper, passing the activity's helper and the activity. Nothing happens when
 * the host is another activity type or the fragment is detached. It also does nothing when
 * requestHelper is null.
 */
package app.knowledge.listener;

import android.view.View;

import com.baidu.homework.activity.exercises.newpager.KnowledgeNewActivity;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import app.knowledge.response.KnowledgeItemViews;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击后由所在Activity展示知识点视图
 */
public final class OpenKnowledgeActivityClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeNewFragment fragment;

    public OpenKnowledgeActivityClickListener(KnowledgeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2579, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // instanceof is false for a null activity, so this check also covers a detached fragment.
        if (fragment.getActivity() instanceof KnowledgeNewActivity) {
            KnowledgeNewActivity activity = (KnowledgeNewActivity) fragment.getActivity();
            // A second patch check, made against the activity's own redirect: if a patch on the
            // activity claims this step, the dialog is not shown here.
            if (!PatchProxy.proxy(new Object[0], activity, KnowledgeNewActivity.changeQuickRedirect, false, 2494, new Class[0], Void.TYPE).isSupported) {
                KnowledgeItemViews itemViews = activity.requestHelper;
                if (itemViews != null) {
                    itemViews.showExerciseTipDialog(activity.helper, activity);
                }
            }
        }
    }
}
