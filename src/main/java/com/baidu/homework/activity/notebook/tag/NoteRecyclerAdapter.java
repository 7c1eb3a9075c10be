/*
 * Feeds the tag suggestion list, one TextView row per string, with the first match of the typed
 * text coloured. Callers replace the whole list through updateItems, and each row's click goes to
 * RecommendTagClickListener with the adapter and that row's text. The activity sets items and
 * activity before attaching the adapter, so items exists before the list first asks for its count.
 */
package com.baidu.homework.activity.notebook.tag;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.printer.bleuuid.ViewInflater;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class NoteRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of suggestion strings; each element is cast to String when bound.
     */
    public ArrayList items;
    /**
     * Text to colour in each row; null or empty shows plain text.
     */
    public String highlightText;
    public NoteBookTagActivity activity;
    public static ChangeQuickRedirect changeQuickRedirect;

    public final void updateItems(List<String> list, String searchText) {
        if (PatchProxy.proxy(new Object[]{list, searchText}, this, changeQuickRedirect, false, 5226, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list clears the rows but leaves highlightText as it was; onTagSubmitted uses this
        // to empty the suggestions.
        if (list == null) {
            this.items.clear();
            notifyDataSetChanged();
            return;
        }
        this.highlightText = searchText;
        // The same list object is emptied and refilled, so later changes to the caller's list do
        // not reach the adapter.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Two patch checks run, one for the RecyclerView.ViewHolder signature and one for the
        // typed ViewHolder; the row is inflated only when neither is patched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 5231, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 5227, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (holderResult.isSupported) {
            return (ViewHolder) holderResult.result;
        }
        View view = ViewInflater.inflate(viewGroup, 2131494047, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tagText = view.findViewById(R.id.suggestion_text_content);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (PatchProxy.proxy(new Object[]{holder, Integer.valueOf(i)}, this, changeQuickRedirect, false, 5230, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, false, 5228, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String text = (String) this.items.get(i);
        if (!TextUtils.isEmpty(this.highlightText)) {
            // indexOf finds only the first, case-sensitive match. Example: text 数学错题 with
            // highlight 错题 gives position 2 and length 2, so the span covers indexes 2 to 4 (end
            // exclusive); with no match the plain text is shown.
            int position = text.indexOf(this.highlightText);
            int length = this.highlightText.length();
            if (position >= 0) {
                SpannableString spannable = new SpannableString(text);
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
                // span does not take the colour.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF45B7FF")), position, length + position, 33);
                viewHolder.tagText.setText(spannable);
            } else {
                viewHolder.tagText.setText(text);
            }
        } else {
            viewHolder.tagText.setText(text);
        }
        // A new listener is made on each bind with this row's text, so a recycled view reports the
        // text it shows now.
        viewHolder.tagText.setOnClickListener(new RecommendTagClickListener(this, text));
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5229, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
