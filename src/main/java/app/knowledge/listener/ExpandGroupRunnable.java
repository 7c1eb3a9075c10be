/*
 * Runnable that expands the group at a fixed position the first time it takes effect. It sets the
 * fragment's userExpanding flag so later runs do nothing. It expands only when expandedGroupIndex
 * is below 0.
 */
package app.knowledge.listener;

import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 首次执行时展开指定分组
 */
public final class ExpandGroupRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeFragmentHolder holder;
    public final int position;

    public ExpandGroupRunnable(KnowledgeFragmentHolder h, int p) {
        holder = h;
        position = p;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2585, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The flag is set before the index check, so when a group is already expanded this
        // runnable is used up without expanding anything.
        if (!holder.fragment.userExpanding) {
            holder.fragment.userExpanding = true;
            KnowledgeNewFragment fragment = holder.fragment;
            if (fragment.expandedGroupIndex < 0) {
                fragment.listView.expandGroup(position);
            }
        }
    }
}
