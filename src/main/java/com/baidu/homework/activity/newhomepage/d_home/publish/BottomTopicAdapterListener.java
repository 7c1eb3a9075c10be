package com.baidu.homework.activity.newhomepage.d_home.publish;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the bottom topic controller for adapter callbacks. No overrides are declared.
 */
public final class BottomTopicAdapterListener implements UgcPublishBottomTopicAdapter.TopicCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BottomTopicController dialog;

    public BottomTopicAdapterListener(BottomTopicController bottomTopicController) {
        this.dialog = bottomTopicController;
    }
}
