/*
 * Holds the state that one CheckTask and its scroll listener share: the ad holder, its view, the
 * host contract, the retry handler and the scroll listener currently registered, which stays null
 * while none is registered.
 */
package com.baidu.homework.activity.ask_feed.listitem;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.homework.activity.newhomepage.a_home.holder.ADNewBaseHolder;
import com.meituan.robust.ChangeQuickRedirect;

public final class ScreenVisibleHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AskFeedItemContract contract;
    public CheckTask checkTask;
    public Handler handler;
    public ADNewBaseHolder holder;
    public VScrollSelfListener scrollListener;
    public View view;

    // CheckTask reposts itself on this main-thread handler until the ad is shown.
    public ScreenVisibleHelper() {
        handler = new Handler(Looper.getMainLooper());
        checkTask = new CheckTask(this);
    }

    public interface ScreenVisibleCallback {
    }
}
