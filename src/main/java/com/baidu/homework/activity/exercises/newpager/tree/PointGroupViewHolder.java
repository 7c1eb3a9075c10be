/*
 * Hosts one chapter's nested expandable list of sections and keeps it in step with the outer
 * chapter adapter. The constructor inflates the list and attaches a SectionExpandableAdapter.
 * bindGroup feeds that adapter the chapter node and installs the click, expand and collapse
 * listeners. It also registers this holder in the outer adapter's viewRefs under a
 * "groupItem_chapterItem" key and syncs the open state of group 0 with the node's selection. The
 * outer adapter's selectedId holds the key of the open sub-list, so expanding one sub-list
 * collapses the one recorded before it; once the fragment's autoExpanded flag is set, it blocks
 * further automatic expansion.
 */
package com.baidu.homework.activity.exercises.newpager.tree;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.baidu.homework.activity.exercises.StaticExpandListView;
import com.baidu.homework.activity.exercises.newpager.data.BookNode;
import app.composition.tree.BookNodeStatus;
import com.baidu.homework.activity.exercises.newpager.adapter.KnowledgeExpandableAdapter;
import com.baidu.homework.activity.exercises.newpager.adapter.SectionExpandableAdapter;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.syronix.knowledge.R;

import java.lang.ref.WeakReference;

/**
 * 具体的知识点列表
 */
public class PointGroupViewHolder extends PracticeButtonHelper {
    SectionExpandableAdapter adapter;
    private StaticExpandListView     listView;

    public PointGroupViewHolder(Activity atv, final KnowledgeNewFragment fragment, final KnowledgeExpandableAdapter.ItemListener callback) {
        super(atv);
        this.fragment = fragment;
        this.callback = callback;
        listView = (StaticExpandListView) View.inflate(atv, R.layout.exercise_point_tree_item_new, null);
        listView.setVerticalScrollBarEnabled(false);
        adapter = new SectionExpandableAdapter(atv, fragment);
        listView.setAdapter( adapter );
        listView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public StaticExpandListView getListView() {
        return listView;
    }

    /**
     * groupItem and chapterItem form this holder's key: for example, 2 and 5 give "2_5", which is
     * used both for selectedId and for viewRefs.
     */
    public void bindGroup(final KnowledgeExpandableAdapter ruleAdapter, final BookNode node, final int groupItem, final int chapterItem) {
        if (node == null) return;
        currentNode = node;
        //展开功能
        adapter.setCourse(currentNode);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView viewParent, View view, int i, long l) {
                // A manual group click counts as the expansion, so the automatic expansion at the
                // end of bindGroup will not fire afterwards; groupToggled is raised for the
                // fragment as well.
                if (fragment != null) {
                    fragment.autoExpanded = true;
                }
                if (fragment != null) {
                    fragment.groupToggled = true;
                }

                //知识点级别的Group直接跳转，不展开
                if (adapter.getGroupItem(i).getNodeType() == 40) {
                    BookNode item = adapter.getGroupItem(i);
                    if (item != null && item.getInfo() != null) {
                        BookNodeStatus point = item.getInfo();
                        onPracticePointClick(point.pointId, point.name, point.degreeName, point.type, point.paperId,fragment);
                    }
                } else {
                    // Because the handler returns true, the list does not toggle the group itself,
                    // so expanding and collapsing happen only in these branches.
                    if (listView.isGroupExpanded(i)) {
                        listView.collapseGroup(i);
                        // Closing the sub-list that selectedId records clears selectedId, so no
                        // sub-list is recorded as open.
                        if (ruleAdapter.selectedId.equalsIgnoreCase(String.valueOf(groupItem + "_" + chapterItem))) {
                            ruleAdapter.selectedId = "";
                        }
                    } else {
                        listView.expandGroup(i);
                        // If another sub-list is recorded, its holder is found through its weak
                        // reference and its group 0 is closed; if it is unregistered or already
                        // collected, nothing is closed. For example, with selectedId "1_0" and
                        // this key "2_5", holder "1_0" collapses and selectedId becomes "2_5".
                        if (!TextUtils.isEmpty(ruleAdapter.selectedId) && !ruleAdapter.selectedId.equals(String.valueOf(groupItem + "_" + chapterItem))) {
                            WeakReference<PointGroupViewHolder> viewReference = ruleAdapter.viewRefs.get(ruleAdapter.selectedId);
                            if (viewReference != null) {
                                PointGroupViewHolder groupView = viewReference.get();
                                if (groupView != null) {
                                    groupView.listView.collapseGroup(0);
                                }
                            }
                        }
                        ruleAdapter.selectedId = String.valueOf(groupItem + "_" + chapterItem);
                    }
                }
                return true;  //截断了就不向下一次传递了
            }
        });

        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Both this listener and the expand listener mirror the list state into the
                // adapter and into the bound chapter node's selection (node, not node1), then
                // report the section with a label. The bounds check skips positions outside the
                // adapter's groups.
                adapter.setExpanded(false);
                if (groupPosition >= 0 && groupPosition < adapter.getGroupCount()) {
                    BookNode node1 = adapter.getGroupItem(groupPosition);
                    node.setSelected(false);
                    fragment.reportSectionClick(node1, "收起");
                }
            }
        });
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                adapter.setExpanded(true);
                if (groupPosition >= 0 && groupPosition < adapter.getGroupCount()) {
                    BookNode node1 = adapter.getGroupItem(groupPosition);
                    node.setSelected(true);
                    fragment.reportSectionClick(node1, "展开");
                }
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                        long id) {
                // The handler returns false, so the list treats the child click as not consumed
                // even after the practice flow starts.
                BookNode node = adapter.findChild(groupPosition, childPosition);
                BookNodeStatus point = node.getInfo();
                if (point != null) {
                    onPracticePointClick(point.pointId, point.name, point.degreeName, point.type, point.paperId,fragment);
                }
                return false;
            }
        });

        //记录引用
        ruleAdapter.viewRefs.put(String.valueOf(groupItem + "_" + chapterItem), new WeakReference<>(this));
        // 展开/关闭
        if (listView.isGroupExpanded(0)) {
            // The holder may still show the state of a node bound earlier, so group 0 is opened or
            // closed to match node.isSelected().
            if (!node.isSelected()) {
                listView.collapseGroup(0);
            }
        } else {
            if (node.isSelected()) {
                listView.expandGroup(0);
            }
        }

        // 默认展开
        if (node.getInfo() != null && node.getInfo().autoExpand == 1
                && !fragment.autoExpanded && TextUtils.isEmpty(ruleAdapter.selectedId)) {
            // Automatic expansion needs autoExpand == 1, no earlier automatic or manual expansion,
            // and no open sub-list. The callback performs the expansion, and this key becomes
            // selectedId only when a callback exists.
            if (fragment != null) {
                fragment.autoExpanded = true;
                if (callback != null) {
                    callback.onChildUpdated(this, 0);
                    ruleAdapter.selectedId = String.valueOf(groupItem + "_" + chapterItem);
                }
            }
        }

    }

    /**
     * Set once in the constructor and read by every listener installed in bindGroup.
     */
    private KnowledgeNewFragment                  fragment;
    private KnowledgeExpandableAdapter.ItemListener callback;
    BookNode                              currentNode;  //持有知识点
}
