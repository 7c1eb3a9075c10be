/*
 * Binds a plain title row with a divider. itemView, titleView and divider are public fields that
 * the constructor leaves unset, so they are assigned from outside before bind. mode chooses the
 * divider: 0 hides it while keeping its space, and any other value shows it.
 */
package app.knowledge.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.composition.tree.BookNodeStatus;
import app.composition.tree.TreeNode;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SimpleItemHolder extends PracticeItemHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View itemView;
    public TextView titleView;
    public View divider;
    public int mode;

    public SimpleItemHolder(Activity activity) {
        super(activity);
    }

    @Override
    public final View getRootView() {
        return itemView;
    }

    @Override
    public final void bind(TreeNode node, KnowledgeNewFragment fragment, int index) {
        // When a patch handles bind, the title and divider keep their previous state.
        if (PatchProxy.proxy(new Object[]{node, fragment, new Integer(index)}, this, changeQuickRedirect, false, 2613, new Class[]{TreeNode.class, KnowledgeNewFragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null node returns before any view is touched; data, however, is read without a check.
        if (node == null) return;

        BookNodeStatus data = node.data;
        titleView.setText(data.name);
        if (mode == 0) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }
}
