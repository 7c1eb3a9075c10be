/*
 * Runnable that expands group 0 of the controller's ExpandableListView when run, provided the
 * holder's fragment still has an activity and the list view exists.
 */
package app.knowledge.listener;

import android.widget.ExpandableListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.knowledge.view.ExpandListController;

/**
 * 展开第一组.
 */
public final class ExpandFirstGroupRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeFragmentHolder holder;
    public final ExpandListController listHolder;

    public ExpandFirstGroupRunnable(KnowledgeFragmentHolder h, ExpandListController lh) {
        holder = h;
        listHolder = lh;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2586, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // getActivity returns null once the fragment is detached, and the list is then left
        // untouched.
        if (holder.fragment.getActivity() == null) {
            return;
        }
        // The view is read from the controller at run time, not at construction, and may be null
        // then.
        ExpandableListView listView = listHolder.listView;
        if (listView != null) {
            // 展开第一组
            listView.expandGroup(0);
        }
    }
}
