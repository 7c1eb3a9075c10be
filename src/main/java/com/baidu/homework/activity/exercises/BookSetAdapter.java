/*
 * Shows book sets as list rows, each with a version title and a nested grid of that set's
 * booklists drawn by a GradeAdapter. setData replaces the rows and the selected booklist, then
 * redraws; the base adapter overrides forward to buildViewHolder, getBookSetAt and renderItem.
 * Each bind hands the shared selection to the row's grid so the matching cell is highlighted. A
 * tap on a grid cell reaches the OnBooklistItemClickListener as that row's booklist at the tapped
 * position.
 */
package com.baidu.homework.activity.exercises;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.homework.activity.circle.gridviewpager.WrapContentGridView;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.PracBookList;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

public class BookSetAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {

    private Context context;

    /**
     * Selection handed to every row's grid on bind; replaced only through setData.
     */
    PracBookList.BookSetListItem.VBooklistItem selectedBooklist;
    /**
     * setData copies the given items into this list, so later changes to the caller's list do not
     * reach the adapter.
     */
    private final List<PracBookList.BookSetListItem> bookSets = new ArrayList<PracBookList.BookSetListItem>();

    private OnBooklistItemClickListener listener;

    /**
     * With a null listener, renderItem attaches no click handler to the grids.
     */
    BookSetAdapter(Context context, OnBooklistItemClickListener listener) {
        super(context, R.layout.classical_activity_modify_grade_item);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The list must be non-null, since addAll on a null list throws.
     */
    public void setData(List<PracBookList.BookSetListItem> list, PracBookList.BookSetListItem.VBooklistItem selectedBooklist) {
        bookSets.clear();
        bookSets.addAll(list);
        this.selectedBooklist = selectedBooklist;
        notifyDataSetChanged();
    }

    public class BookSetHolder implements ViewHolder2 {
        TextView titleView;
        WrapContentGridView gridView;
        View titleLayout;

        BookSetHolder() {}
    }

    @Override
    public int getCount() {
        return bookSets != null ? bookSets.size() : 0;
    }

    public void renderItem(final int index, BookSetHolder holder, final PracBookList.BookSetListItem item) {
        holder.titleView.setText(item.versionName);

        // A null or empty versionName hides the title bar, so that set shows only its grid.
        if (TextUtils.isEmpty(item.versionName)) {
            holder.titleLayout.setVisibility(View.GONE);
        } else {
            holder.titleLayout.setVisibility(View.VISIBLE);
        }

        // Reuse the grid's adapter only when the view was last bound to the same position
        GradeAdapter adapter;
        // The position tag is rewritten on every bind just below, so a recycled row last bound to
        // index 2 and now bound to 5 gets a new GradeAdapter. A null plain tag means this grid was
        // never bound and also gets a new adapter.
        if (holder.gridView.getTag() != null && holder.gridView.getTag(R.id.tag_grade_adapter_position).equals(index)) {
            adapter = (GradeAdapter) holder.gridView.getAdapter();
        } else {
            adapter = new GradeAdapter(context);
            holder.gridView.setAdapter(adapter);
        }
        holder.gridView.setTag(R.id.tag_grade_adapter_position, index);
        // GradeAdapter.setData does not notify, so the following notifyDataSetChanged is what
        // redraws the grid.
        adapter.setData(item.vBooklist, selectedBooklist);
        adapter.notifyDataSetChanged();
        // The plain tag holds the bound set and also marks the grid as bound for the reuse check
        // above.
        holder.gridView.setTag(item);
        if (listener != null) {
            final PracBookList.BookSetListItem el = item;
            // The handler is replaced on each bind, so a grid position always maps into the
            // vBooklist of the set bound to this row.
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        listener.onBooklistItemSelected(el.vBooklist.get(position));
                    }
                }
            });
        }
    }

    /**
     * Finds the title text, the grid and the title bar in the row layout passed to the
     * constructor.
     */
    public BookSetHolder buildViewHolder(View view, int index) {
        BookSetHolder holder = new BookSetHolder();
        holder.titleView = view.findViewById(R.id.tv_grade_name);
        holder.gridView = view.findViewById(R.id.gv_grade);
        holder.titleLayout = view.findViewById(R.id.title_grade_layout);
        return holder;
    }

    public PracBookList.BookSetListItem getBookSetAt(int index) {
        return bookSets.get(index);
    }

    @Override
    public void bindView(int index, ViewHolder2 holder, Object data) {
        renderItem(index, (BookSetHolder) holder, (PracBookList.BookSetListItem) data);
    }

    @Override
    public Object getItem(int index) {
        return getBookSetAt(index);
    }

    @Override
    public ViewHolder2 onCreateViewHolder(View view, int index) {
        return buildViewHolder(view, index);
    }

    /**
     * Receives the single booklist chosen in any row's grid.
     */
    public interface OnBooklistItemClickListener {
        void onBooklistItemSelected(PracBookList.BookSetListItem.VBooklistItem subItem);
    }
}
