/*
 * Animator listener that, when a view animation ends, hands its stored position to
 * NoticeBar.removeBar unless the patch proxy takes the call.
 */
package com.baidu.homework.common.push.notice;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoticeBar$4 extends ViewPropertyAnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoticeBar bar;
    public final int position;

    public NoticeBar$4(NoticeBar noticeBar, int i) {
        this.bar = noticeBar;
        this.position = i;
    }

    @Override
    public final void onAnimationEnd(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19447, new Class[]{View.class}, Void.TYPE).isSupported) {
            // removeBar clears the manager's current record, shows any queued bar, and detaches
            // the layout from its parent.
            this.bar.removeBar(this.position);
        }
    }
}
