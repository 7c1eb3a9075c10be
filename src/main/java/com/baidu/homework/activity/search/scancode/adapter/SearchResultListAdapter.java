/*
 * Shows book search results in a RecyclerView, one row per book with its cover, name, subject, and
 * grade with term. onCreateViewHolder inflates a row through the inflater field and fills the
 * holder's view fields. onBindViewHolder copies one item's fields into them and attaches a click
 * listener carrying that item, while getItemCount reads the items list. items and inflater must be
 * assigned before the adapter is attached, since both are used directly, and each method first
 * lets PatchProxy supply the result when it reports isSupported.
 */
package com.baidu.homework.activity.search.scancode.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.scancode.ScanCodeConditionFragment;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.BookTextSearch;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class SearchResultListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Book rows in display order; a null entry is allowed and leaves its row's views unbound.
     */
    public ArrayList<BookTextSearch.BookListItem> items;
    public LayoutInflater inflater;
    public ScanCodeConditionFragment fragment;

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9345, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 9346, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 9344, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        BookTextSearch.BookListItem item = items.get(position);
        // A null item skips binding entirely, so a recycled row keeps whatever the previous book
        // showed.
        if (item != null) {
            // Grade and term are joined with no separator, so a grade of "Grade 3" and a term of
            // "Term 1" give "Grade 3Term 1".
            holder.gradeText.setText(item.grade + item.term);
            holder.subjectText.setText(item.subject);
            holder.nameText.setText(item.name);
            // The cover URL is built from coverPage by StringUtils.getImageUrl, and the same
            // default drawable is passed for both fallback images.
            holder.coverImage.bind(StringUtils.getImageUrl(item.coverPage), R.drawable.bg_image_default, R.drawable.bg_image_default);
            // A new listener on each bind carries the current item, so a click on a recycled row
            // refers to the book now shown.
            holder.rowView.setOnClickListener(new BookClickListener(this, item));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 9347, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 9343, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (holderResult.isSupported) {
            return (ViewHolder) holderResult.result;
        }

        // Inflated without a parent, so the row root's layout parameters from the XML are not
        // applied.
        View rowView = inflater.inflate(R.layout.search_book_listview_item, null, false);
        ViewHolder holder = new ViewHolder(rowView);
        // The holder's fields are filled here rather than in its constructor, which only passes
        // the view to super.
        holder.rowView = rowView;
        holder.coverImage = holder.rowView.findViewById(R.id.bookImage);
        holder.nameText = holder.rowView.findViewById(R.id.bookName);
        holder.subjectText = holder.rowView.findViewById(R.id.bookType);
        holder.gradeText = holder.rowView.findViewById(R.id.bookGrade);
        return holder;
    }

    public SearchResultListAdapter() {
        throw null;
    }

    public SearchResultListAdapter(int i) {}

    /**
     * The fields are public and left null by the constructor; onCreateViewHolder assigns them
     * right after construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclingImageView coverImage;
        public TextView nameText;
        public TextView subjectText;
        public TextView gradeText;
        public View rowView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
