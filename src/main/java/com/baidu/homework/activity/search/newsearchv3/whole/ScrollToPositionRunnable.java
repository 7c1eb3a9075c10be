/*
 * A Runnable that moves the activity's result pager to the stored position and keeps the number
 * indicator centred on it. When the static Robust redirect reports support, it does nothing.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.widget.TopicV2NumberIndicator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollToPositionRunnable implements Runnable {
    public final NewV2PicManySearchActivity activity;
    public final int position;

    public ScrollToPositionRunnable(NewV2PicManySearchActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = NewV2PicManySearchActivity.changeQuickRedirect;
        int position;
        // The position is copied to a local and boxed once, so the same value feeds the proxy
        // arguments and both UI calls.
        Integer positionArg = new Integer(position = this.position);
        Object[] args = new Object[2];
        // resultPager and numberIndicator are read through the AbstractSearchV2Activity type.
        AbstractSearchV2Activity activity = this.activity;
        args[0] = activity;
        args[1] = positionArg;
        if (!PatchProxy.proxy(args, null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8855,
                new Class[]{NewV2PicManySearchActivity.class, int.class}, void.class).isSupported) {
            // Passing false jumps to the page without smooth scrolling. resultPager has no null
            // check, so it must exist whenever this runs.
            activity.resultPager.setCurrentItem(position, false);
            TopicV2NumberIndicator indicator = activity.numberIndicator;
            if (indicator != null) {
                // The indicator is optional. Passing 0.0F gives no fractional offset past
                // position.
                indicator.scrollToMiddle(position, 0.0F);
            }
        }
    }
}
