/*
 * Lists translation results in a list view with one text row per result, showing the result's dst
 * text. Rows are reused through a holder kept in the view's tag.
 */
package com.baidu.homework.activity.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.DictionaryTranslate;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

public class TranslateResultAdapter extends BaseAdapter {

    private Context context;
    private List<DictionaryTranslate.TransResultItem> items = new ArrayList<>();
    public TranslateResultAdapter(Context context, List<DictionaryTranslate.TransResultItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list returns null; otherwise the item comes straight from the list at that
        // position.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TranslateResultViewHolder holder;

        // A row is inflated only when no recycled view is given, and the saved holder lets reused
        // rows skip the view lookup.
        if (convertView == null) {
            holder = new TranslateResultViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_word_search_translate_result_item_view, null);
            holder.textView = convertView.findViewById(R.id.tv_translate_translate_text);
            convertView.setTag(holder);
        } else {
            holder = (TranslateResultViewHolder) convertView.getTag();
        }

        // The text is rewritten on every call, so a recycled row never shows the earlier result.
        holder.textView.setText(items.get(position).dst);
        return convertView;
    }

    public static class TranslateResultViewHolder {
        TextView textView;

        TranslateResultViewHolder() {}
    }
}
