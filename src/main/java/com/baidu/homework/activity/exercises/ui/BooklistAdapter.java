/*
 * Feeds a two-level expandable list from a TextbookList, where each ListItem in textbook.list
 * becomes a group row and each BooklistItem in its booklist becomes a child row. Counts, items and
 * views are read by position straight from textbook. selectedBookId marks the current book: its
 * child row gets the second text color, and its group row shows that book's title. Rows are
 * recycled through holder objects kept in each view's tag. Each non-trivial method first hands its
 * arguments to PatchProxy, and when the result reports isSupported, it returns that result instead
 * of running its own body.
 */
package com.baidu.homework.activity.exercises.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.TextbookList;
import com.baidu.homework.common.net.model.v1.TextbookList.ListItem;
import com.baidu.homework.common.net.model.v1.TextbookList.ListItem.BooklistItem;
import com.baidu.homework.common.ui.widget.AnimatedExpandableListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;

public final class BooklistAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LayoutInflater inflater;
    /**
     * When null, getGroupCount and getRealChildrenCount both report zero, so the list asks for no
     * rows and the getters that read it directly are not reached.
     */
    public TextbookList textbook;
    /**
     * Compared with each BooklistItem.bookId to decide which child is colored as selected and
     * which title the group row shows.
     */
    public String selectedBookId;

    /**
     * Holds a group row's subviews in the row's tag, so a recycled row skips findViewById.
     */
    public static final class GroupViewHolder {
        public TextView nameView;
        public TextView publisherView;
        public TextView bookView;
        public View dividerView;
    }

    public static final class ChildViewHolder {
        public TextView titleView;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    /**
     * Indexes textbook.list by group and then that group's booklist by child; a position outside
     * either list makes List.get throw.
     */
    public final BooklistItem getBooklistItem(int groupPosition, int childPosition) {
        // If a redirect is registered and accepts this call, its result is returned and the lookup
        // below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 2700,
                new Class[]{Integer.TYPE, Integer.TYPE}, BooklistItem.class);
        if (proxy.isSupported) {
            return (BooklistItem) proxy.result;
        }
        TextbookList textbook2 = textbook;
        List<ListItem> list = textbook2.list;
        return list.get(groupPosition).booklist.get(childPosition);
    }

    @Override
    public final View getRealChildView(int groupPosition, int childPosition, boolean z, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        View vi = convertView;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(z ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 2701,
                new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        BooklistItem item = getBooklistItem(groupPosition, childPosition);
        // With no view to recycle, a new row is inflated with parent only for layout params (not
        // attached), and its holder goes into the tag so later calls can reuse it.
        if (vi == null) {
            childViewHolder = new ChildViewHolder();
            LayoutInflater layoutInflater = inflater;
            vi = layoutInflater.inflate(2131493488, parent, false);
            childViewHolder.titleView = vi.findViewById(2131301629);
            vi.setTag(childViewHolder);
        } else {
            // A recycled row still carries the holder stored when it was first inflated.
            childViewHolder = (ChildViewHolder) vi.getTag();
        }

        childViewHolder.titleView.setText(item.showTitle);
        // Both branches set a color, because a recycled row may still show the other one. A null
        // or empty selectedBookId always takes the first branch; only an exact string match with
        // item.bookId takes the second.
        if (TextUtils.isEmpty(selectedBookId) || !selectedBookId.equals(item.bookId)) {
            childViewHolder.titleView.setTextColor(-6052957);
        } else {
            childViewHolder.titleView.setTextColor(-12208129);
        }
        return vi;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 2706,
                new Class[]{Integer.TYPE, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return getBooklistItem(groupPosition, childPosition);
    }

    @Override
    public final int getRealChildrenCount(int groupPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 2702,
                new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The count is the size of that group's booklist, or zero when no textbook is set.
        if (textbook != null) {
            return textbook.list.get(groupPosition).booklist.size();
        }
        return 0;
    }

    public final ListItem getGroupItem(int groupPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 2703,
                new Class[]{Integer.TYPE}, ListItem.class);
        if (proxy.isSupported) {
            return (ListItem) proxy.result;
        }
        TextbookList textbook2 = textbook;
        List<ListItem> list = textbook2.list;
        return list.get(groupPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Group ids are plain positions, so they stay stable only while textbook.list keeps its
        // order.
        return groupPosition;
    }

    @Override
    public final int getGroupCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2704,
                new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (textbook != null) {
            return textbook.list.size();
        }
        return 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 2707,
                new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return getGroupItem(groupPosition);
    }

    @Override
    public final View getGroupView(int groupPosition, boolean z, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        View vi = convertView;
        Object[] objArr = new Object[4];
        objArr[0] = new Integer(groupPosition);
        objArr[1] = new Byte(z ? (byte)1 : (byte)0);
        objArr[2] = convertView;
        objArr[3] = parent;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 2705,
                new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The item is fetched before the view is touched, so a bad position throws before any
        // inflation.
        ListItem groupItem = getGroupItem(groupPosition);
        if (vi == null) {
            groupViewHolder = new GroupViewHolder();
            LayoutInflater layoutInflater = inflater;
            vi = layoutInflater.inflate(2131493489, parent, false);
            groupViewHolder.nameView = vi.findViewById(2131297691);
            groupViewHolder.publisherView = vi.findViewById(2131297690);
            groupViewHolder.dividerView = vi.findViewById(2131297692);
            groupViewHolder.bookView = vi.findViewById(2131297688);
            vi.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) vi.getTag();
        }

        groupViewHolder.nameView.setText(groupItem.versionName);
        if (TextUtils.isEmpty(groupItem.publisher)) {
            // INVISIBLE, which keeps the layout space.
            groupViewHolder.publisherView.setVisibility(View.INVISIBLE);
        } else {
            groupViewHolder.publisherView.setVisibility(View.VISIBLE);
            // The publisher is wrapped in parentheses, so a publisher "X" is shown as "(X)".
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append(groupItem.publisher);
            sb.append(")");
            groupViewHolder.publisherView.setText(sb.toString());
        }

        // Only the first group shows the divider; the GONE branch also clears a divider left on a
        // recycled row.
        if (groupPosition == 0) {
            groupViewHolder.dividerView.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.dividerView.setVisibility(View.GONE);
        }

        // flag records whether any child matches. The loop does not stop at a match, so with
        // several matches the last one's title stays. TextUtils.equals counts two nulls as equal,
        // so a child with a null bookId matches a null selectedBookId.
        boolean flag = false;
        Iterator<BooklistItem> it = groupItem.booklist.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            BooklistItem booklistItem = it.next();
            if (booklistItem != null && TextUtils.equals(booklistItem.bookId, selectedBookId)) {
                groupViewHolder.bookView.setVisibility(View.VISIBLE);
                TextView textView = groupViewHolder.bookView;
                String str = booklistItem.showTitle;
                textView.setText(str);
                flag = true;
            }
        }

        // With no match, bookView is hidden, which also removes a title left on a recycled row.
        if (!flag) {
            groupViewHolder.bookView.setVisibility(View.GONE);
        }
        return vi;
    }
}
