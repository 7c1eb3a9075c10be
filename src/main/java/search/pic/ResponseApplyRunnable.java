/*
 * Wraps an activity and a NetException in a Runnable so the error is reported later, on whichever
 * thread runs it. When run, it passes the exception to reportSearchError unless the PatchProxy
 * dispatcher reports the call as handled.
 */
package search.pic;

import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity;
import com.baidu.homework.common.net.NetException;
import com.meituan.robust.PatchProxy;

public final class ResponseApplyRunnable implements Runnable {
    public final NewV2DraroLioActivity activity;
    public final NetException response;

    public ResponseApplyRunnable(NewV2DraroLioActivity activity, NetException response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[]{activity, response}, null, NewV2DraroLioActivity.changeQuickRedirect, true, 8369, new Class[]{NewV2DraroLioActivity.class, NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.reportSearchError(response);
    }
}
