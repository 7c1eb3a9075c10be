/*
 * Acts as the topic controller's callback for the publish activity and holds the activity it was
 * built with; it declares no methods of its own.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import com.meituan.robust.ChangeQuickRedirect;

public final class UgcPublishTopicDialogListener implements BottomTopicController.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UgcPublishContentActivity activity;

    public UgcPublishTopicDialogListener(UgcPublishContentActivity ugcPublishContentActivity) {
        this.activity = ugcPublishContentActivity;
    }
}
