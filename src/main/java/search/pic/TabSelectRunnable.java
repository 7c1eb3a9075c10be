/*
 * When run, switches the activity's result pager to a stored page index without animation. It is
 * posted from SearchResultResponseListener and dispatches through that class's
 * changeQuickRedirect, not the activity's.
 */
package search.pic;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.meituan.robust.PatchProxy;

public final class TabSelectRunnable implements Runnable {
    public final NewV2DraroLioActivity activity;
    public final int position;

    public TabSelectRunnable(NewV2DraroLioActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        int selectedPosition = position;
        AbstractSearchV2Activity svc = activity;
        if (PatchProxy.proxy(new Object[]{svc, new Integer(selectedPosition)}, null, SearchResultResponseListener.changeQuickRedirect, true, 8411, new Class[]{NewV2DraroLioActivity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passing false turns off the smooth-scroll animation. The index is range-checked by the
        // code that posts this runnable, not here.
        svc.resultPager.setCurrentItem(selectedPosition, false);
    }
}
