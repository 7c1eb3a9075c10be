/*
 * Adapts one knowledge tree node to an animated expandable list. The node is the single group and
 * is drawn by a rating holder, and its direct children are the rows, drawn by knowledge point
 * holders. Both view builders reuse the holder tagged on convertView or create one and tag the new
 * view. A null node or a null child list yields zero groups or zero children rather than failing.
 * The activity, fragment and node fields are set from outside and read on every call.
 */
package app.exercises.knowledge;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.common.ui.widget.AnimatedExpandableListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.composition.tree.TreeNode;
import app.knowledge.view.KnowledgePointHolder;
import app.knowledge.view.RatingItemHolder;

public final class KnowledgeExpandableAdapter extends AnimatedExpandableListView.AnimatedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity activity;
    public KnowledgeNewFragment fragment;
    /**
     * Root of the displayed tree; null empties the list, and a non-null node always yields exactly
     * one group.
     */
    public TreeNode treeNode;

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }

    @Override
    public int getGroupCount() {
        // There is at most one group, so whenever a group index is valid it is 0.
        return this.treeNode == null ? 0 : 1;
    }

    @Override
    public int countChildren(int i) {
        ArrayList<TreeNode> arrayList;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2523, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Counts direct children: a node with three children gives 3, and a missing node or child
        // list gives 0.
        TreeNode treeNode = this.treeNode;
        if (treeNode == null || (arrayList = treeNode.children) == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public Object getGroup(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2527, new Class[]{Integer.TYPE}, Object.class);
        return proxy.isSupported ? proxy.result : this.treeNode;
    }

    @Override
    public Object getChild(int i, int i2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 2526, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
        return proxy.isSupported ? proxy.result : getChildItem(i, i2);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i2) {
        // With a single group, the child position alone is enough to tell rows apart.
        return i2;
    }

    /**
     * Returns the child at position i2 and ignores the group index, since there is only one group.
     * It returns null for a missing node, a missing list, or i2 at or past the size; for example,
     * i2 = 3 with three children gives null.
     */
    public final TreeNode getChildItem(int i, int i2) {
        ArrayList<TreeNode> arrayList;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 2524, new Class[]{Integer.TYPE, Integer.TYPE}, TreeNode.class);
        if (proxy.isSupported) {
            return (TreeNode) proxy.result;
        }
        TreeNode treeNode = this.treeNode;
        if (treeNode == null || (arrayList = treeNode.children) == null || i2 >= arrayList.size()) {
            return null;
        }
        return (TreeNode) this.treeNode.children.get(i2);
    }

    @Override
    public View getGroupView(int i, boolean z, View convertView, ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : (byte) 0), convertView, viewGroup}, this, changeQuickRedirect, false, 2525, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        RatingItemHolder ratingItemHolder;
        // A view that already carries a holder tag is reused as it is; otherwise a new rating
        // holder builds the view and is stored as its tag for later reuse.
        if (convertView != null && convertView.getTag() != null) {
            ratingItemHolder = (RatingItemHolder) convertView.getTag();
        } else {
            ratingItemHolder = new RatingItemHolder(this.activity, viewGroup);
            convertView = ratingItemHolder.itemView;
            convertView.setTag(ratingItemHolder);
        }
        // The holder is given the whole node and the fragment together with the group position.
        ratingItemHolder.bind(this.treeNode, this.fragment, i);
        return convertView;
    }

    @Override
    public View createChildView(int i, int i2, boolean z, View convertView, ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), new Byte(z ? (byte) 1 : (byte) 0), convertView, viewGroup}, this, changeQuickRedirect, false, 2522, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        KnowledgePointHolder knowledgePointHolder;
        // Uses the same reuse rule as the group view, with a knowledge point holder kept in the
        // tag.
        if (convertView != null && convertView.getTag() != null) {
            knowledgePointHolder = (KnowledgePointHolder) convertView.getTag();
        } else {
            knowledgePointHolder = new KnowledgePointHolder(this.activity, viewGroup);
            convertView = knowledgePointHolder.itemView;
            convertView.setTag(knowledgePointHolder);
        }
        TreeNode childItem = getChildItem(i, i2);
        // When no child exists at the position, the view is returned without binding, so a
        // recycled view keeps its earlier contents.
        if (childItem != null) {
            TreeNode treeNode = this.treeNode;
            if (!(treeNode == null || treeNode.children == null)) {
                // The order field is set to the sibling count; for example, every child of a node
                // with three children gets 3.
                childItem.order = treeNode.children.size();
            }
            knowledgePointHolder.bind(childItem, this.fragment, i2);
        }
        return convertView;
    }
}
