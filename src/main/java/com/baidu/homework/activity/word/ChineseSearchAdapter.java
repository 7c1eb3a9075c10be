/*
 * Feeds a list view with Chinese search result words, one text row per item, coloured by the
 * item's clickable flag. Row views are recycled through a holder stored in the view's tag, so each
 * inflated row looks up its text view only once.
 */
package com.baidu.homework.activity.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.DictionarySearchcn;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

public class ChineseSearchAdapter extends BaseAdapter {

    private Context context;
    private List<DictionarySearchcn.ListItem> items = new ArrayList<>();

    public ChineseSearchAdapter(Context context, List<DictionarySearchcn.ListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position past the end yields null instead of an out-of-range exception.
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChineseSearchViewHolder holder;

        // A new row is inflated only when no recycled view is offered, and its holder is saved as
        // the tag for later reuse.
        if (convertView == null) {
            holder = new ChineseSearchViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_word_search_chinese_word_search_item, null);
            holder.textView = convertView.findViewById(R.id.tv_chinese_word_search_result);
            convertView.setTag(holder);
        } else {
            holder = (ChineseSearchViewHolder) convertView.getTag();
        }

        // Items whose clickable flag is 0 get one skin colour and all others get another. Both
        // branches set the colour because a recycled row keeps the colour of the item it showed
        // before.
        if (items.get(position).clickable == 0) {
            holder.textView.setTextColor(context.getResources().getColor(com.alrato.ks.R.color.skin_wz_2));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(com.alrato.ks.R.color.skin_eye_1));
        }
        holder.textView.setText(items.get(position).resultWord);
        return convertView;
    }

    public static class ChineseSearchViewHolder {
        TextView textView;
    }
}
