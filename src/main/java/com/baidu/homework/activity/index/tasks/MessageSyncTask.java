/*
 * Startup task, ranked 100, that starts an unread-message fetch through MessageUnreadManager when
 * run. The result goes to a CallbackDispatcher built with this task and selector 0; indexHost
 * holds the DispatchTask given at construction and is not read by run itself.
 */
package com.baidu.homework.activity.index.tasks;

import com.baidu.homework.activity.index.DispatchTask;
import com.baidu.homework.activity.message.MessageUnreadManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;

import app.ranking.RankedItem;

public final class MessageSyncTask extends RankedItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public final DispatchTask indexHost;

    public MessageSyncTask(@NotNull DispatchTask indexHost) {
        super("messageSyncAll");
        setRank(100);
        this.indexHost = indexHost;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MessageUnreadManager.fetchUnread(new CallbackDispatcher(this, 0));
    }
}
