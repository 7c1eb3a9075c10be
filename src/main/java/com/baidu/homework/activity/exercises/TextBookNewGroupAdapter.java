/*
 * Binds major groups to RecyclerView rows and highlights the one whose majorId equals selectedId.
 * setData copies the list and the selection, then redraws all rows. onCreateViewHolder inflates a
 * row and records the Context that binding uses for colors. A selected row gets fake-bold text, a
 * CT4 divider and the CT3 call, while the other rows get plain text, the highlight line color and
 * CT1. Each bound row gets a MajorClickListener built from this adapter, its group and its
 * position.
 */
package com.baidu.homework.activity.exercises;

import com.baidu.homework.R;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.course.BookSelection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class TextBookNewGroupAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public final ArrayList<BookSelection.MajorGroup> items = new ArrayList<>();
    /**
     * Its callback receives a position together with a group's id and name.
     */
    public final OnGroupClickListener listener;
    /**
     * Null selects no row, since majorId.equals(null) is false.
     */
    public String selectedId;

    public interface OnGroupClickListener {
        void onGroupClick(int position, String id, String name);
    }

    public TextBookNewGroupAdapter(OnGroupClickListener onGroupClickListener) {
        this.listener = onGroupClickListener;
    }

    public final void setData(List<BookSelection.MajorGroup> list, String str) {
        if (!PatchProxy.proxy(new Object[]{list, str}, this, changeQuickRedirect, false, 2434, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            this.items.clear();
            // A null list leaves the column empty.
            if (list != null) {
                this.items.addAll(list);
            }
            this.selectedId = str;
            notifyDataSetChanged();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2437, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(i)}, this, changeQuickRedirect, false, 2438, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 2436, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                final BookSelection.MajorGroup majorGroup = this.items.get(i);
                TextView textView = viewHolder.titleView;
                View view = viewHolder.dividerView;
                textView.setText(majorGroup.majorName);
                // The Paint belongs to the TextView, so bold is set in both branches; otherwise a
                // recycled row would keep it.
                Paint paint = textView.getPaint();
                if (majorGroup.majorId.equals(this.selectedId)) {
                    paint.setFakeBoldText(true);
                    view.setBackgroundColor(this.context.getResources().getColor(R.color.CT4));
                    androidx.core.util.TextAndLogHelper.b(this.context, R.color.CT3, textView);
                } else {
                    paint.setFakeBoldText(false);
                    view.setBackgroundColor(this.context.getResources().getColor(R.color.hwbase_line_color_highlight));
                    androidx.core.util.TextAndLogHelper.b(this.context, R.color.CT1, textView);
                }
                // Captures the position i at bind time; setData redraws all rows, so each new list
                // is bound with fresh positions.
                viewHolder.itemView.setOnClickListener(new MajorClickListener(this, majorGroup, i));
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2439, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2435, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (proxy2.isSupported) {
            return (ViewHolder) proxy2.result;
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_homework_list_item_book_name_left, viewGroup, false);
        // Binding uses this context for getColor and for the color helper calls.
        this.context = inflate.getContext();
        return new ViewHolder(inflate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View dividerView;
        public final TextView titleView;

        public ViewHolder(View view) {
            super(view);
            // Binding only changes this view's background color.
            this.titleView = view.findViewById(R.id.major_name);
            this.dividerView = view.findViewById(R.id.divider);
        }
    }
}
