/*
 * Feeds a two-level expandable table of contents in which the groups are the BookNode entries of
 * groupNodes and the children are each group's getChildren() list. A child whose show mode is 1 is
 * drawn as a plain item row built through PagerHelper. Any other child is drawn as a nested list
 * held by a PointGroupViewHolder, whose adapter is treated as a SectionExpandableAdapter.
 * childStates records what each drawn child became, keyed by position, so setGroupNodes can push
 * new nodes into nested lists and clearGroup can collapse them and forget one group. Chapter group
 * rows register ExpandListeners in getGroupView, and clearGroup and onGroupExpanded notify them
 * later.
 */
package com.baidu.homework.activity.exercises.newpager.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.baidu.homework.activity.exercises.newpager.PagerHelper;
import com.baidu.homework.activity.exercises.newpager.data.BookNode;
import com.baidu.homework.activity.exercises.newpager.tree.ChapterItemViewHolder;
import com.baidu.homework.activity.exercises.newpager.tree.PointGroupViewHolder;
import com.baidu.homework.activity.exercises.newpager.tree.TreeItemViewHolder;
import com.baidu.homework.activity.exercises.newpager.tree.TreeUnitViewHolder;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.common.ui.widget.AnimatedExpandableListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 目录树 adapter
 */
public class KnowledgeExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Read by the PatchProxy.proxy calls at the top of the methods; when the returned result
     * isSupported, that result is returned in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayMap<String, WeakReference<PointGroupViewHolder>> viewRefs = new ArrayMap<>();
    /**
     * Reset to empty when groups are refreshed at the same count, and by clearGroup when its text
     * starts with the cleared group's index.
     */
    public String keyPrefix = "";
    String selectedId;
    int pageIndex;
    /**
     * Keyed by group index, an underscore and child index, so group 2 child 5 is "2_5". Entries
     * are created as children are drawn and removed per group in clearGroup.
     */
    private ArrayMap<String, ChildState> childStates = new ArrayMap<>();
    /**
     * Scratch list that is emptied before and after each use in clearGroup.
     */
    private List<String> pendingKeys = new ArrayList<>();
    private ItemListener listener;
    private KnowledgeNewFragment fragment;
    private Activity activity;
    /**
     * Toggle listeners of chapter group rows, keyed by group position; a later registration for
     * the same position replaces the earlier one.
     */
    private Map<Integer, ExpandListener> expandListeners = new ArrayMap<>();
    List<BookNode> groupNodes;

    @Override
    public Object getChild(int i, int i2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 2780, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return findChild(i, i2);
    }

    @Override
    public Object getGroup(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2781, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getGroupItem(i);
    }

    /**
     * Keeps the given list by reference, not as a copy, so later changes to it appear after
     * notifyDataSetChanged.
     */
    public KnowledgeExpandableAdapter(Activity activity, KnowledgeNewFragment knowledgeNewFragment, List<BookNode> list, ItemListener itemListener) {
        this.activity = activity;
        this.groupNodes = list;
        this.listener = itemListener;
        this.fragment = knowledgeNewFragment;
    }

    public void setGroupNodes(List<BookNode> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2771, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a different count between two non-null lists counts as a size change. For example,
        // 5 groups to 5 keeps the nested lists, 5 to 6 skips the refresh, and a null on either
        // side counts as unchanged.
        boolean sizeChanged = this.groupNodes != null && list != null && this.groupNodes.size() != list.size();
        this.groupNodes = list;
        if (!sizeChanged) {
            // same group count: refresh the nested lists in place
            this.keyPrefix = "";
            // Each cached nested list (state other than 1) is given the node now at its stored
            // position. If that slot no longer exists, findChild returns null and the nested
            // adapter then reports no groups.
            for (ChildState next : this.childStates.values()) {
                BookNode findChild = findChild(next.groupIndex, next.childIndex);
                if (next.state == 1) {
                    continue;
                } else {
                    PointGroupViewHolder pointGroupViewHolder = (PointGroupViewHolder) next.view;
                    if (pointGroupViewHolder != null) {
                        ((SectionExpandableAdapter) pointGroupViewHolder.getListView().getExpandableListAdapter()).setCourse(findChild);
                    }
                }
            }
        }
        // Runs in both cases; after a size change the old ChildState entries stay and are
        // overwritten as rows are drawn again.
        notifyDataSetChanged();
    }

    public void setSelectedId(String str) {
        this.selectedId = str;
    }

    public void setPageIndex(int i) {
        this.pageIndex = i;
    }

    /**
     * Finds or creates the ChildState for this position, builds the row, and then records its kind
     * (1 for a plain row, 0 for a nested list) with its indices for setGroupNodes and clearGroup
     * to use.
     */
    @Override
    public View getRealChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        int i3 = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), new Byte(z ? (byte) 1 : 0), view, viewGroup}, this, changeQuickRedirect, false, 2772, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ChildState childState = this.childStates.get(i + "_" + i2);
        if (childState == null) {
            childState = new ChildState();
            this.childStates.put(i + "_" + i2, childState);
        }
        BookNode findChild = findChild(i, i2);
        if (findChild.getShowMode() == 1) {
            // plain item row, reusing the recycled holder when it matches the node type
            TreeItemViewHolder treeItemViewHolder = null;
            boolean needCreate = true;
            // A recycled view is reused only when its tag is a TreeItemViewHolder of the node's
            // type. A nested list view or a holder of another type leads to a fresh holder.
            if (view != null && view.getTag() != null) {
                if (view.getTag() instanceof TreeItemViewHolder) {
                    treeItemViewHolder = (TreeItemViewHolder) view.getTag();
                    needCreate = !PagerHelper.isItemOfType(treeItemViewHolder, findChild.getType());
                }
            }
            if (needCreate) {
                treeItemViewHolder = PagerHelper.createItem(findChild.getType(), findChild.getSubType(), this.activity, viewGroup);
                view = treeItemViewHolder.getView();
                view.setTag(treeItemViewHolder);
            }
            // Type 40 children take the sibling count as indent, so each child of a 4-child group
            // gets indent 4.
            if (findChild.getType() == 40) {
                BookNode groupItem = getGroupItem(i);
                if (!(groupItem == null || groupItem.getChildren() == null)) {
                    findChild.setIndent(groupItem.getChildren().size());
                }
            }
            treeItemViewHolder.bind(findChild, fragment, i2);
            i3 = 1;
        } else {
            // nested expandable list for the child's own points
            PointGroupViewHolder pointGroupViewHolder = new PointGroupViewHolder(this.activity, this.fragment, this.listener);
            View listView = pointGroupViewHolder.getListView();
            childState.view = pointGroupViewHolder;
            pointGroupViewHolder.bindGroup(this, findChild(i, i2), i, i2);
            view = listView;
        }
        // i3 stays 0 on the nested branch, so only plain rows are marked with state 1.
        childState.state = i3;
        childState.groupIndex = i;
        childState.childIndex = i2;
        return view;
    }

    @Override
    public int getRealChildrenCount(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2773, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        BookNode groupItem = getGroupItem(i);
        // A missing group or a null children list counts as zero children.
        if (groupItem == null || groupItem.getChildren() == null) {
            return 0;
        }
        return groupItem.getChildren().size();
    }

    @Override
    public int getGroupCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2774, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.groupNodes.size();
    }

    public BookNode getGroupItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2775, new Class[]{Integer.TYPE}, BookNode.class);
        if (result.isSupported) {
            return (BookNode) result.result;
        }
        // Positions past the end return null instead of throwing.
        if (this.groupNodes == null || i >= this.groupNodes.size()) {
            return null;
        }
        return this.groupNodes.get(i);
    }

    public BookNode findChild(int i, int i2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 2776, new Class[]{Integer.TYPE, Integer.TYPE}, BookNode.class);
        if (result.isSupported) {
            return (BookNode) result.result;
        }
        BookNode groupItem = getGroupItem(i);
        // Null when the group is missing, has no children list, or i2 is past the end of that
        // list.
        if (groupItem == null || groupItem.getChildren() == null || i2 >= groupItem.getChildren().size()) {
            return null;
        }
        return (BookNode) groupItem.getChildren().get(i2);
    }

    @Override
    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : 0), view, viewGroup}, this, changeQuickRedirect, false, 2777, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Same reuse rule as for children: the recycled view is kept only when its tagged holder
        // matches the node type, otherwise PagerHelper creates a new holder and it is tagged onto
        // the new view.
        BookNode groupItem = getGroupItem(i);
        TreeItemViewHolder itemViewHolder;
        View groupView;
        if (view == null) {
            itemViewHolder = PagerHelper.createItem(groupItem.getType(), groupItem.getSubType(), this.activity, viewGroup);
            groupView = itemViewHolder.getView();
            groupView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (TreeItemViewHolder) view.getTag();
            if (!PagerHelper.isItemOfType(itemViewHolder, groupItem.getType())) {
                itemViewHolder = PagerHelper.createItem(groupItem.getType(), groupItem.getSubType(), this.activity, viewGroup);
                groupView = itemViewHolder.getView();
                groupView.setTag(itemViewHolder);
            } else {
                groupView = view;
            }
        }
        // Position-based setup happens before bind: chapter holders get the selected position, and
        // unit holders get the level, both set to the group position.
        if (itemViewHolder != null && (itemViewHolder instanceof ChapterItemViewHolder)) {
            ((ChapterItemViewHolder) itemViewHolder).setSelectedPosition(i);
        }
        if (itemViewHolder != null && (itemViewHolder instanceof TreeUnitViewHolder)) {
            ((TreeUnitViewHolder) itemViewHolder).setLevel(i);
        }
        itemViewHolder.bind(groupItem, this.fragment, i);
        // After bind, a chapter holder's toggle listener is stored so clearGroup and
        // onGroupExpanded can report collapse and expansion for this position.
        if (itemViewHolder != null && (itemViewHolder instanceof ChapterItemViewHolder)) {
            ChapterItemViewHolder chapterViewHolder = (ChapterItemViewHolder) itemViewHolder;
            if (chapterViewHolder.getToggleListener() != null) {
                expandListeners.put(Integer.valueOf(i), chapterViewHolder.getToggleListener());
            }
        }
        // A group flagged with lastExer 1 notifies the listener while the fragment's
        // expandedGroupIndex is -2, and it does so again on each redraw while that holds.
        if (groupItem.getInfo().lastExer == 1 && this.fragment != null && this.fragment.expandedGroupIndex == -2 && this.listener != null) {
            this.listener.onGroupUpdated(i);
        }
        return groupView;
    }

    /**
     * Two child view kinds, matching the two branches of getRealChildView: plain item rows and
     * nested list views.
     */
    @Override
    public int getRealChildTypeCount() {
        return 2;
    }

    /**
     * Ids are plain positions, so with hasStableIds true an id belongs to a position, not to a
     * node.
     */
    @Override
    public long getChildId(int i, int i2) {
        return (long) i2;
    }

    @Override
    public long getGroupId(int i) {
        return (long) i;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }

    /**
     * Collapses group 0 of every cached nested list, across all groups and not only group i. It
     * then drops the ChildState entries of group i and tells that group's expand listener it is
     * collapsed.
     */
    public void clearGroup(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2778, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Compares the start of keyPrefix with the index as text; for i = 1, any prefix
            // beginning with "1" is cleared.
            if (this.keyPrefix.startsWith(String.valueOf(i))) {
                this.keyPrefix = "";
            }
            for (ChildState next : this.childStates.values()) {
                if (next.state != 1) {
                    PointGroupViewHolder pointGroupViewHolder = (PointGroupViewHolder) next.view;
                    if (pointGroupViewHolder != null) {
                        pointGroupViewHolder.getListView().collapseGroup(0);
                    }
                }
            }
            this.pendingKeys.clear();
            // Keys are gathered first and removed afterwards with removeAll, so the map is not
            // changed while its key set is being iterated.
            for (String next2 : this.childStates.keySet()) {
                if (this.childStates.get(next2).groupIndex == i) {
                    this.pendingKeys.add(next2);
                }
            }
            this.childStates.removeAll(this.pendingKeys);
            this.pendingKeys.clear();
            ExpandListener expandListener = expandListeners.get(Integer.valueOf(i));
            if (expandListener != null) {
                expandListener.onExpandChanged(false, i);
            }
        }
    }

    /**
     * Passes the expansion to the listener stored for this position by getGroupView; positions
     * without a listener are ignored.
     */
    @Override
    public void onGroupExpanded(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2779, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            ExpandListener expandListener = expandListeners.get(Integer.valueOf(i));
            if (expandListener != null) {
                expandListener.onExpandChanged(true, i);
            }
        }
    }

    /**
     * Callbacks to the owner. This class calls only onGroupUpdated, from getGroupView, and hands
     * the listener to each PointGroupViewHolder.
     */
    public interface ItemListener {
        void onChildUpdated(PointGroupViewHolder pointGroupViewHolder, int i);

        void onGroupUpdated(int i);
    }

    /**
     * Receives true with the group position on expansion, and false when clearGroup clears that
     * group.
     */
    public interface ExpandListener {
        void onExpandChanged(boolean z, int i);
    }

    /**
     * Record for one drawn child. state 1 means a plain item row, and 0 means a nested list whose
     * PointGroupViewHolder is kept in view; the indices lead an entry back to its position.
     */
    public static class ChildState {
        public int childIndex;
        public int groupIndex;
        public int state;
        public Object view;

        ChildState() {
        }
    }
}
