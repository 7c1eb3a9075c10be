package com.syronix.homework.video.clip.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.syronix.homework.video.clip.bean.TopicListItem;

import java.util.List;

/**
 * The clip pages' text view. Its topic-click listener type is implemented by the app's event
 * dispatcher; no caller invokes members on it.
 */
public class ExpandableTextView extends AppCompatTextView {

    public interface OnTopicClickListener {
    }

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The topics shown in the text, as ExpandableView set them; null when there are none. */
    private List<TopicListItem> topics;

    public List<TopicListItem> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicListItem> topics) {
        this.topics = topics;
    }
}
