/*
 * Installs a scroll-state handler on the home feed fragment. run builds an IndexActionHandler of
 * type 0 whose target is this task, not the activity, and assigns it as the fragment's
 * feedHeaderController. The handler's onStateChanged later reads the activity back through this
 * task's activity field.
 */
package com.baidu.homework.activity.index;

import com.baidu.homework.feature.home.pages.feed.DHomepageFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 给首页feed fragment设置回调的task
 */
public final class FeedInitTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final IndexActionHandler handler = new IndexActionHandler(this, 0);
        fragment.feedHeaderController = handler;
    }

    public FeedInitTask(IndexActivity activity, DHomepageFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public final IndexActivity activity;
    public final DHomepageFragment fragment;
}
