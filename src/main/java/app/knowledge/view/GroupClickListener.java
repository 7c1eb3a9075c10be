/*
 * Handles a tap on a group header. A node of type 40 starts practice directly, and any other node
 * toggles its group. On expanding, it collapses group 0 of the list registered under the previous
 * autoExpandKey. The key has the form groupIndex + "_" + childIndex and is shared through the
 * KnowledgeExpandAdapter given to the constructor. The fragment's refresh and expanding flags are
 * set before either branch runs.
 */
package app.knowledge.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import app.exercises.knowledge.KnowledgeExpandAdapter;
import app.composition.tree.BookNodeStatus;
import app.composition.tree.TreeNode;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Together with groupIndex this forms the list's key; for example, groupIndex 2 and childIndex
     * 5 give "2_5".
     */
    public final int childIndex;
    /**
     * Shared state read and written here: autoExpandKey and the map from key to weak references of
     * controllers.
     */
    public final KnowledgeExpandAdapter groupState;
    public final int groupIndex;
    public final ExpandListController controller;

    public GroupClickListener(ExpandListController controller, KnowledgeExpandAdapter grouState, int groupIndex, int childIndex) {
        this.controller = controller;
        this.groupState = grouState;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView view, View expandView, int groupPosition, long groupId) {
        // When a patch on changeQuickRedirect handles this method, its boolean is returned and
        // nothing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, expandView, new Integer(groupPosition), new Long(groupId)}, this, changeQuickRedirect, false, 2607, new Class[]{ExpandableListView.class, View.class, Integer.TYPE, Long.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        KnowledgeNewFragment fragment = controller.fragment;
        if (fragment != null) {
            fragment.needsRefresh = true;
        }
        if (fragment != null) {
            fragment.userExpanding = true;
        }
        TreeNode node = controller.adapter.treeNode;
        // Type 40 nodes never expand; a null data then does nothing but the click is still
        // consumed.
        if (node != null && node.nodeType == 40) {
            BookNodeStatus data = node.data;
            if (data != null) {
                controller.startPointPractice(data.pointId, data.name, data.degreeName, data.type, data.paperId, fragment);
            }
        } else {
            boolean expanded = controller.listView.isGroupExpanded(groupPosition);
            if (expanded) {
                controller.listView.collapseGroup(groupPosition);
                // Only the list that currently owns the key clears it, so a later expand elsewhere
                // finds no list to close.
                if (this.groupState.autoExpandKey.equalsIgnoreCase(String.valueOf(this.groupIndex + "_" + this.childIndex))) {
                    this.groupState.autoExpandKey = "";
                }
            } else {
                controller.listView.expandGroup(groupPosition);
                // Collapse the list that was expanded before, so only one stays open
                if (!TextUtils.isEmpty(this.groupState.autoExpandKey) && !this.groupState.autoExpandKey.equals(String.valueOf(this.groupIndex + "_" + this.childIndex))) {
                    // Entries are weak references, so a controller that has been collected yields
                    // null and is skipped.
                    Reference reference = (WeakReference<ExpandListController>) this.groupState.listViews.get(this.groupState.autoExpandKey);
                    if (reference != null) {
                        ExpandListController previous = (ExpandListController) reference.get();
                        if (previous != null) {
                            previous.listView.collapseGroup(0);
                        }
                    }
                }

                // Records this list as the open one for the next expand to close.
                this.groupState.autoExpandKey = String.valueOf(this.groupIndex + "_" + this.childIndex);
            }
        }
        // Returning true consumes the click, so the list view's default toggle does not run on top
        // of the explicit expand or collapse above.
        return true;
    }
}
