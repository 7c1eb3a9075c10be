/*
 * Base adapter for flow layout tags. getView inflates the shared tag layout for each position,
 * finds its text view, and passes the item and that view to the subclass's bindTagView, so
 * subclasses only fill in text and sizing.
 */
package com.baidu.homework.activity.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.search.scancode.widget.FlowLayout;
import com.baidu.homework.activity.search.scancode.widget.TagAdapter;
import com.syronix.knowledge.R;

import java.util.List;

public abstract class FlowTagAdapter<T> extends TagAdapter<T> {

    private Context context;

    public FlowTagAdapter(Context context, List<T> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, T t) {
        // Passing the parent with attachToRoot false builds layout params for that parent while
        // leaving the view unattached.
        View tagView = LayoutInflater.from(context).inflate(R.layout.common_search_tag_item, parent, false);
        TextView textView = tagView.findViewById(R.id.common_search_tag_text);
        bindTagView(parent, position, t, textView);
        return tagView;
    }

    public abstract void bindTagView(FlowLayout parent, int position, T t, TextView view);
}
