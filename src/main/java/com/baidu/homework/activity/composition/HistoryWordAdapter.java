/*
 * Adapter for a list of history keywords, each row showing the word and a delete button. Rows are
 * recycled through a ViewHolder stored as the view tag. The delete button passes the list and the
 * clicked word to deleteListener, a FrameLayout that must also implement
 * HistoryWordDeleteListener. setWords replaces the list and refreshes the views, and null words
 * give an empty list.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史关键词适配器
 *
 */
public final class HistoryWordAdapter extends BaseAdapter {

    public final Context context;
    public List<String> words;
    // 实现了HistoryWordDeleteListener的容器视图
    public FrameLayout deleteListener;

    public HistoryWordAdapter(Context context, ArrayList<String> words) {
        this.context = context;
        this.words = words;
    }

    public final void setWords(List<String> words) {
        if (PatchProxy.proxy(new Object[]{words}, this, changeQuickRedirect, false, 1066, new Class[]{List.class}, Void.TYPE).isSupported) return;

        this.words = words;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1067, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return words == null?0: words.size();
    }

    @Override
    public final Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1068, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Callers must pass a position below getCount(), because words.get is called directly.
        return words.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row's position doubles as its id.
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 1069, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to recycle. Its child views are looked
        // up once and kept in a ViewHolder tag, so recycled rows skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131493202, null);
            viewHolder = new ViewHolder();
            viewHolder.label = convertView.findViewById(2131301902);
            viewHolder.deleteButton = convertView.findViewById(2131298037);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A position past the end leaves a recycled row showing its previous word instead of
        // throwing.
        if (null != words && words.size() > position) {
            viewHolder.label.setText(words.get(position));
        }

        // A new listener is attached on every bind, so the click uses this row's position. It
        // reads words at click time, so after setWords the position refers to the new list.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1070, new Class[]{View.class}, Void.TYPE).isSupported) return;
                // Nothing happens when there is no delete listener, no list, or the position is no
                // longer in the list, for example position 3 after the list has shrunk to 3 words.
                if (!(deleteListener == null || words == null || (words.size() <= position))) {
                    ((HistoryWordDeleteListener)deleteListener).onHistoryWordDelete(words, words.get(position));
                }
            }
        });

        return convertView;
    }

    public static final class ViewHolder {
        public TextView label;
        public ImageView deleteButton;
    }

    /**
     * Implemented by the view assigned to deleteListener. It receives the whole current list plus
     * the word to remove, and the removal is left to the implementer.
     */
    public interface HistoryWordDeleteListener {
        void onHistoryWordDelete(List<String> words, String word);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
