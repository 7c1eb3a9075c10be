/*
 * Feeds a two-level expandable list from a list of TreeNode groups. Each group row is drawn by an
 * item holder, and each child row is drawn either the same way or, for deeper nodes, as a nested
 * StaticExpandListView with its own KnowledgeExpandableAdapter. The groups, fragment, activity and
 * presenter fields are read directly by the view methods, so they must be assigned before the list
 * asks for rows. Child rows are tracked under a "group_child" key in groupStates and listViews, so
 * other code can reach a nested list's controller by position. Nodes whose data status is 1 make
 * the adapter ask the presenter to expand a group on a later message loop turn, and callbacks
 * holds per-group objects that onGroupExpanded notifies.
 */
package app.exercises.knowledge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.exercises.StaticExpandListView;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.common.ui.widget.AnimatedExpandableListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.composition.tree.BookNodeStatus;
import app.composition.tree.TreeNode;

import app.knowledge.response.KnowledgeItemViews;

import app.knowledge.view.KnowledgePointHolder;
import app.knowledge.view.PracticeItemHolder;
import app.knowledge.view.PracticeItemView;
import app.knowledge.view.ToggleAnimationCallback;
import app.knowledge.view.RatingItemHolder;
import app.knowledge.view.SimpleItemHolder;

/**
 * 展开状态Adapter
 */
public final class KnowledgeExpandAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Redirect hook passed to each PatchProxy.proxy call in this class; a method's own body runs
     * only when the proxy result reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public KnowledgeNewFragment fragment;
    /**
     * Top-level TreeNode list, one entry per group row; each group's children list supplies its
     * child rows.
     */
    public ArrayList groups;
    public FragmentActivity activity;
    /**
     * Per-child-row state keyed by "groupPosition_childPosition", e.g. "2_0"; getRealChildView
     * creates an entry the first time a key is seen and overwrites its fields on each bind.
     */
    public ArrayMap<String, GroupState> groupStates;
    public ArrayList extras;
    /**
     * Key of the nested row that triggered the delayed first-group expansion; while it is
     * non-empty, no other child row triggers that expansion again.
     */
    public String autoExpandKey;
    public app.knowledge.listener.KnowledgeFragmentHolder presenter;
    /**
     * Nested list controllers under the same keys as groupStates, held through WeakReference so
     * this map alone does not keep them reachable.
     */
    public ArrayMap<String, WeakReference<app.knowledge.view.ExpandListController>> listViews;
    /**
     * Objects stored by group position in getGroupView and looked up by onGroupExpanded.
     */
    public ArrayMap callbacks;

    /**
     * kind is 1 for an item-holder child row and 0 for a nested-list row; holder is assigned only
     * in the nested-list branch.
     */
    public static final class GroupState {
        public int kind;
        public int groupIndex;
        public app.knowledge.view.ExpandListController holder;
    }


    /**
     * Called by onGroupExpanded with expanded set to true for the object registered at that group
     * position.
     */
    public interface ExpandListener {
        void onExpandedChanged(int groupPosition, boolean expanded);
    }

    /**
     * Creates the three maps and the extras list; groups, fragment, activity and presenter stay
     * null until assigned.
     */
    public KnowledgeExpandAdapter(){
        this.listViews = new ArrayMap();
        this.extras = new ArrayList();
        this.groupStates = new ArrayMap();
        this.callbacks = new ArrayMap();
    }

    /**
     * Leaves every field unset, including the maps that the no-argument constructor creates.
     */
    public KnowledgeExpandAdapter(int ignored) {}

    public final TreeNode getGroupModel(int groupPosition) {
        // If the redirect hook handles the call, its result is returned and the body below is
        // skipped; the other methods that call PatchProxy.proxy follow the same pattern with their
        // own id.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 2532, new Class[]{Integer.TYPE}, TreeNode.class);
        if (proxy.isSupported) {
            return (TreeNode) proxy.result;
        }
        ArrayList arrayList = this.groups;
        // Returns null when groups is unset or the position is at or past its size, e.g. position
        // 3 of a 3-element list.
        if (arrayList == null || groupPosition >= arrayList.size()) {
            return null;
        }
        return (TreeNode) this.groups.get(groupPosition);
    }

    public final TreeNode getChildModel(int groupPosition, int childPosition) {
        Object[] objArr = {new Integer(groupPosition), new Integer(childPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2533, clsArr, TreeNode.class);
        if (proxy.isSupported) {
            return (TreeNode) proxy.result;
        }
        // Goes through getGroupModel, so a missing group, a null children list or a child index at
        // or past the list size all give null.
        TreeNode groupModel = getGroupModel(groupPosition);
        if (groupModel != null) {
            ArrayList arrayList = groupModel.children;
            if (arrayList != null && childPosition < arrayList.size()) {
                return (TreeNode) groupModel.children.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        Object[] objArr = {new Integer(groupPosition), new Integer(childPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2537, clsArr, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Same lookup as getChildModel, reached through the list adapter API.
        return getChildModel(groupPosition, childPosition);
    }

    /**
     * Child ids are the child position within its group.
     */
    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    /**
     * Builds one child row: depth-1 nodes reuse or create an item holder as group rows do, and
     * other nodes get a freshly built nested expandable list bound to the child node; either way
     * the row's GroupState records which kind it produced.
     */
    @Override
    public final View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        KnowledgeNewFragment knowledgeNewFragment = this.fragment;
        ArrayMap arrayMap = this.groupStates;
        FragmentActivity fragmentActivity = this.activity;
        Object[] objArr = {new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : 0), convertView, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[5];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = Boolean.TYPE;
        clsArr[3] = View.class;
        clsArr[4] = ViewGroup.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2529, clsArr, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Builds the row key, e.g. group 2 child 0 gives "2_0", the same format later used for
        // listViews and autoExpandKey.
        final StringBuilder sb = new StringBuilder();
        sb.append(groupPosition);
        sb.append("_");
        sb.append(childPosition);
        GroupState groupState = (GroupState) arrayMap.get(sb.toString());
        if (groupState == null) {
            groupState = new GroupState();
            arrayMap.put(sb.toString(), groupState);
        }
        View view;
        TreeNode childModel = getChildModel(groupPosition, childPosition);
        final TreeNode treeNode = childModel;
        int kind;
        // Depth-1 children are drawn with the same item holders as groups; any other depth gets a
        // nested expandable list.
        if (childModel.depth == 1) {
            PracticeItemHolder practiceItemHolder = null;
            boolean isInstance = false;
            // A recycled view qualifies only if its tag is a PracticeItemHolder of the class
            // matching nodeType: 10 SimpleItemHolder, 20 PracticeItemView, 30 RatingItemHolder,
            // anything else KnowledgePointHolder.
            if (convertView != null && convertView.getTag() != null) {
                if (convertView.getTag() instanceof PracticeItemHolder) {
                    practiceItemHolder = (PracticeItemHolder) convertView.getTag();
                    int nodeType = treeNode.nodeType;
                    if (practiceItemHolder != null) {
                        switch (nodeType) {
                            case 10:
                                isInstance = practiceItemHolder instanceof SimpleItemHolder;
                                break;
                            case 20:
                                isInstance = practiceItemHolder instanceof PracticeItemView;
                                break;
                            case 30:
                                isInstance = practiceItemHolder instanceof RatingItemHolder;
                                break;
                            default:
                                isInstance = practiceItemHolder instanceof KnowledgePointHolder;
                                break;
                        }
                    }
                }
            }
            // A recycled view is reused only when its holder fits the node type
            if (isInstance) {
                view = convertView;
            } else {
                // The new holder's root view is tagged with the holder so that a later call can
                // recognise it through getTag.
                practiceItemHolder = KnowledgeItemViews.createItemView(treeNode.nodeType, treeNode.type, fragmentActivity, parent);
                view = practiceItemHolder.getRootView();
                view.setTag(practiceItemHolder);
            }
            // For nodeType 40 the node's order is set to its group's child count before binding,
            // e.g. 4 for a group with 4 children.
            if (treeNode.nodeType == 40) {
                TreeNode groupModel = getGroupModel(groupPosition);
                if (!(groupModel == null || groupModel.children == null)) {
                    treeNode.order = groupModel.children.size();
                }
            }
            practiceItemHolder.bind(treeNode, knowledgeNewFragment, childPosition);
            kind = 1;
        } else {
            // Nested branch: a new controller, list and adapter are built on every call, and
            // convertView is not used here.
            app.knowledge.listener.KnowledgeFragmentHolder knowledgeFragmentHolder = this.presenter;
            app.knowledge.view.ExpandListController expandListController2 = new app.knowledge.view.ExpandListController(fragmentActivity);
            expandListController2.fragment = knowledgeNewFragment;
            // Inflates the nested list layout without a parent; the layout params set below make
            // it match the parent's width and wrap its content height.
            StaticExpandListView expandListView = (StaticExpandListView) View.inflate(fragmentActivity, 2131493491, null);
            expandListController2.listView = expandListView;
            expandListView.setVerticalScrollBarEnabled(false);
            KnowledgeExpandableAdapter knowledgeExpandableAdapter = new KnowledgeExpandableAdapter();
            knowledgeExpandableAdapter.activity = fragmentActivity;
            knowledgeExpandableAdapter.fragment = knowledgeNewFragment;
            expandListController2.adapter = knowledgeExpandableAdapter;
            expandListView.setAdapter(knowledgeExpandableAdapter);
            expandListView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            // The state entry keeps a strong reference to the controller, while listViews keeps
            // only a weak one.
            groupState.holder = expandListController2;
            TreeNode childModel2 = getChildModel(groupPosition, childPosition);
            Object[] objArr2 = {this, childModel2, new Integer(groupPosition), new Integer(childPosition)};
            ChangeQuickRedirect changeQuickRedirect3 = app.knowledge.view.ExpandListController.changeQuickRedirect;
            Class[] clsArr2 = new Class[4];
            clsArr2[0] = KnowledgeExpandAdapter.class;
            clsArr2[1] = TreeNode.class;
            clsArr2[2] = Integer.TYPE;
            clsArr2[3] = Integer.TYPE;
            // Binding runs only when the controller's redirect hook declines and the child node
            // exists; for a null node the nested list gets no tree node and no listeners.
            if (!PatchProxy.proxy(objArr2, expandListController2, changeQuickRedirect3, false, 2606, clsArr2, Void.TYPE).isSupported && childModel2 != null) {
                // Hands the node to the nested adapter and refreshes it, unless that adapter's own
                // hook handles the call.
                if (!PatchProxy.proxy(new Object[]{childModel2}, knowledgeExpandableAdapter, KnowledgeExpandableAdapter.changeQuickRedirect, false, 2521, new Class[]{TreeNode.class}, Void.TYPE).isSupported) {
                    knowledgeExpandableAdapter.treeNode = childModel2;
                    knowledgeExpandableAdapter.notifyDataSetChanged();
                }
                // Each listener receives the controller; the group click listener also gets this
                // adapter and the row's position.
                expandListView.setOnGroupClickListener(new app.knowledge.view.GroupClickListener(expandListController2, this, groupPosition, childPosition));
                expandListView.setOnGroupCollapseListener(new app.knowledge.view.GroupCollapseListener(expandListController2, childModel2));
                expandListView.setOnGroupExpandListener(new app.knowledge.view.GroupExpandListener(expandListController2, childModel2));
                expandListView.setOnChildClickListener(new app.knowledge.view.ChildClickListener(expandListController2));
                this.listViews.put(String.valueOf(groupPosition + "_" + childPosition), new WeakReference<>(expandListController2));
                // Aligns group 0 of the nested list with the node's visible flag: if it is
                // expanded but not visible it collapses, if it is collapsed but visible it
                // expands, and otherwise nothing changes.
                if (expandListView.isGroupExpanded(0)) {
                    if (!childModel2.visible) {
                        expandListView.collapseGroup(0);
                    }
                } else if (childModel2.visible) {
                    expandListView.expandGroup(0);
                }
                BookNodeStatus bookNodeStatus = childModel2.data;
                // Auto-expansion needs status 1, needsRefresh still false and no recorded key.
                // needsRefresh is set before the presenter check, so it becomes true even when
                // presenter is null.
                if (bookNodeStatus != null && bookNodeStatus.status == 1 && !knowledgeNewFragment.needsRefresh && TextUtils.isEmpty(this.autoExpandKey)) {
                    knowledgeNewFragment.needsRefresh = true;
                    if (knowledgeFragmentHolder != null) {
                        if (!PatchProxy.proxy(new Object[]{expandListController2, new Integer(0)}, knowledgeFragmentHolder, app.knowledge.listener.KnowledgeFragmentHolder.changeQuickRedirect, false, 2584, new Class[]{app.knowledge.view.ExpandListController.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            // Posted with a 10 ms delay on the fragment's list, so the expansion
                            // runs on a later message loop turn, after this call has returned.
                            knowledgeFragmentHolder.fragment.listView.postDelayed(new app.knowledge.listener.ExpandFirstGroupRunnable(knowledgeFragmentHolder, expandListController2), 10);
                        }
                        // Recording the key stops later rows from repeating the auto-expansion
                        // while the key stays non-empty.
                        this.autoExpandKey = String.valueOf(groupPosition + "_" + childPosition);
                    }
                }
            }
            view = expandListView;
            kind = 0;
        }
        // Both branches record the row kind and its group, so each groupStates entry reflects the
        // most recent bind of that key.
        groupState.kind = kind;
        groupState.groupIndex = groupPosition;
        return view;
    }

    /**
     * Zero for a missing group or a group with a null children list, otherwise the size of its
     * children list.
     */
    @Override
    public final int getRealChildrenCount(int groupPosition) {
        Object[] objArr = {new Integer(groupPosition)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2530, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        TreeNode groupModel = getGroupModel(groupPosition);
        if (groupModel == null || groupModel.children == null) {
            return 0;
        }
        return groupModel.children.size();
    }

    /**
     * Builds or reuses a group row using the same holder-to-nodeType matching as depth-1 children,
     * binds it, stores its toggle callback, and may ask the presenter to expand this group.
     */
    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PracticeItemHolder practiceItemHolder;
        View view2;
        KnowledgeNewFragment knowledgeNewFragment = this.fragment;
        FragmentActivity fragmentActivity = this.activity;
        Object[] objArr = {new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : 0), convertView, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Boolean.TYPE;
        clsArr[2] = View.class;
        clsArr[3] = ViewGroup.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 2534, clsArr, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        TreeNode groupModel = getGroupModel(groupPosition);
        // No recycled view, so a holder is created and its root view is tagged with it.
        if (convertView == null) {
            practiceItemHolder = KnowledgeItemViews.createItemView(groupModel.nodeType, groupModel.type, fragmentActivity, parent);
            view2 = practiceItemHolder.getRootView();
            view2.setTag(practiceItemHolder);
        } else {
            practiceItemHolder = (PracticeItemHolder) convertView.getTag();
            int nodeType = groupModel.nodeType;
            boolean isInstance;
            // A null tag counts as no match; otherwise the holder class must fit nodeType as in
            // getRealChildView.
            if (practiceItemHolder == null) {
                isInstance = false;
            } else {
                switch (nodeType) {
                    case 10:
                        isInstance = practiceItemHolder instanceof SimpleItemHolder;
                        break;
                    case 20:
                        isInstance = practiceItemHolder instanceof PracticeItemView;
                        break;
                    case 30:
                        isInstance = practiceItemHolder instanceof RatingItemHolder;
                        break;
                    default:
                        isInstance = practiceItemHolder instanceof KnowledgePointHolder;
                        break;
                }
            }
            // On a mismatch, a new holder and its root view replace the recycled view.
            if (!isInstance) {
                practiceItemHolder = KnowledgeItemViews.createItemView(nodeType, groupModel.type, fragmentActivity, parent);
                view2 = practiceItemHolder.getRootView();
            } else {
                view2 = convertView;
            }
        }
        // Before binding, a PracticeItemView gets the group position in position and a
        // SimpleItemHolder gets it in mode.
        if (practiceItemHolder != null && (practiceItemHolder instanceof PracticeItemView)) {
            ((PracticeItemView) practiceItemHolder).position = groupPosition;
        }
        if (practiceItemHolder != null && (practiceItemHolder instanceof SimpleItemHolder)) {
            ((SimpleItemHolder) practiceItemHolder).mode = groupPosition;
        }
        practiceItemHolder.bind(groupModel, knowledgeNewFragment, groupPosition);
        // A non-null toggle callback is stored under the group position and replaces any earlier
        // entry for that position.
        if (practiceItemHolder instanceof PracticeItemView) {
            ToggleAnimationCallback practiceItemView = ((PracticeItemView) practiceItemHolder).toggleCallback;
            if (practiceItemView != null) {
                this.callbacks.put(groupPosition, practiceItemView);
            }
        }
        // Groups with status 1 request expansion only while the fragment's expandedGroupIndex is
        // -2; the presenter posts ExpandGroupRunnable on the fragment's list, so it runs after
        // this call returns.
        if (groupModel.data.status == 1 && knowledgeNewFragment != null && knowledgeNewFragment.expandedGroupIndex == -2) {
            app.knowledge.listener.KnowledgeFragmentHolder knowledgeFragmentHolder = this.presenter;
            if (knowledgeFragmentHolder != null) {
                if (!PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, knowledgeFragmentHolder, app.knowledge.listener.KnowledgeFragmentHolder.changeQuickRedirect, false, 2583, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    knowledgeFragmentHolder.fragment.listView.post(new app.knowledge.listener.ExpandGroupRunnable(knowledgeFragmentHolder, groupPosition));
                }
            }
        }
        return view2;
    }

    /**
     * Reports stable ids; group ids and child ids are both positions.
     */
    @Override
    public final boolean hasStableIds() {
        return true;
    }

    /**
     * Declares two child row kinds, matching the two branches of getRealChildView.
     */
    @Override
    public final int getRealChildTypeCount() {
        return 2;
    }

    /**
     * Every child row reports itself as selectable.
     */
    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Reads groups.size() without the null check that getGroupModel makes, so groups must be
     * assigned before the list asks for a count.
     */
    @Override
    public final int getGroupCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2531, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.groups.size();
    }

    /**
     * Same result as getGroupModel, so a position past the end gives null.
     */
    @Override
    public final Object getGroup(int groupPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 2538, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return getGroupModel(groupPosition);
    }

    /**
     * Group ids are the group position.
     */
    @Override
    public final long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    /**
     * Looks up the object stored for this position by getGroupView and reports expanded as true;
     * nothing is called when no entry exists.
     */
    @Override
    public final void onGroupExpanded(int groupPosition) {
        if (!PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 2536, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            ExpandListener expandListener = (ExpandListener) this.callbacks.get(groupPosition);
            if (expandListener != null) {
                expandListener.onExpandedChanged(groupPosition, true);
            }
        }
    }
}
