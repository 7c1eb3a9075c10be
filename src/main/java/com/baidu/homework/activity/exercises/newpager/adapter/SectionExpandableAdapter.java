/*
 * Backs a nested list that shows one BookNode, the course, as a single group whose children are
 * the course's children. setCourse swaps the node and asks for a redraw; with no course the list
 * has no groups and no children. The group row is drawn by a TreePointViewHolder and each child
 * row by a PointItemViewHolder, and both are reused through the view's tag. Group and child
 * lookups ignore the group position, since there is at most one group.
 */
package com.baidu.homework.activity.exercises.newpager.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.exercises.newpager.data.BookNode;
import com.baidu.homework.activity.exercises.newpager.tree.PointItemViewHolder;
import com.baidu.homework.activity.exercises.newpager.tree.TreePointViewHolder;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.common.ui.widget.AnimatedExpandableListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SectionExpandableAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Checked by the PatchProxy.proxy calls; a supported result replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only group's node; null gives zero groups and zero children.
     */
    BookNode course;
    Activity activity;
    KnowledgeNewFragment fragment;
    /**
     * Holder of the group row drawn most recently, replaced on each getGroupView call.
     */
    TreePointViewHolder groupHolder;

    @Override
    public Object getChild(int i, int i2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 2769, new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return findChild(i, i2);
    }

    @Override
    public Object getGroup(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2770, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getGroupItem(i);
    }

    public SectionExpandableAdapter(Activity activity, KnowledgeNewFragment knowledgeNewFragment) {
        this.activity = activity;
        this.fragment = knowledgeNewFragment;
    }

    /**
     * Also accepts null, which empties the list on the next redraw.
     */
    public void setCourse(BookNode bookNode) {
        if (PatchProxy.proxy(new Object[]{bookNode}, this, changeQuickRedirect, false, 2764, new Class[]{BookNode.class}, Void.TYPE).isSupported) {
            return;
        }
        this.course = bookNode;
        notifyDataSetChanged();
    }

    public void setExpanded(boolean z) {
    }

    @Override
    public long getChildId(int i, int i2) {
        return (long) i2;
    }

    @Override
    public long getGroupId(int i) {
        return (long) i;
    }

    @Override
    public int getGroupCount() {
        return this.course == null ? 0 : 1;
    }

    /**
     * Ignores the position, since the course is the only group.
     */
    public BookNode getGroupItem(int i) {
        return this.course;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i2) {
        return true;
    }

    @Override
    public View getRealChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
        PointItemViewHolder holder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), new Byte(z ? (byte) 1 : 0), view, viewGroup}, this, changeQuickRedirect, false, 2765, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        PointItemViewHolder holder2;
        View view2;
        // The three branches reduce to two cases: a tagged view is reused with its holder, and an
        // absent or untagged view is replaced by a new PointItemViewHolder whose view carries it
        // as tag.
        if (view == null) {
            holder2 = null;
            view2 = view;
        } else if (view.getTag() != null) {
            holder2 = (PointItemViewHolder) view.getTag();
            view2 = view;
        } else {
            holder2 = null;
            view2 = view;
        }
        if (holder2 == null) {
            holder = new PointItemViewHolder(this.activity, viewGroup);
            view = holder.getItemView();
            view.setTag(holder);
        } else {
            view = view2;
            holder = holder2;
        }
        BookNode childItem = findChild(i, i2);
        // Each child's indent is the course's child count, so 3 children give indent 3 on each. A
        // missing child leaves the view unbound and returns it as is.
        if (childItem != null) {
            BookNode groupItem = getGroupItem(i);
            if (groupItem != null && groupItem.getChildren() != null) {
                childItem.setIndent(groupItem.getChildren().size());
            }
            holder.bind(childItem, this.fragment, i2);
        }
        return view;
    }

    @Override
    public int getRealChildrenCount(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2766, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Counts the course's children for any group position; zero when there is no course or no
        // children list.
        return (this.course == null || this.course.getChildren() == null) ? 0 : this.course.getChildren().size();
    }

    public BookNode findChild(int i, int i2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 2767, new Class[]{Integer.TYPE, Integer.TYPE}, BookNode.class);
        if (result.isSupported) {
            return (BookNode) result.result;
        }
        // Only the child index is used; an index past the end of the course's children gives null.
        if (this.course == null || this.course.getChildren() == null || i2 >= this.course.getChildren().size()) {
            return null;
        }
        return (BookNode) this.course.getChildren().get(i2);
    }

    @Override
    public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : 0), view, viewGroup}, this, changeQuickRedirect, false, 2768, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        TreePointViewHolder holder;
        // Reuses a tagged view as the group row, otherwise creates a TreePointViewHolder and tags
        // its itemView with it.
        if (view != null && view.getTag() != null) {
            holder = (TreePointViewHolder) view.getTag();
        } else {
            holder = new TreePointViewHolder(this.activity, viewGroup);
            view = holder.itemView;
            view.setTag(holder);
        }
        this.groupHolder = holder;
        // Binds the course node itself as the group, whatever position was asked for.
        holder.bind(this.course, this.fragment, i);
        return view;
    }
}
