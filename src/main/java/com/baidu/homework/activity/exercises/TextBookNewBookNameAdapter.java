/*
 * Binds subject items to RecyclerView rows, each with a checked or normal mark. setData copies the
 * given items into the adapter's own list, stores the selected id and redraws. onCreateViewHolder
 * inflates a row and records its Context, which onBindViewHolder then uses for colors and
 * drawables. A row counts as selected when its subId equals selectedId, and each bound row gets a
 * BookNameClickListener built from this adapter and its item.
 */
package com.baidu.homework.activity.exercises;

import com.baidu.homework.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.course.BookSelection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class TextBookNewBookNameAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from each inflated row and null until the first holder is created; binding relies on
     * creation having run first.
     */
    public Context context;
    /**
     * The adapter owns this list; setData copies references into it, so later changes to the
     * caller's list do not show up here.
     */
    public final ArrayList<BookSelection.MajorGroup.SubjectItem> items = new ArrayList<>();
    public final OnItemClickListener listener;
    /**
     * Compared against each item's subId; null matches no row.
     */
    public String selectedId;

    public interface OnItemClickListener {
        void onItemClick(BookSelection.MajorGroup.SubjectItem subjectItem);
    }

    public TextBookNewBookNameAdapter(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public final void setData(List<BookSelection.MajorGroup.SubjectItem> list, String str) {
        if (!PatchProxy.proxy(new Object[]{list, str}, this, changeQuickRedirect, false, 2427, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            this.items.clear();
            // A null list leaves the adapter empty.
            if (list != null) {
                this.items.addAll(list);
            }
            this.selectedId = str;
            // Redraws everything, since the checked mark may move between any two rows.
            notifyDataSetChanged();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2430, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(i)}, this, changeQuickRedirect, false, 2431, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 2429, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                final BookSelection.MajorGroup.SubjectItem subjectItem = this.items.get(i);
                TextView textView = viewHolder.titleView;
                ImageView imageView = viewHolder.iconView;
                textView.setText(subjectItem.subName);
                // equals is called on subId, so selectedId may be null but each item's subId must
                // not be.
                if (subjectItem.subId.equals(this.selectedId)) {
                    androidx.core.util.TextAndLogHelper.b(this.context, R.color.CT3, textView);
                    imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.new_homework_book_selection_checked));
                } else {
                    // Both branches set the color and the drawable because holders are reused;
                    // otherwise a recycled row could keep the checked look.
                    androidx.core.util.TextAndLogHelper.b(this.context, R.color.CT1, textView);
                    imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.new_homework_book_selection_normal));
                }
                // A new listener on every bind ties the click to the item now shown in this row.
                viewHolder.itemView.setOnClickListener(new BookNameClickListener(this, subjectItem));
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The outer check covers this override and the inner one the typed method it wraps; a
        // patch can replace either one.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2432, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2428, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (proxy2.isSupported) {
            return (ViewHolder) proxy2.result;
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_homework_list_item_book_name, viewGroup, false);
        // Stored for onBindViewHolder, which needs it for resources.
        this.context = inflate.getContext();
        return new ViewHolder(inflate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public ViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.name);
            this.iconView = view.findViewById(R.id.image);
        }
    }
}
