/*
 * Timer task that advances the hot-topic holder's flipper: each run posts ViewActionRunnable case
 * 0 to the holder's item view, moving the work from the timer thread onto the UI thread.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.TimerTask;

public final class HotTopicRefreshTask extends TimerTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HPHotTopicHolder holder;

    public HotTopicRefreshTask(HPHotTopicHolder hPHotTopicHolder) {
        this.holder = hPHotTopicHolder;
    }

    @Override
    public void run() {
        // A patch hook that reports isSupported replaces the whole run.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23571, new Class[0], Void.TYPE).isSupported) {
            this.holder.itemView.post(new ViewActionRunnable(this.holder, 0));
        }
    }
}
