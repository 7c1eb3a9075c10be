/*
 * Keeps the publish page's expanded state in step with keyboard height reports. A positive height
 * expands the page and any other height collapses it, unless the topic controller's
 * bottomSpaceEnabled flag is set.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import keyboard.KeyboardHeightListener;

public final class UgcPublishKeyboardListener implements KeyboardHeightListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UgcPublishContentActivity activity;

    public UgcPublishKeyboardListener(UgcPublishContentActivity ugcPublishContentActivity) {
        this.activity = ugcPublishContentActivity;
    }

    @Override
    public final void onKeyboardHeightChanged(int i, int i2) {
        // Only the first argument is read; the second plays no part in the decision.
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 4573, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            UgcPublishContentActivity ugcPublishContentActivity = this.activity;
            // While the topic sheet shows, height changes are ignored and the flag keeps its last
            // value.
            if (!UgcPublishContentActivity.topicController(ugcPublishContentActivity).bottomSpaceEnabled) {
                // The two checks are exclusive: a height of 0 or less sets expanded to false, and
                // any positive height sets it to true.
                if (i > 0) {
                    UgcPublishContentActivity.setExpanded(ugcPublishContentActivity, true);
                }
                if (i <= 0) {
                    UgcPublishContentActivity.setExpanded(ugcPublishContentActivity, false);
                }
            }
        }
    }
}
