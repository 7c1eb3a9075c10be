/*
 * Groups a page's mutable state in public fields with no logic: a dialog, grade id, refresh flag,
 * list helper and page index.
 */
package com.baidu.homework.activity.user;

import com.meituan.robust.ChangeQuickRedirect;

import homepage.feed.FeedActionListener;
import ui.ToastUtil;

public final class PageState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ToastUtil dialog;
    public int gradeId;
    public boolean isRefreshing;
    public FeedActionListener listHelper;
    public int pageIndex;
}
