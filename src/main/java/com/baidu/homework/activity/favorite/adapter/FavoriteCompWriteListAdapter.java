/*
 * RecyclerView adapter for Compquestionfollowlist items shown inside a
 * FavoriteCompWriteListFragment. onCreateViewHolder inflates one row layout and caches its child
 * views in the inner ViewHolder. onBindViewHolder fills the texts, toggles the article marker and
 * the divider, and attaches fresh click and long-click listeners that capture the item and its
 * position. Those listeners call back into the adapter, for example into openCompositionDetail,
 * which starts CompositionDetailActivity from the fragment.
 */
package com.baidu.homework.activity.favorite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.composition.CompositionDetailActivity;
import com.baidu.homework.activity.favorite.FavoriteCompWriteListFragment;
import com.baidu.homework.common.net.model.v1.Compquestionfollowlist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCompWriteListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FavoriteCompWriteListFragment fragment;
    public LayoutInflater inflater;
    /**
     * Backing list. getItemCount treats null as empty, but setItems and onBindViewHolder read it
     * directly and need it non-null.
     */
    public ArrayList<Compquestionfollowlist.ListItem> items;

    public final void openCompositionDetail(Compquestionfollowlist.ListItem listItem, int i, int i2) {
        if (PatchProxy.proxy(new Object[]{listItem, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 2954, new Class[]{Compquestionfollowlist.ListItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Started for result with request code 0 through the fragment, so the result returns to
        // the fragment. The position is sent 1-based, so the first row (i = 0) goes out as 1; i2
        // is passed unchanged as the last argument.
        this.fragment.startActivityForResult(CompositionDetailActivity.createIntent(this.fragment.getActivity(), listItem.id, "", i + 1, 0, 10, "FROM_COMPOSITION_TITLE", i2), 0);
    }

    public final void setItems(List<Compquestionfollowlist.ListItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2950, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing and refilling keeps the same list object. A null argument makes addAll throw
        // after the list is already cleared, and the view is not notified of the change here.
        this.items.clear();
        this.items.addAll(list);
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2955, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        ArrayList<Compquestionfollowlist.ListItem> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 2956, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        // Second patch check, under the typed ViewHolder signature; either check can take over the
        // whole bind.
        if (PatchProxy.proxy(new Object[]{viewHolder2, new Integer(i)}, this, changeQuickRedirect, false, 2952, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Compquestionfollowlist.ListItem listItem = this.items.get(i);
        TextView textView = viewHolder2.titleView;
        View view = viewHolder2.rootView;
        View view2 = viewHolder2.dividerView;
        TextView textView2 = viewHolder2.questionTypeView;
        View view3 = viewHolder2.articleTypeView;
        textView.setText(listItem.title);
        viewHolder2.showArticleView.setText(listItem.showArticleItems);
        textView2.setText(listItem.questionType);
        // The question type text is set but then always hidden, so it never shows in this list.
        textView2.setVisibility(View.GONE);
        viewHolder2.contentView.setText(listItem.content);
        // Only articleType 2 shows the article marker; every other value hides it.
        if (listItem.articleType == 2) {
            view3.setVisibility(View.VISIBLE);
        } else {
            view3.setVisibility(View.GONE);
        }
        boolean isLastItem = true;
        // Last-row test: with 3 items, i = 2 gives 3 == 2 + 1, so the row is last, while i = 1
        // gives 3 != 2. A patch can supply the answer instead.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2953, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            isLastItem = ((Boolean) patchProxyResult.result).booleanValue();
        } else if (getItemCount() != i + 1) {
            isLastItem = false;
        }
        if (isLastItem) {
            // INVISIBLE rather than GONE hides the last divider but keeps its space.
            view2.setVisibility(View.INVISIBLE);
        } else {
            view2.setVisibility(View.VISIBLE);
        }
        // Listeners are created anew on every bind, so each carries the item and position of the
        // row the recycled view is showing now.
        view3.setOnClickListener(new CompWriteItemClickListener(this, listItem, i));
        viewHolder2.firstActionView.setOnClickListener(new FavoriteItemActionListener1(this, listItem, i));
        viewHolder2.secondActionView.setOnClickListener(new FavoriteItemActionListener2(this, listItem, i));
        viewHolder2.thirdActionView.setOnClickListener(new FavoriteItemActionListener3(this, listItem, i));
        view.setOnClickListener(new FavoriteItemActionListener0(this, listItem, i));
        view.setOnLongClickListener(new FavoriteItemLongClickListener(this, listItem, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2957, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2951, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (patchProxyResult2.isSupported) {
            return (ViewHolder) patchProxyResult2.result;
        }
        // Inflated with no parent. The child views are looked up once here and kept on the holder,
        // so binding needs no further lookups.
        View viewInflate = this.inflater.inflate(2131493308, (ViewGroup) null);
        ViewHolder viewHolder = new ViewHolder(viewInflate);
        viewHolder.rootView = viewInflate;
        viewHolder.titleView = viewInflate.findViewById(2131301929);
        viewHolder.showArticleView = viewInflate.findViewById(2131297776);
        viewHolder.questionTypeView = viewInflate.findViewById(2131297778);
        viewHolder.contentView = viewInflate.findViewById(2131301928);
        viewHolder.articleTypeView = viewInflate.findViewById(2131302196);
        viewHolder.firstActionView = viewInflate.findViewById(2131302197);
        viewHolder.secondActionView = viewInflate.findViewById(2131302198);
        viewHolder.thirdActionView = viewInflate.findViewById(2131302199);
        viewHolder.dividerView = viewInflate.findViewById(2131297274);
        return viewHolder;
    }

    /**
     * Holds direct references to one row's views; the constructor only passes the view up, and
     * onCreateViewHolder fills every field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView articleTypeView;
        public TextView contentView;
        public TextView firstActionView;
        public View rootView;

        public ViewHolder(View view) {
            super(view);
        }

        public TextView questionTypeView;
        public TextView secondActionView;
        public TextView showArticleView;
        public TextView thirdActionView;
        public TextView titleView;
        public View dividerView;
    }
}
