/*
 * Feeds a ListView with Chinese search results held in the public items list, drawing each row's
 * resultWord in grey or black according to its clickable flag. The caller must set items and
 * activity before the list asks for rows, because getView uses the activity as its Context for
 * inflation and colours. Each overridden method first offers the call to PatchProxy and returns
 * the redirect's result when isSupported is set; otherwise the local body runs.
 */
package com.baidu.homework.activity.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.DictionarySearchcn;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class SearchCnResultAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read afresh on every call; getCount and getItem treat a null list as empty.
     */
    public List<DictionarySearchcn.ListItem> items;
    public FragmentActivity activity;

    public SearchCnResultAdapter() {
    }

    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14638, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return this.items == null ? 0 : this.items.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        List<DictionarySearchcn.ListItem> its = this.items;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 14639, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // A position at or past the end gives null instead of an exception; for a list of 3
            // items, position 3 returns null.
            return its != null && its.size() > position ? its.get(position) : null;
        }
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // item itself.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        List<DictionarySearchcn.ListItem> m = this.items;
        Context ctx = this.activity;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 14640, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            SearchCnViewHolder holder;
            // A row is inflated only when no recycled view is offered; the holder kept in the
            // view's tag lets recycled rows skip the findViewById lookup.
            if (convertView == null) {
                holder = new SearchCnViewHolder();
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_search_cn, (ViewGroup)null);
                holder.wordText = convertView.findViewById(R.id.tv_search_result_word);
                convertView.setTag(holder);
            } else {
                holder = (SearchCnViewHolder) convertView.getTag();
            }

            // Items that cannot be clicked are shown greyed out
            if (m.get(position).clickable == 0) {
                holder.wordText.setTextColor(ctx.getResources().getColor(R.color.c_999999));
            } else {
                holder.wordText.setTextColor(ctx.getResources().getColor(R.color.c_000000));
            }

            holder.wordText.setText(m.get(position).resultWord);
            return convertView;
        }
    }

    public static final class SearchCnViewHolder {
        public TextView wordText;
    }
}
