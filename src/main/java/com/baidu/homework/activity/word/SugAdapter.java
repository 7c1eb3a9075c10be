/*
 * Feeds the suggestion ListView from a list of dictionary suggestions, showing each entry's word
 * with queryWord coloured inside it and its summary beneath. activity, items and queryWord are
 * public fields that the owner sets. getCount reads the list size on each call, so refilling the
 * list and notifying the adapter is enough to change the rows. As in the other adapters, each
 * overridden method returns the PatchProxy result when isSupported is set and runs its own body
 * otherwise.
 */
package com.baidu.homework.activity.word;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.KeywordHighlighter;
import com.baidu.homework.common.net.model.v1.DictionarySug;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class SugAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owning fragment assigns its own list object here, so both sides see the same entries.
     */
    public ArrayList<DictionarySug.ListItem> items;
    public FragmentActivity activity;
    /**
     * The text to highlight inside each suggestion; rows drawn after it changes use the new value.
     */
    public String queryWord;

    public SugAdapter() {
    }

    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14845, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return this.items == null ? 0 : this.items.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 14846, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // A null list yields null; otherwise the entry at position is returned directly from
            // the list.
            return this.items == null ? null : this.items.get(position);
        }
    }

    @Override
    public final boolean isEnabled(int position) {
        // Every row reports itself enabled, so any suggestion can be tapped.
        return true;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ArrayList<DictionarySug.ListItem> m = this.items;
        Context ctx = this.activity;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 14847, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            SugViewHolder holder;
            // A row is inflated only when no recycled view is offered; the holder stored in the
            // tag keeps both TextView lookups for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_search_sug, (ViewGroup)null);
                holder = new SugViewHolder();
                holder.wordText = convertView.findViewById(R.id.tv_word);
                holder.summaryText = convertView.findViewById(R.id.tv_summary);
                convertView.setTag(holder);
            } else {
                holder = (SugViewHolder)convertView.getTag();
            }

            // Highlights the query inside the suggested word; falls back to plain text
            SpannableString shl = KeywordHighlighter.highlight(ctx.getResources().getColor(R.color.c_208cd0), (m.get(position)).word, this.queryWord, true);
            if (shl != null) {
                holder.wordText.setText(shl);
            } else {
                holder.wordText.setText(m.get(position).word);
            }

            // The summary colour is applied on every bind rather than only when the row is
            // inflated.
            holder.summaryText.setText(m.get(position).summary);
            holder.summaryText.setTextColor(ctx.getResources().getColor(R.color.c_acacac));
            return convertView;
        }
    }

    public static final class SugViewHolder {
        public TextView wordText;
        public TextView summaryText;
    }
}
