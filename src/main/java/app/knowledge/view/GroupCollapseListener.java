/*
 * Reacts to a group collapsing. For a position inside the adapter's group count, it marks the
 * bound TreeNode as not visible and reports a section event to the fragment, using the adapter's
 * treeNode and a fixed label.
 */
package app.knowledge.view;

import android.widget.ExpandableListView;

import app.composition.tree.TreeNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExpandListController controller;
    public final TreeNode data;

    public GroupCollapseListener(ExpandListController controller, TreeNode data) {
        this.controller = controller;
        this.data = data;
    }

    @Override
    public final void onGroupCollapse(int groupPosition) {
        // A patch registered on changeQuickRedirect may take over this method, in which case
        // nothing below runs.
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 2608, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Positions outside 0 to groupCount - 1 are ignored, so no tracking is sent for them.
        if (groupPosition >= 0 && groupPosition < controller.adapter.getGroupCount()) {
            TreeNode groupNode = controller.adapter.treeNode;
            // visible is the flag RatingItemHolder.bind reads when choosing the divider's
            // visibility.
            data.visible = false;
            controller.fragment.trackSectionClick(groupNode, "收起");
        }
    }
}
