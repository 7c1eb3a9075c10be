/*
 * Removes a topic when its control is clicked, walking from the adapter's removeCallback to the
 * callback's host and then to the adapter that TopicAdapterAccessor returns for that host. The
 * topic is found with indexOf rather than the captured position, removed and announced with
 * notifyItemRemoved, and row 0 is always refreshed afterwards. Three PatchProxy checks, one per
 * stage, can each end the click early.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import android.view.View;

import com.meituan.robust.PatchProxy;

public final class TopicRemoveClickListener implements View.OnClickListener {

    public final UgcPublishBottomTopicAdapter adapter;
    public final int position;
    public final TopicItem topicItem;

    public TopicRemoveClickListener(UgcPublishBottomTopicAdapter adapter, int position, TopicItem topicItem) {
        this.adapter = adapter;
        this.position = position;
        this.topicItem = topicItem;
    }

    @Override
    public final void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{this.adapter, this.position, this.topicItem, v}, null, UgcPublishBottomTopicAdapter.changeQuickRedirect, true, 4533, new Class[]{UgcPublishBottomTopicAdapter.class, int.class, TopicItem.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        TopicRemoveCallback callback = this.adapter.removeCallback;
        if (callback == null || PatchProxy.proxy(new Object[]{this.position, this.topicItem}, callback, TopicRemoveCallback.changeQuickRedirect, false, 4586, new Class[]{int.class, TopicItem.class}, Void.TYPE).isSupported) {
            return;
        }
        UgcPublishBottomTopicAdapter topicAdapter = TopicAdapterAccessor.getTopicAdapter(callback.host);
        if (PatchProxy.proxy(new Object[]{this.position, this.topicItem}, topicAdapter, UgcPublishBottomTopicAdapter.changeQuickRedirect, false, 4525, new Class[]{int.class, TopicItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Looked up by equality at click time, so an earlier removal that shifted rows cannot
        // remove the wrong item; if the topic is already gone, nothing is removed.
        int index = topicAdapter.topics.indexOf(this.topicItem);
        if (index >= 0) {
            topicAdapter.topics.remove(index);
            topicAdapter.notifyItemRemoved(index);
        }
        // Runs even when nothing was removed.
        topicAdapter.notifyItemChanged(0);
    }
}
