/*
 * Holds the NoticeBar that NoticeBarLayout.onDetachedFromWindow consults when the bar's view
 * leaves the window.
 */
package com.baidu.homework.common.push.notice;

import com.meituan.robust.ChangeQuickRedirect;

public final class NoticeBarAttachListener implements NoticeBarLayout.NoticeBarAttachStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoticeBar bar;

    public NoticeBarAttachListener(NoticeBar noticeBar) {
        this.bar = noticeBar;
    }
}
