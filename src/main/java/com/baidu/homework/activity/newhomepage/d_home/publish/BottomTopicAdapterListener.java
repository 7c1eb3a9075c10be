package com.baidu.homework.activity.newhomepage.d_home.publish;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The bottom topic list's callbacks: the add entry opens the topic picker; a removed topic that was
 * the default one stops being brought back when the list is reset.
 */
public final class BottomTopicAdapterListener implements UgcPublishBottomTopicAdapter.TopicCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BottomTopicController dialog;

    public BottomTopicAdapterListener(BottomTopicController bottomTopicController) {
        this.dialog = bottomTopicController;
    }

    @Override
    public void onTopicAdd() {
        this.dialog.showTopicDialog();
    }

    @Override
    public void onTopicRemove(TopicItem item) {
        if (item == this.dialog.getSelectedTopic()) {
            this.dialog.setSelectedTopic(null);
        }
    }
}
