/*
 * Shows a list of text labels as tappable chips in a RecyclerView and colours each one by whether
 * its layout position is in selectedPositions. Binding chooses padding by position parity, applies
 * the selected or plain style, sets the text and attaches a SelectToggleListener that carries this
 * adapter and the position. The labels list and the selectedPositions set are the state that
 * binding reads.
 */
package com.homework.take.paper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.display2.DisplayUtils;
import app.paper.ui.DialogViewUtils;

import com.homework.take.paper.controller.CountCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.List;

public class FeedBackItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final List<String> labels;
    /**
     * Pixel sizes are converted from dp once, when the adapter is constructed, so they follow the
     * device's screen density.
     */
    public final int topPadding = DisplayUtils.dpToPx(16.0f);
    public final int horizontalPadding = DisplayUtils.dpToPx(8.0f);
    public final int cornerRadius = DisplayUtils.dpToPx(28.0f);
    /**
     * Layout positions, as boxed Integers, that are drawn in the selected style; any position not
     * in the set uses the plain style.
     */
    public final HashSet selectedPositions = new HashSet();
    public CountCallback countCallback;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final View rootView;
        public final TextView textView;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            // The label view is looked up by its id in the inflated item layout.
            this.textView = view.findViewById(2131297792);
        }
    }

    public FeedBackItemAdapter(Context context, List<String> list) {
        this.context = context;
        this.labels = list;
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31737, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.labels == null ? 0 : this.labels.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        List<String> list;
        // Returns without binding when labels is null, although getItemCount already reports zero
        // in that case.
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, false, 31735, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported || (list = this.labels) == null) {
            return;
        }
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        String str = list.get(i);
        // A null holder or a null label leaves the row as it was last bound.
        if (PatchProxy.proxy(new Object[]{viewHolder2, str}, this, changeQuickRedirect, false, 31736, new Class[]{ViewHolder.class, String.class}, Void.TYPE).isSupported || viewHolder2 == null || str == null) {
            return;
        }
        View view = viewHolder2.rootView;
        TextView textView = viewHolder2.textView;
        // The layout position, not the adapter position i, decides padding and selection, and the
        // click listener captures this same value.
        int layoutPosition = viewHolder2.getLayoutPosition();
        // Even positions get the 8dp gap on the right and odd ones on the left. For example,
        // position 4 gets padding (0, 16dp, 8dp, 0) and position 5 gets (8dp, 16dp, 0, 0).
        if (layoutPosition % 2 == 0) {
            view.setPadding(0, this.topPadding, this.horizontalPadding, 0);
        } else {
            view.setPadding(this.horizontalPadding, this.topPadding, 0, 0);
        }
        if (this.selectedPositions.contains(Integer.valueOf(layoutPosition))) {
            textView.setTextColor(ContextCompat.getColor(this.context, 2131100061));
            // Both branches set the text colour and a rounded background with the same radius, so
            // a recycled view never keeps the other state's look.
            DialogViewUtils.setRoundBackground(textView, "#140f8fff", this.cornerRadius);
        } else {
            textView.setTextColor(ContextCompat.getColor(this.context, 2131099794));
            DialogViewUtils.setRoundBackground(textView, "#fff7f9fa", this.cornerRadius);
        }
        textView.setText(str);
        // A new listener is made on every bind, and the colours above change only when the row is
        // bound again.
        textView.setOnClickListener(new SelectToggleListener(this, layoutPosition));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 31734, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        // Inflated with the parent for layout params but not attached to it, as RecyclerView
        // requires.
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : new ViewHolder(LayoutInflater.from(this.context).inflate(2131494129, viewGroup, false));
    }
}
