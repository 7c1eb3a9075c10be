/*
 * Click listener for a topic tag's delete control. It hands the position and TopicItem captured at
 * bind time to the adapter's deleteListener, and does nothing when no listener is set or when a
 * PatchProxy replacement reports that it handled the click.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.view.View;

import com.meituan.robust.PatchProxy;

public final class TopicDeleteClickListener implements View.OnClickListener {

    /**
     * Holds the TopicTagAdapter; its deleteListener is read at click time, so a listener set after
     * binding is still used.
     */
    public final TopicTagAdapter listener;
    public final int position;
    public final TopicItem topicItem;

    public TopicDeleteClickListener(TopicTagAdapter listener, int position, TopicItem topicItem) {
        this.listener = listener;
        this.position = position;
        this.topicItem = topicItem;
    }

    @Override
    public final void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{this.listener, this.position, this.topicItem, v}, null, TopicTagAdapter.changeQuickRedirect, true, 4634, new Class[]{TopicTagAdapter.class, int.class, TopicItem.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        TopicTagAdapter.OnTopicDeleteListener deleteListener = this.listener.deleteListener;
        if (deleteListener != null) {
            deleteListener.onDeleteClick(this.position, this.topicItem);
        }
    }
}
