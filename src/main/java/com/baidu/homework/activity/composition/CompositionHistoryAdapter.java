/*
 * Lists search-history words, one row per word, each with a delete icon. Rows keep their title and
 * icon views in a HistoryViewHolder stored in the view's tag. The adapter never removes a word
 * itself: tapping delete hands the current list and the tapped word to the listener. The shown
 * list changes only through setWords, which refreshes the rows; the constructor stores its list
 * without a refresh.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 搜索历史适配器
 */
public class CompositionHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<String> words;
    private OnHistoryWordDeleteListener deleteListener;

    public CompositionHistoryAdapter(Context con, ArrayList<String> words) {
        context = con;
        this.words = words;
    }

    public void setDeleteListener(OnHistoryWordDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setWords(List<String> words) {
        this.words = words;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return words != null ? words.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Assumes words is set and position is in range.
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the parent's layout parameters are not applied to the
            // item root.
            convertView = LayoutInflater.from(context).inflate(R.layout.classical_history_search_item, null);
            holder = new HistoryViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_classical_title);
            holder.deleteView = convertView.findViewById(R.id.history_del);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }

        // If position falls outside the list, the title keeps whatever text the reused view
        // already had.
        if (words != null && words.size() > position) {
            holder.titleView.setText(words.get(position));
        }

        // A new listener is set on every bind, so the captured position matches the row this
        // reused view now shows. The list is checked again at tap time, so a tap does nothing once
        // the list has shrunk below that position.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null && words != null && words.size() > position) {
                    deleteListener.onHistoryWordDelete(words, words.get(position));
                }
            }
        });

        return convertView;
    }

    public static class HistoryViewHolder {
        public TextView titleView;
        public ImageView deleteView;
    }

    public interface OnHistoryWordDeleteListener {
        void onHistoryWordDelete(List<String> words, String del);
    }
}
