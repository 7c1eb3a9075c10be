package com.baidu.homework.activity.ask_feed.listitem;

import android.os.Handler;
import android.view.View;

import com.baidu.homework.feature.home.pages.feed.list.holder.ADCardComplexPageHolder;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * CheckTask reads and writes these fields directly; scrollListener is non-null only while a scroll
 * check is registered.
 */
public final class ScreenVisibleHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AskFeedItemContract contract;
    public CheckTask checkTask;
    public Handler handler;
    public ADCardComplexPageHolder holder;
    public VScrollSelfListener scrollListener;
    public View view;

    public interface ScreenVisibleCallback {
    }
}
